/*
 * Shows an explanatory location dialog, then asks XXPermissions for the given location
 * permissions; both callbacks close that dialog first. When granted, the fragment either prompts
 * the user to turn on location services or starts positioning. When denied, a permanent denial
 * opens the app's permission settings, and otherwise a saved default city, if present, is passed
 * to the fragment's confirm-address listener.
 */
package com.eltarix.module_home.ui

import android.content.Context
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.eltarix.common_base.util.LocationUtil
import com.eltarix.common_base.util.isNotnullOrNull
import com.eltarix.module_home.R
import util.NotificationDialog

class HomePageFragmentOnClickListener8(val  fragment: HomePageFragment,private val location : Array<String>) : () -> Unit {
    override fun invoke() {
        NotificationDialog.showNotificationDialog(
            fragment.activity as Context?,
            fragment.activity!!.getString(R.string.location_notification_title),
            fragment.activity!!.getString(R.string.location_notification_content)
        )
        XXPermissions.with(fragment.instance)
            .permission(
                location
            )
            .request(object : OnPermission {
                override fun hasPermission(granted: List<String>, isAll: Boolean) {
                    // 判断是否开启GPS去打开
                    NotificationDialog.closeNotificationDialog()
                    // goToLocation runs only when every permission was granted and the location
                    // service is off; a partial grant still goes to openPosition.
                    if (!LocationUtil.isLocServiceEnable(fragment.activity as Context?) && isAll) {
                        fragment.goToLocation()
                    } else {
                        fragment.openPosition()
                    }
                }

                override fun noPermission(denied: List<String>, quick: Boolean) {
                    NotificationDialog.closeNotificationDialog()
                    if (quick) {
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        fragment.instance.let { XXPermissions.startPermissionActivity(it, denied) }
                        println("权限被永久拒绝")
                    } else {
                        // The fallback city comes from preferences under "homgpage_area_qlm" and
                        // is applied only when isNotnullOrNull accepts it.
                        val defaultcity = fragment.spUtils?.getString("homgpage_area_qlm", "")
                        if(defaultcity.isNotnullOrNull()) {
                            fragment.locationCity = defaultcity!!
                            fragment.confirmAddressListener?.invoke(fragment.locationCity)
                        }

                    }
                }

            })
    }
}
