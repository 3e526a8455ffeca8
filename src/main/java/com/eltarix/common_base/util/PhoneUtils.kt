/*
 * Shows an explanatory dialog while requesting the call permission, then opens the dialer with the
 * given number. Both permission callbacks close that dialog first, so it is dismissed whether the
 * request is granted or denied.
 */
package com.eltarix.common_base.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.eltarix.common_base.R
import com.eltarix.common_base.ext.showContentToast
import util.NotificationDialog

object PhoneUtils {
    fun callPhone(context: Context, phone: String) {
        NotificationDialog.showNotificationDialog(
            context, context.getString(R.string.call_notification_title),
            context.getString(R.string.call_notification_content)
        )
        XXPermissions.with(context)
            .permission(Manifest.permission.CALL_PHONE)
            .request(object : OnPermission {
                override fun hasPermission(granted: List<String>, isAll: Boolean) {
                    NotificationDialog.closeNotificationDialog()
                    // ACTION_DIAL only fills the number into the dialer and the user still places
                    // the call, e.g. phone "123" becomes the URI tel:123.
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = (Uri.parse("tel:$phone"))
                    context.startActivity(intent)
                }

                override fun noPermission(denied: List<String>, quick: Boolean) {
                    NotificationDialog.closeNotificationDialog()
                    showContentToast(context, "获取权限失败")
                    // After the toast, the permission settings screen is opened for the denied
                    // permissions so the user can grant them by hand.
                    XXPermissions.startPermissionActivity(context, denied)
                }
            })
    }
}
