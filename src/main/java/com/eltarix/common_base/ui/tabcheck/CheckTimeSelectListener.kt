/*
 * Handles a date picked from the custom-year picker. It stores the instant in TabMessage, reports
 * a custom range through the tab callback, shows the picked year in the label, and unchecks the
 * preset item so the list and the label do not both look selected.
 */
package com.eltarix.common_base.ui.tabcheck

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.TimeData
import com.eltarix.common_base.ui.adapter.TimeAdapter
import com.eltarix.common_base.util.DateUtils
import java.util.Date
import org.jetbrains.anko.textColor

internal class CheckTimeSelectListener
constructor(private val param: OnTabSureCallBack,private val checkDataTime: TextView?,private val mContext:Context,
            private val checkPostion: Int?, private val list: List<TimeData>, private val adapter: TimeAdapter) : OnTimeSelectListener {

    override fun onTimeSelect(date: Date?, v: View?) {
        // date!! throws if the picker passes null. Start and end get the same instant, and only
        // the formatting helpers below turn them into different strings.
        TabMessage.startTime = date!!.time
        TabMessage.endTime = date.time
        val hashMap = HashMap<String, Any?>()
        hashMap["position"] = TabMessage.selectPosition
        // Dividing by 1000 turns milliseconds into seconds for DateUtils, for example
        // 1_700_000_000_000 ms becomes 1_700_000_000. Position comes from
        // TabMessage.selectPosition, not from a constructor value.
        hashMap["beginTime"] = DateUtils.stampToDateYearFrist(TabMessage.startTime!! / 1000)
        hashMap["endTime"] = DateUtils.stampToDateYearLast(TabMessage.endTime!! / 1000)
        hashMap["isCustom"] = true
        param.setTabTxt(hashMap)
        checkDataTime?.text = DateUtils.stampToDateYear(TabMessage.startTime!! / 1000)
        checkDataTime?.textColor = mContext.resources.getColor(R.color.color_df6250)
        // A null checkPostion means no preset is checked, so the list is left untouched.
        checkPostion?.let {
            list[it].check = false
            adapter.notifyDataSetChanged()
        }
    }
}
