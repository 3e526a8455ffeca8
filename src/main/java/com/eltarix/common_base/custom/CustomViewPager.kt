/*
 * Paging view that reports a move as unhandled when the finger has travelled farther vertically
 * than horizontally since the down event.
 */
package com.eltarix.common_base.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {
    private var mDownX = 0f
    private var mDownY = 0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // 屏蔽掉上下滑动的触屏事件
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // super runs first on every event, so paging still sees the move; only the return value
        // changes. For a down at (0,0) and a move to (10,30), 30-10>0 gives false.
        var result: Boolean = super.onTouchEvent(ev)
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownY = ev!!.y
                mDownX = ev!!.x
            }

            MotionEvent.ACTION_MOVE ->                 // 获取Y轴上的移动的距离
                if (Math.abs(ev!!.y - mDownY) - Math.abs(ev!!.x - mDownX) > 0) {
                    // 屏蔽掉上下滑动的触屏事件
                    result = false
                }
        }
        return result
    }
}
