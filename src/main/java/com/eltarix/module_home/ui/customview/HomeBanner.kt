/*
 * Adds three things to BGABanner for the home page: a read-only flag that mirrors auto-play, a
 * switch for the library's own point row, and a bridge from an AndroidX page listener to the
 * listener type the library accepts. The flag is written only in the start and stop overrides,
 * each time after the superclass has acted.
 */
package com.eltarix.module_home.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.viewpager.widget.ViewPager

import cn.bingoogolapple.bgabanner.BGABanner

/**
 * The home page's top banner: a BGABanner whose own point row can be hidden (the page draws its
 * own indicator), that takes an AndroidX page listener, and that tells whether it is turning
 * pages by itself.
 */
class HomeBanner(context: Context, attrs: AttributeSet?) : BGABanner(context, attrs) {

    /**
     * True while auto-play runs over more than one page; false before data is set, with a single
     * page, and while the user holds the banner (BGABanner stops auto-play on touch).
     */
    var autoPlayStage = false
        /**
         * Only the two overrides below write the flag, so callers can read it but never set it.
         */
        private set

    /**
     * Calling super first lets the library run its own start logic before the flag is set; with
     * itemCount 1 the flag ends false, with 3 it ends true.
     */
    override fun startAutoPlay() {
        super.startAutoPlay()
        autoPlayStage = itemCount > 1
    }

    override fun stopAutoPlay() {
        super.stopAutoPlay()
        autoPlayStage = false
    }

    /** BGABanner keeps its point row in a RelativeLayout child beside the pager. */
    fun setIndicatorVisibility(visible: Boolean) {
        // Every RelativeLayout child is switched, not only the first; GONE rather than INVISIBLE,
        // so the row also gives up its space.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is RelativeLayout) child.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        // The anonymous object has the support-library listener type, so Kotlin resolves this call
        // to the inherited BGABanner overload rather than back to this method; each callback is
        // forwarded unchanged.
        setOnPageChangeListener(object : android.support.v4.view.ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                listener.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                listener.onPageScrollStateChanged(state)
            }
        })
    }
}
