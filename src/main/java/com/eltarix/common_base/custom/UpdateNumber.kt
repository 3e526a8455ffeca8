/*
 * Puts a short notice on a TextView and hides it again after SHOW_TIME, with at most one pending
 * hide per view.
 */
package com.eltarix.common_base.custom

import android.view.View
import android.widget.TextView
import java.util.WeakHashMap

/**
 * The "N new items" notice over a list: the text is shown for a moment after a refresh and then
 * hidden again.
 */
object UpdateNumber {

    /**
     * In milliseconds, as postDelayed takes them.
     */
    private const val SHOW_TIME = 2000L

    /** The pending hide of each notice, so a new refresh restarts the time instead of cutting it short. */
    private val pendingHides = WeakHashMap<TextView, Runnable>()

    fun isTextView(textView: TextView, text: String) {
        pendingHides.remove(textView)?.let { textView.removeCallbacks(it) }
        textView.text = text
        textView.visibility = View.VISIBLE
        val hide = Runnable {
            textView.visibility = View.GONE
            // The hide removes its own entry, so the map only holds notices that are still
            // showing.
            pendingHides.remove(textView)
        }
        pendingHides[textView] = hide
        textView.postDelayed(hide, SHOW_TIME)
    }
}
