/*
 * Handles taps on a preset time item. It keeps one checked row through the shared index and
 * reports the choice to the tab callback. Unlike the search variant, it sends no isCustom key and
 * does not reset TabMessage.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eltarix.common_base.bean.TimeData
import kotlin.jvm.internal.Ref

internal class TimeItemClickListener
constructor(private val oldPosition: Ref.ObjectRef<Int?>, private val timeList: ArrayList<TimeData>, private val mPosition: Int, private val param: OnTabSureCallBack) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {
        // When the same row is tapped again, it is unchecked and then checked again, and the
        // callback still fires.
        if (oldPosition.element != null) {
            timeList[oldPosition.element!!].check = false
        }
        oldPosition.element = i
        timeList[i].check = true

        // These keys match the search variant's report without isCustom, so a receiver has to
        // handle that key being absent.
        val hashMap = HashMap<String, Any?>()
        hashMap["position"] = mPosition
        hashMap["timeTxt"] = timeList[i].name
        hashMap["timeId"] = timeList[i].id
        hashMap["isdefault"] = false
        param.setTabTxt(hashMap)
        adapter.notifyDataSetChanged()
    }
}
