/*
 * Opens or closes the filter drop-down in the tab_frame overlay, which it shares with the address
 * drop-down of SubTenderMessageToggleAction. Each call flips isShowFilter, calls
 * AllPowerfulUtil.getDatabasePoint, and builds a fresh panel from the saved positions and a
 * FilterTabCallback. It then either shows that panel over a translucent black backdrop or hides
 * the overlay. The panel closes in three ways: a second call, a tap on the backdrop, or
 * FilterTabCallback after a selection. Each of these sets isShowFilter to false and resets the
 * fourth tab's icon.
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
 * 筛选下拉条件的展开与收起
 */
internal class FilterTabToggleAction(
    private val fragment: SubTenderMessageFragment
) : () -> Unit {
    override fun invoke() {
        // The flag is flipped first, so the branch below sees the new state; a value of false
        // before the call means the panel opens.
        fragment.isShowFilter = !fragment.isShowFilter
        AllPowerfulUtil.getDatabasePoint(
            null,
            null,
            null,
            null,
            "2",
            null,
            "628"
        )/*筛选*/
        // The panel is built on every call, even one that closes it, and it receives the positions
        // that FilterTabCallback saved last.
        val filtrateTyp = TabMessage.filtrateSubscribeItem(
            fragment.instance,
            fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame),
            3, fragment.mapSelectPosition, FilterTabCallback(fragment))
        fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
        fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame).addView(filtrateTyp)
        fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame).visibility =
            View.VISIBLE
        // A tap on the backdrop closes the panel without a new selection. The frame is cleared,
        // made transparent and not clickable, and the flag is reset, while the stored filter
        // fields stay as they were.
        fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame)
            .clickDelay {
                fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame)
                    .setBackgroundColor(Color.parseColor("#00000000"))
                fragment.requireView()
                    .findViewById<FrameLayout>(R.id.tab_frame)
                    .removeAllViews()
                fragment.requireView().findViewById<ImageView>(R.id.screening_of_four_image)
                    .setImageResource(R.mipmap.hsj) /*下拉条件Tab图切换*/
                fragment.isShowFilter = false
                fragment.requireView()
                    .findViewById<FrameLayout>(R.id.tab_frame).isClickable = false
            }
        // Clearing the frame here means the hide branch leaves it empty; the show branch adds the
        // panel back.
        fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
        if (fragment.isShowFilter) {
            // The address panel uses the same frame, so its flag is cleared here. Otherwise the
            // next address toggle would flip isShow from true to false and close the panel instead
            // of opening it.
            fragment.isShow = false
            fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame).visibility =
                View.VISIBLE
            fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
            fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame).addView(filtrateTyp)
            fragment.requireView().findViewById<ImageView>(R.id.screening_of_one_image)
                .setImageResource(R.mipmap.hsj)/*下拉条件Tab图切换*/
            fragment.requireView().findViewById<ImageView>(R.id.screening_of_two_image)
                .setImageResource(R.mipmap.hsj)/*下拉条件Tab图切换*/
            fragment.requireView().findViewById<ImageView>(R.id.screening_of_three_image)
                .setImageResource(R.mipmap.hsj)/*下拉条件Tab图切换*/
            // Only the fourth tab shows the sjx icon while its panel is open.
            fragment.requireView().findViewById<ImageView>(R.id.screening_of_four_image)
                .setImageResource(R.mipmap.sjx)/*下拉条件Tab图切换*/
            fragment.requireView().findViewById<ImageView>(R.id.screening_of_five_image)
                .setImageResource(R.mipmap.filtrate_icon)/*下拉条件Tab图切换*/
            fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame).setBackgroundColor(
                Color.parseColor("#50000000"))
            // Making the frame clickable lets it receive backdrop taps for the clickDelay block
            // above.
            fragment.requireView()
                .findViewById<FrameLayout>(R.id.tab_frame).isClickable = true
        } else {
            fragment.requireView().findViewById<FrameLayout>(R.id.tab_frame).visibility =
                View.GONE
            fragment.requireView().findViewById<ImageView>(R.id.screening_of_four_image)
                .setImageResource(R.mipmap.hsj)/*下拉条件Tab图切换*/
            fragment.requireView()
                .findViewById<FrameLayout>(R.id.tab_frame).isClickable = false
        }
    }
}
