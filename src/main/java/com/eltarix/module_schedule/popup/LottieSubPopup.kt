/*
 * Shows a centered popup that plays a Lottie animation after a subscription succeeds, and tapping
 * the animation stops it and closes the popup.
 */
package com.eltarix.module_schedule.popup

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.lxj.xpopup.core.CenterPopupView
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_schedule.R

//订阅成功动画
class LottieSubPopup(
    context: Context
) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.pop_lottie_sub

    override fun onCreate() {
        super.onCreate()
        findViewById<LottieAnimationView>(R.id.la_aw).clickDelay {
            // Cancelling first halts playback before the popup closes.
            findViewById<LottieAnimationView>(R.id.la_aw).cancelAnimation()
            dismiss()
        }
    }
}
