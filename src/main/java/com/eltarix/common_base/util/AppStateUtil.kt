/*
 * Reports whether any task among up to 100 running tasks has the given package as its top or base
 * activity.
 */
package com.eltarix.common_base.util

import android.app.ActivityManager
import android.content.Context
import android.util.Log

class AppStateUtil {

    companion object {
        /**
         * 检测应用是否在运行状态，传入自己的应用包名
         *
         * @param context
         * （上下文）
         * @param str
         * 应用包名
         * @return true 正在运行 false 未运行
         */
        fun isAppaLive(context: Context, str: String): Boolean {
            val activityManager = context
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // From Android 5.0 on, the system returns mostly the caller's own tasks here, so other
            // apps' packages are seldom found.
            val list = activityManager
                    .getRunningTasks(100)
            var isAppRunning = false
            for (info in list) {
                // Either end of the task counts, and the loop stops at the first match after
                // logging both package names.
                if (info.topActivity?.packageName == str || info.baseActivity?.packageName == str) {
                    isAppRunning = true
                    // find it, break
                    Log.i("TAG", ""
                            + info.topActivity?.packageName + " info.baseActivity.getPackageName()="
                            + info.baseActivity?.packageName)
                    break
                }
            }
            return isAppRunning
        }
    }
}
