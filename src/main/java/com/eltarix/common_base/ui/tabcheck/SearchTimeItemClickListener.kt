/*
 * Handles taps on a preset time item in the search tab. It moves the single check mark to the
 * tapped row, reports a non-custom, non-default choice, and clears any custom year range so preset
 * and custom choices never both apply.
 */
package com.eltarix.common_base.ui.tabcheck

import android.content.Context
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.TimeData
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.textColor

internal class SearchTimeItemClickListener
constructor(private val oldPosition: Ref.ObjectRef<Int?>, private val timeList: List<TimeData>, private val mPosition: Int, private val param: OnTabSureCallBack,private val checkDataTime: TextView?,private val mContext:Context) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
        // oldPosition keeps the last checked index shared across clicks, so only one item stays
        // checked. It must point inside timeList, or indexing throws.
        if (oldPosition.element != null) {
            timeList[oldPosition.element!!].check = false
        }
        oldPosition.element = i
        timeList[i].check = true

        val hashMap = HashMap<String, Any?>()
        hashMap["isCustom"] = false
        hashMap["position"] = mPosition
        hashMap["timeTxt"] = timeList[i].name
        hashMap["timeId"] = timeList[i].id
        hashMap["isdefault"] = false
        param.setTabTxt(hashMap)
        // Clearing the stored range drops any earlier custom pick, and the label goes back to its
        // prompt text and muted color.
        TabMessage.startTime = null
        TabMessage.endTime = null
        checkDataTime?.text = "点击选择具体年份"
        checkDataTime?.textColor = mContext.resources.getColor(R.color.color_80000000)
        // adapter!! throws if the adapter is null. A full refresh redraws both the old row and the
        // new row.
        adapter!!.notifyDataSetChanged()
    }
}
