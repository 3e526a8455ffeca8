/*
 * Throttles clicks for screens. One object holds the global last-click time and the window length.
 * clickDelay throttles repeat clicks on the same view through that shared time plus the last
 * view's hash. clickWithTrigger keeps a separate time for each view in a weak map, so views can
 * still be collected.
 */
package com.eltarix.common_base.util

import android.view.View
import java.util.WeakHashMap

/**
 * Shared click-throttle state: a click that comes less than SPACE_TIME ms after lastClickTime is
 * ignored. Screens that throttle list-item clicks read and update lastClickTime themselves.
 */
object ViewClickDelay {
    /**
     * This single time serves every view set up with clickDelay and every screen that reads it
     * directly, so an accepted click anywhere restarts the window.
     */
    var lastClickTime: Long = 0
    const val SPACE_TIME: Long = 1000
}

/** Hash of the view clicked last through clickDelay; a click on another view is never held back. */
private var lastClickViewHash = 0

/**
 * Sets a click listener that runs action, ignoring a second click on the same view within
 * ViewClickDelay.SPACE_TIME.
 */
fun View.clickDelay(action: () -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        // Clicking view A at t and again at t+500 is ignored. Clicking B at t+500 passes because
        // its hash differs, and then A at t+900 passes too, since A is no longer the last view.
        if (hashCode() != lastClickViewHash || now - ViewClickDelay.lastClickTime > ViewClickDelay.SPACE_TIME) {
            lastClickViewHash = hashCode()
            ViewClickDelay.lastClickTime = now
            action()
        }
    }
}

/**
 * The extension already compiles to clickDelay(View, Function0), so this wrapper needs another JVM
 * name to avoid a clash.
 */
@JvmName("clickDelayOn")
fun clickDelay(view: View, action: () -> Unit) {
    view.clickDelay(action)
}

/** Last accepted click time per view for clickWithTrigger. */
private val triggerTimes = WeakHashMap<View, Long>()

/**
 * Like clickDelay, but each view keeps its own time, so clicks on other views never affect it.
 */
fun <T : View> T.clickWithTrigger(block: (T) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        // A view seen for the first time reads 0, so its first click always passes. WeakHashMap
        // holds its keys weakly, so an entry goes away once its view is garbage-collected.
        val last = triggerTimes[this] ?: 0L
        if (now - last > ViewClickDelay.SPACE_TIME) {
            triggerTimes[this] = now
            block(this)
        }
    }
}
