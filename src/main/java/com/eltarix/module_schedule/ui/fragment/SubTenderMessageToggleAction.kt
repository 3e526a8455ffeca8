/*
 * Opens or closes the area drop-down in the tab_frame overlay, with the same steps as
 * FilterTabToggleAction but driven by isShow. Each call flips isShow and calls
 * AllPowerfulUtil.getDatabasePoint. It then builds an address panel from
 * TabMessage.addressItemSubscribe, using the current areaName, regionId and areaId and an
 * AddressTabCallback. Finally it either shows that panel over a translucent black backdrop or
 * hides the overlay. A confirmed pick goes through AddressTabCallback, which stores the area and
 * refreshes the list.
 */
package com.eltarix.module_schedule.ui.fragment

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.eltarix.common_base.ui.tabcheck.TabMessage
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_schedule.R

/**
 * 地区下拉条件的展开与收起
 */
internal class SubTenderMessageToggleAction(
    private val fragment: SubTenderMessageFragment
) : () -> Unit {
    override fun invoke() {
        // The flag is flipped before any view work, so the branch below acts on the new state.
        fragment.isShow = !fragment.isShow
        // The panel built after this call uses areaName!!, which throws while areaName is still
        // null; AddressTabCallback always leaves it set to a non-null value.
        AllPowerfulUtil.getDatabasePoint(
            null,
            null,
            null,
            null,
            "2",
            null,
            "626"
        )
        /*跟踪--地区*/
        val addressTyp = TabMessage.addressItemSubscribe(fragment.instance, null, fragment.areaName!!,
            0,
            AddressTabCallback(fragment), null, null, fragment.regionId, fragment.areaId)
        // A tap on the backdrop closes the panel, keeps the stored area and does not refresh the
        // list.
        fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame).clickDelay {
            fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame).setBackgroundColor(Color.parseColor("#00000000"))
            fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
            fragment.requireView().findViewById<ImageView>(R.id.screening_of_one_image).setImageResource(R.mipmap.hsj)
            fragment.isShow = false
            fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame).isClickable = false
        }
        // Clearing the frame here means the hide branch leaves it empty; the show branch adds the
        // panel back.
        fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
        if (fragment.isShow) {
            // Only one panel can sit in tab_frame at a time, so the filter flag is cleared to keep
            // FilterTabToggleAction from closing when it should open.
            fragment.isShowFilter =
                false/*另一个条件需要设置为false的情况--注意区分：设置该值为true的情况就是点另一个条件按钮而显示的时候*/
            fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame).visibility =
                View.VISIBLE
            fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
            fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame).addView(addressTyp)
            // The first tab switches to the sjx icon, and the other tabs are reset.
            fragment.requireView().findViewById<ImageView>(R.id.screening_of_one_image)
                .setImageResource(R.mipmap.sjx)/*下拉条件Tab图切换*/
            fragment.requireView().findViewById<ImageView>(R.id.screening_of_two_image)
                .setImageResource(R.mipmap.hsj)/*下拉条件Tab图切换*/
            fragment.requireView().findViewById<ImageView>(R.id.screening_of_three_image)
                .setImageResource(R.mipmap.hsj)/*下拉条件Tab图切换*/
            fragment.requireView().findViewById<ImageView>(R.id.screening_of_four_image)
                .setImageResource(R.mipmap.hsj)/*下拉条件Tab图切换*/
            fragment.requireView().findViewById<ImageView>(R.id.screening_of_five_image)
                .setImageResource(R.mipmap.filtrate_icon)/*下拉条件Tab图切换*/
            fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame).setBackgroundColor(
                Color.parseColor("#50000000"))
            // Making the frame clickable lets backdrop taps reach the clickDelay block above.
            fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame).isClickable = true
        } else {
            fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame).visibility =
                View.GONE
            fragment.requireView().findViewById<ImageView>(R.id.screening_of_one_image)
                .setImageResource(R.mipmap.hsj)/*下拉条件Tab图切换*/
            fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame).isClickable = false
        }
    }
}
