/*
 * Converts density-independent and scale-independent sizes to pixels using the context's display
 * metrics, or the system ones when no context is given.
 */
package com.eltarix.common_base.util

import android.content.Context
import android.content.res.Resources

object DisplayUtils {

    /** dp to px, rounded to the nearest pixel. Without a context the system metrics are used. */
    fun dp2px(context: Context?, dpValue: Float): Int {
        val scale = (context?.resources ?: Resources.getSystem()).displayMetrics.density
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; for example,
        // 10 dp at density 2.75 gives 27.5 + 0.5, so 28 px.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun dp2px(context: Context?, dpValue: Int): Int = dp2px(context, dpValue.toFloat())

    /** sp to px, rounded to the nearest pixel; follows the user's font scale. */
    fun sp2px(context: Context?, spValue: Float): Int {
        val fontScale = (context?.resources ?: Resources.getSystem()).displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }
}
