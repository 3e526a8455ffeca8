/*
 * Copies each optional condition from the filter panel's result map onto the fragment, then closes
 * the panel, resets its tab icon and refreshes tendersub_smart. The positions map is kept so that
 * FilterTabToggleAction can pass it back to TabMessage.filtrateSubscribeItem the next time it
 * builds the panel.
 */
package com.eltarix.module_schedule.ui.fragment

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import com.eltarix.common_base.ui.tabcheck.OnTabSurePosCallBack
import com.eltarix.module_schedule.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * @param fragment 对外部对象的引用
 */
class FilterTabCallback(
    private val fragment: SubTenderMessageFragment
) : OnTabSurePosCallBack {
    override fun setTabTxt(map: HashMap<String, Any>, mapPos: HashMap<String, Int>) {
        fragment.mapSelectPosition = mapPos
        // A missing key clears that condition: timeType becomes an empty string and every field
        // below becomes null, so a condition left unset is dropped rather than kept from the
        // previous pick.
        fragment.timeType =
            if (map.containsKey("selectTimeStatus")) map["selectTimeStatus"] as String else ""
        fragment.registrationStatus =
            if (map.containsKey("registrationStatus")) map["registrationStatus"] as Int else null
        // Both amount bounds are multiplied by 10000 before they are stored; for example,
        // beginAmount 5 is stored as 50000 and endAmount 20 as 200000.
        fragment.beginAmount =
            if (map.containsKey("beginAmount")) (map["beginAmount"] as Int) * 10000 else null
        fragment.endAmount =
            if (map.containsKey("endAmount")) (map["endAmount"] as Int) * 10000 else null
        fragment.hasPhone = if (map.containsKey("hasPhone")) map["hasPhone"] as Int else null
        fragment.hasLinkName =
            if (map.containsKey("hasLinkName")) map["hasLinkName"] as Int else null
        fragment.hasAnnex = if (map.containsKey("hasAnnex")) map["hasAnnex"] as Int else null
        // Closing leaves tab_frame empty, transparent and not clickable, and clears isShowFilter
        // so that the next FilterTabToggleAction call opens the panel again.
        fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
        fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame).isClickable = false
        fragment.isShowFilter = false
        fragment.requireView()
            .findViewById<FrameLayout>(R.id.tab_frame)
            .setBackgroundColor(Color.parseColor("#00000000"))//蒙灰阴影的背景
        fragment.requireView()
            .findViewById<ImageView>(R.id.screening_of_four_image)
            .setImageResource(R.mipmap.hsj)/*下拉条件Tab图切换*/
        fragment.requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).autoRefresh()
    }
}
