/*
 * Sends a local file to one named app with a SEND intent that carries a FileProvider content URI.
 * Nothing happens when the context or file is missing, and a toast appears instead of a crash when
 * that app is not installed.
 */
package com.eltarix.common_base.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.eltarix.common_base.ext.showContentToast
import java.io.File

object ShareUtil {

    /**
     * Sends the file to the app with the given package name (for example WeChat or DingTalk)
     * through the app's FileProvider ("<package>.fileprovider").
     */
    fun shareFile(context: Context?, file: File?, packageName: String) {
        if (context == null || file == null || !file.exists()) return
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // setPackage limits the intent to that one app, so a missing app raises
        // ActivityNotFoundException instead of showing a chooser.
        intent.setPackage(packageName)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.showContentToast("未安装该应用")
        }
    }
}
