/*
 * Keeps a single checked row in an enterprise-type list and reports the picked row to an
 * OnTabSureCallBack. The previous row index lives in a shared Ref, so it persists between clicks.
 * Each click unchecks the old row, checks the new one, sends the result map and redraws the
 * adapter.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eltarix.common_base.bean.TimeData
import kotlin.jvm.internal.Ref

class TabMessageEnterpriseTypeClickListener : BaseQuickAdapter.OnItemClickListener {
    private val oldPosition: Ref.ObjectRef<Int?>
    private val timeList: ArrayList<TimeData>
    private val mPosition: Int
    private val param: OnTabSureCallBack

    constructor(
        oldPosition: Ref.ObjectRef<Int?>,
        timeList: ArrayList<TimeData>,
        mPosition: Int,
        param: OnTabSureCallBack
    ) {
        this.oldPosition = oldPosition
        this.timeList = timeList
        this.mPosition = mPosition
        this.param = param
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Null means no row has been picked yet. Re-tapping the same row unchecks it and then
        // checks it again.
        if (oldPosition.element != null) {
            timeList[oldPosition.element!!].check = false
        }
        oldPosition.element = position
        timeList[position].check = true
        // The map carries the tab index and the picked row's name and id under the type keys.
        val mClearFilter: MutableMap<String, Any?> = HashMap()
        mClearFilter["position"] = mPosition
        mClearFilter["typeTxt"] = timeList[position].name
        mClearFilter["typeId"] = timeList[position].id
        param.setTabTxt(mClearFilter)
        adapter.notifyDataSetChanged()
    }
}
