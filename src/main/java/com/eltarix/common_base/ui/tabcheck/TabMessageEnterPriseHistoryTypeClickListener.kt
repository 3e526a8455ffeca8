/*
 * Keeps a single checked row in a history-type list and reports the picked row to an
 * OnTabSureCallBack. The previous row index lives in a shared Ref, so it survives between clicks
 * and can be seen by its creator. Each click unchecks the old row, checks the new one, sends the
 * result map and redraws the adapter.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eltarix.common_base.bean.TimeData
import kotlin.jvm.internal.Ref

class TabMessageEnterPriseHistoryTypeClickListener : BaseQuickAdapter.OnItemClickListener {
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
        // Null means no row has been picked yet. A stored index past the current list end would
        // throw here.
        if (oldPosition.element != null) {
            timeList[oldPosition.element!!].check = false
        }
        oldPosition.element = position
        timeList[position].check = true
        // The map carries the tab index and the picked row's name and id under the history-type
        // keys.
        val mClearFilter: MutableMap<String, Any?> = HashMap()
        mClearFilter["position"] = mPosition
        mClearFilter["hisTypeTxt"] = timeList[position].name
        mClearFilter["hisTypeId"] = timeList[position].id
        param.setTabTxt(mClearFilter)
        adapter.notifyDataSetChanged()
    }
}
