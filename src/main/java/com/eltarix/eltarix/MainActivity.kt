/*
 * Serves as the launch screen: it either routes straight on or first asks for privacy consent.
 * initView checks the stored consent flag; without it, a popup that cannot be dismissed offers
 * accept or decline. openHome always starts HomeActivity, may then open a push target or the login
 * screen on top of it, and finishes this activity.
 */
package com.eltarix.eltarix

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.base.BaseActivity
import com.eltarix.common_base.base.BaseApplication
import com.eltarix.common_base.util.SpUtils
import com.eltarix.module_home.ui.pop.PrivacyPopupWindow
import com.lxj.xpopup.XPopup

/**
 * The launcher. On the first start it shows the privacy popup: accepting stores the consent (the
 * popup writes "privacy"), starts the SDKs that wait for it and opens HomeActivity; declining
 * closes the app and stores nothing, so the popup comes again next time. Later starts open
 * HomeActivity at once.
 */
class MainActivity : BaseActivity() {

    override fun getLayout(): Int = R.layout.activity_main

    override fun enterTransition(): Boolean = false

    override fun initView() {
        // With consent already stored, the popup is never built.
        if (SpUtils.getInstance().getBoolean("privacy", false)) {
            openHome()
            return
        }
        val privacyPopup = PrivacyPopupWindow(this)
        privacyPopup.setOnSuccessclick(object : PrivacyPopupWindow.setOnSuccessClick {
            override fun onclick() {
                // initAfterPrivacy is called before openHome, so its start-up work begins before
                // HomeActivity is launched.
                BaseApplication.getInstanse().initAfterPrivacy()
                openHome()
            }
        })
        privacyPopup.setOnpPrivacyclick(object : PrivacyPopupWindow.setOnPrivacyClick {
            override fun onclick() {
                finish()
            }
        })
        // Taps outside the popup are ignored as well.
        val popup = XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(privacyPopup)
        // Only the two buttons close it; Back does not skip the choice.
        popup.popupInfo.isDismissOnBackPressed = false
        popup.show()
    }

    /**
     * A push opened while the app was not running starts it here with "pushTo": 2 opens the
     * subscription tab, 1 project tracking and 3 competitor monitoring (both need a login), as the
     * push trampolines do when the app is running.
     */
    private fun openHome() {
        // pushTo is 0 for a normal launch, which opens HomeActivity on its default tab and adds
        // nothing on top.
        val pushTo = intent.getIntExtra("pushTo", 0)
        // HomeActivity is started first, so the tracking, monitoring or login screen opened next
        // sits above it in the back stack.
        ARouter.getInstance().build("/app/activity.HomeActivity")
            .withBoolean("subFragment", pushTo == 2)
            .navigation(this)
        if (pushTo == 1 || pushTo == 3) {
            // A logged-out user is sent to phone login instead of the screen the push pointed to.
            if (SpUtils.getInstance().token) {
                ARouter.getInstance().build(
                    if (pushTo == 1) "/module_mine/ui.activity.ProjectTrackingActivity"
                    else "/module_mine/ui.activity.CompetitorMonitoringActivity"
                ).navigation(this)
            } else {
                ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity").navigation(this)
            }
        }
        // Every route ends here, so the launcher never stays in the back stack.
        finish()
    }
}
