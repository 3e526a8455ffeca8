/*
 * Base listener that drops clicks arriving within the throttle window and hands the rest to a
 * subclass hook.
 */
package com.eltarix.common_base.util

import android.view.View

/**
 * Click listener that passes a click on to onNoDoubleClick only when the previous accepted click
 * on this listener is more than ViewClickDelay.SPACE_TIME ms ago.
 */
abstract class NoDoubleClickListener : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // lastClickTime starts at 0, so the first click always passes. With SPACE_TIME 1000,
        // clicks at t and t+800 give one call, and a third click at t+1200 gives a second.
        if (now - lastClickTime > ViewClickDelay.SPACE_TIME) {
            lastClickTime = now
            onNoDoubleClick(v)
        }
    }

    protected abstract fun onNoDoubleClick(v: View)
}
