/*
 * Acts as a pass-through screen opened from a push: it reads the pushTo extra, routes to the
 * matching screen and then finishes itself. When the app process is alive, it opens HomeActivity
 * through ARouter. For tracking or monitoring pushes it then stacks the target screen on top, or
 * the phone login screen if SpUtils reports no token. When the process is not alive, it starts the
 * app's launch intent and passes a numeric pushTo code and isHome so the launched app can route on
 * its own. CancelAdapt opts this screen out of AutoSize screen adaptation.
 */
package com.eltarix.module_home.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.util.AppStateUtil
import com.eltarix.common_base.util.SpUtils
import com.eltarix.module_home.R
import me.jessyan.autosize.internal.CancelAdapt

//华为推送
class HuaweiActivity: AppCompatActivity(), CancelAdapt {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_huawei_view)
        initView()
    }
    fun initView() {
        if (this.intent != null){
            val pushTo = this.intent.getStringExtra("pushTo")
            // traceTender and trace share one path. The launch-intent codes are 1 for these, 3 for
            // monitorEnterprise and 2 for anything else, including a missing extra.
            if (pushTo=="traceTender"||pushTo=="trace"){
                // 判断app进程是否存活
                if (AppStateUtil.isAppaLive(this, "com.eltarix.eltarix")) {
                    // HomeActivity is started first, so the target screen is started after it and
                    // sits above it on the back stack.
                    ARouter.getInstance().build("/app/activity.HomeActivity").navigation()
                    if (SpUtils.getInstance().token) {
                        //跳转项目追踪
                        ARouter.getInstance().build("/module_mine/ui.activity.ProjectTrackingActivity").navigation()
                    } else {
                        ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity").navigation()
                    }
                } else {
                    Log.i("NotificationReceiver", "the app process is dead------------------------------------------")
                    //启动app
                    val launchIntent = packageManager.getLaunchIntentForPackage("com.eltarix.eltarix")
                    launchIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // The launched app receives pushTo as an Int, unlike the String extra this
                    // activity reads.
                    launchIntent?.putExtra("pushTo", 1)
                    launchIntent?.putExtra("isHome", true)
                    startActivity(launchIntent)

                }
            }else if(pushTo=="monitorEnterprise"){
                // 判断app进程是否存活
                if (AppStateUtil.isAppaLive(this, "com.eltarix.eltarix")) {
                    Log.i("NotificationReceiver", "the app process is alive----------------------------------------")
                    ARouter.getInstance().build("/app/activity.HomeActivity").navigation()
                    if (SpUtils.getInstance().token) {
                        ARouter.getInstance().build("/module_mine/ui.activity.CompetitorMonitoringActivity").navigation()
                    } else {
                        ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity").navigation()
                    }
                } else {
                    Log.i("NotificationReceiver", "the app process is dead------------------------------------------")
                    //启动app
                    val launchIntent = packageManager.getLaunchIntentForPackage("com.eltarix.eltarix")
                    launchIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    launchIntent?.putExtra("pushTo", 3)
                    launchIntent?.putExtra("isHome", true)
                    startActivity(launchIntent)
                }
            }else{
                // 判断app进程是否存活
                if (AppStateUtil.isAppaLive(this, "com.eltarix.eltarix")) {
                    Log.i("NotificationReceiver", "the app process is alive")
                    // Other pushes open HomeActivity with subFragment set to true, and no token
                    // check is made on this path.
                    ARouter.getInstance().build("/app/activity.HomeActivity").withBoolean("subFragment", true).navigation()
                } else {
                    Log.i("NotificationReceiver", "the app process is dead")
                    //启动app
                    val launchIntent = packageManager.getLaunchIntentForPackage("com.eltarix.eltarix")
                    launchIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    launchIntent?.putExtra("pushTo", 2)
                    launchIntent?.putExtra("isHome", true)
                    startActivity(launchIntent)
                }
            }

        }
        // finish runs on every path, including a null intent, so this screen never stays on the
        // back stack.
        finish()
    }
    fun initData() {
    }

}
