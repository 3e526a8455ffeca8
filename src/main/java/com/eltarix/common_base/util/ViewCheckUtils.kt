/*
 * Decides whether a view is on screen by intersecting its on-screen rectangle with the display
 * rectangle.
 */
package com.eltarix.common_base.util

import android.content.Context
import android.graphics.Rect
import android.view.View

object ViewCheckUtils {

    /** True when some part of the view is currently inside the screen. */
    fun checkIsVisible(context: Context, view: View?): Boolean {
        // isShown is false when the view or any ancestor is not visible or it is detached, so such
        // views count as off screen without measuring.
        if (view == null || !view.isShown) return false
        val screen = Rect(0, 0, ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context))
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val viewRect = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
        // Rect.intersects needs a real overlap, so a view that only touches the screen edge counts
        // as not visible.
        return Rect.intersects(screen, viewRect)
    }
}
