/*
 * Reads the app's channel label from the manifest meta-data entry named CHANNEL.
 */
package com.eltarix.common_base.util

import android.content.Context
import android.content.pm.PackageManager

object MultiChannelPackaging {

    // 读取清单文件meta-data中的渠道号
    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppChannel(context: Context): String? {
        val appInfo = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // getString returns null when the CHANNEL key is missing or does not hold a string.
        return appInfo.metaData.getString("CHANNEL")
    }
}
