/*
 * Acts as a landing screen for push-notification taps. It reads the "pushTo" string extra and
 * routes to a target screen, then closes itself. If AppStateUtil reports the app as running, it
 * opens the home screen through ARouter and then the target screen, or the login screen when no
 * token is set. Otherwise it cold-starts the package's launcher intent with an integer "pushTo"
 * code for the launcher to act on. The layout is only shown briefly, because onBackPressed runs at
 * the end of initView.
 */
package com.eltarix.module_home.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.util.AppStateUtil
import com.eltarix.common_base.util.SpUtils
import com.eltarix.module_home.R

class VivoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_huawei_view)
        initView()
    }

    fun initView() {
        if (intent != null) {
            println("pushTo—— —— —— —— —— —— " + intent.getStringExtra("pushTo"))
            val pushTo = intent.getStringExtra("pushTo")
            // "traceTender" and "trace" lead to the same screen and share cold-start code 1.
            if (pushTo == "traceTender" || pushTo == "trace") {
                //应用已在运行时先打开首页，再跳转到目标页面
                if (AppStateUtil.isAppaLive(this, "com.eltarix.eltarix")) {
                    // The home screen is pushed first, so the target screen opens on top of it and
                    // back returns to home.
                    ARouter.getInstance().build("/app/activity.HomeActivity").navigation()
                    // The token is read as a boolean here; when it is false the user is sent to
                    // phone login instead of the target screen.
                    if (SpUtils.getInstance().token) {
                        ARouter.getInstance().build("/module_mine/ui.activity.ProjectTrackingActivity")
                            .navigation()
                    } else {
                        ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity")
                            .navigation()
                    }

                } else {
                    // Cold-start path: getLaunchIntentForPackage may return null, hence the safe
                    // calls on i.
                    val i =
                        packageManager.getLaunchIntentForPackage("com.eltarix.eltarix")
                    // Assigning flags replaces any flags the launch intent already had, leaving
                    // only FLAG_ACTIVITY_NEW_TASK.
                    i?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // The string extra is swapped for an integer code: 1 for trace, 3 for
                    // monitorEnterprise and 2 for every other value.
                    i?.putExtra("pushTo", 1)
                    i?.putExtra("isHome", true)
                    startActivity(i)
                }
            } else if (pushTo == "monitorEnterprise") {
                if (AppStateUtil.isAppaLive(this, "com.eltarix.eltarix")) {
                    ARouter.getInstance().build("/app/activity.HomeActivity").navigation()
                    if (SpUtils.getInstance().token) {
                        ARouter.getInstance().build("/module_mine/ui.activity.CompetitorMonitoringActivity")
                            .navigation()
                    } else {
                        ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity")
                            .navigation()
                    }
                } else {
                    val i =
                        packageManager.getLaunchIntentForPackage("com.eltarix.eltarix")
                    i?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    i?.putExtra("pushTo", 3)
                    i?.putExtra("isHome", true)
                    startActivity(i)
                }
            } else {
                // Any other pushTo value, including a missing extra (null), lands here. A running
                // app just opens home with subFragment set to true.
                if (AppStateUtil.isAppaLive(this, "com.eltarix.eltarix")) {
                    ARouter.getInstance().build("/app/activity.HomeActivity").withBoolean("subFragment", true).navigation()
                } else {
                    val i =
                        packageManager.getLaunchIntentForPackage("com.eltarix.eltarix")
                    i?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    i?.putExtra("pushTo", 2)
                    i?.putExtra("isHome", true)
                    startActivity(i)
                }
            }

        } else {
            println("pushTo—— —— —— —— —— —— " + intent.getStringExtra("pushTo"))
        }
        // Finishes this screen after routing, so it does not stay in the back stack.
        onBackPressed()
    }


    /**
     * Builds an intent aimed at this activity with a vpushscheme data URI and a "pushTo" extra. It
     * then serializes the intent with URI_INTENT_SCHEME and logs the resulting string.
     */
    fun initData() {
        val intent = Intent(this, VivoActivity::class.java)
        intent.data =
            Uri.parse("vpushscheme:// com.eltarix.eltarix /notification?")
        //自定义参数
        intent.putExtra("pushTo", "pushToMessage")
        //转成uri
        val uri = intent.toUri(Intent.URI_INTENT_SCHEME)
        Log.e("VIvoPush", uri)
        println("pushURl " + uri)
    }
}
