/*
 * Toggles the light-status-bar flag on an activity's decor view, which decides whether the status
 * bar text and icons are dark or light.
 */
package com.eltarix.common_base.util

import android.app.Activity
import android.os.Build
import android.view.View

object TitleBarUtils {

    /**
     * Dark status-bar text and icons when useDart is true, light (white) ones when false.
     * Light-status-bar mode needs Android 6.0; older versions keep their default.
     */
    fun setStatusTextColor(useDart: Boolean, activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decorView = activity.window.decorView
        // The code starts from the current flags and changes only one bit, so the other system UI
        // flags already set stay as they are.
        var flags = decorView.systemUiVisibility
        flags = if (useDart) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // inv() gives a mask with every bit set except the light flag, so the and clears only
            // that flag.
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decorView.systemUiVisibility = flags
    }
}
