/*
 * Takes the area picked in the address drop-down and stores it on the shared
 * SubTenderMessageFragment fields areaId and areaName. It then closes the tab_frame overlay and
 * resets the first tab's icon, in the same way as the backdrop tap in
 * SubTenderMessageToggleAction. Last, it starts a refresh of tendersub_smart so the list reloads
 * with the new area.
 */
package com.eltarix.module_schedule.ui.fragment

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.eltarix.common_base.ui.tabcheck.OnTabSureCallBack
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_schedule.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * @param fragment 对外部对象的引用
 */
class AddressTabCallback(
    private val fragment: SubTenderMessageFragment
) : OnTabSureCallBack {
    override fun setTabTxt(map: HashMap<String, Any>) {
        // The map must hold String values under addressId and addressTxt; a missing key or a value
        // of another type makes these casts throw.
        fragment.areaId = map["addressId"] as String
        // The id "2703" is stored as null, the same as having no area id at all.
        if ("2703" == fragment.areaId) {
            fragment.areaId = null
        }
        // Both branches give areaName a non-null value, which the areaName!! in
        // SubTenderMessageToggleAction depends on.
        if (isOrNull(fragment.areaId)) {
            fragment.requireView()
                .findViewById<TextView>(R.id.screening_of_one).text = map["addressTxt"] as String
            fragment.areaName = map["addressTxt"] as String
        } else {
            fragment.requireView().findViewById<TextView>(R.id.screening_of_one).text = "地区"
            fragment.areaName = ""
        }
        fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
        fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame).isClickable = false
        fragment.isShow = false
        fragment.requireView()
            .findViewById<FrameLayout>(R.id.tab_frame)
            .setBackgroundColor(Color.parseColor("#00000000"))//蒙灰阴影的背景
        fragment.requireView()
            .findViewById<ImageView>(R.id.screening_of_one_image)
            .setImageResource(R.mipmap.hsj)/*下拉条件Tab图切换*/
        fragment.requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).autoRefresh()
    }
}
