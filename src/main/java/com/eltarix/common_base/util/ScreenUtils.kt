/*
 * Reads the display size in pixels from the caller's resources, or from the system resources when
 * no context is given.
 */
package com.eltarix.common_base.util

import android.content.Context
import android.content.res.Resources

object ScreenUtils {

    /** Width of the display area in pixels. */
    fun getScreenWidth(context: Context?): Int {
        // With a null context, Resources.getSystem supplies the metrics, so the call still returns
        // a size.
        return (context?.resources ?: Resources.getSystem()).displayMetrics.widthPixels
    }

    /** Height of the display area in pixels. */
    fun getScreenHeight(context: Context?): Int {
        return (context?.resources ?: Resources.getSystem()).displayMetrics.heightPixels
    }
}
