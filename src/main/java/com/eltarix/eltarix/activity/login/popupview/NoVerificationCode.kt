/*
 * Shows a full-screen popup, inflated from the given layout, centred over an activity's window,
 * and dims that window to half alpha until the popup is dismissed. One lazily created shared
 * instance holds the most recently shown PopupWindow. getPopupWindow must run before
 * closePopupWindow, because the lateinit field is unset until then. Each call replaces the stored
 * window, so closePopupWindow dismisses only the last popup shown.
 */
package com.eltarix.eltarix.activity.login.popupview

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.eltarix.common_base.base.BaseApplication
import com.eltarix.eltarix.R

import kotlin.LazyThreadSafetyMode

class NoVerificationCode {
    companion object {
        val instance: NoVerificationCode by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            NoVerificationCode()
        }
    }

    lateinit var popupWindow: PopupWindow


    fun getPopupWindow(activty: Activity, layout:Int, isOutsideTouchable: Boolean):View? {
        popupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow.animationStyle = R.style.popwin_anim_style
        val contentView: View?
        contentView = LayoutInflater.from(BaseApplication.context).inflate(layout, null)
        popupWindow.contentView = contentView
        // The popup's own background is transparent, so the visible dimming comes only from the
        // window alpha set below.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = isOutsideTouchable
        // Focusability follows the same flag as outside-touch dismissal.
        popupWindow.isFocusable = isOutsideTouchable
        popupWindow.showAtLocation(activty.window.decorView,Gravity.CENTER, 0, 0)
        bgAlpha(activty,0.5f)
        // Full alpha is restored on every dismissal, whether it comes from closePopupWindow or an
        // outside touch.
        popupWindow.setOnDismissListener {
            bgAlpha(activty,1.0f)
        }
        return contentView
    }

    /**
     * 关闭popupWindow
     */
    fun closePopupWindow() {
        popupWindow.dismiss()
    }

    /**
     * The attributes are assigned back to the window so that the changed alpha takes effect. 0.5
     * dims the whole activity window.
     */
    private fun bgAlpha(activty:Activity,f:Float){
        val lp= activty.window.attributes
        lp.alpha=f
        activty.window.attributes=lp
    }

}
