/*
 * Opens a local file with whichever installed app handles its type. The path is checked, turned
 * into a content URI through FileProvider, tagged with a MIME type taken from the extension and
 * sent as a VIEW intent. A missing file or the lack of a handler ends in a toast rather than an
 * exception.
 */
package com.eltarix.common_base.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.eltarix.common_base.ext.showContentToast
import java.io.File
import java.util.Locale

object OpenFileUtils {

    /**
     * Opens a downloaded file in an app that can view its type. The file is shared through the
     * app's FileProvider ("<package>.fileprovider").
     */
    fun openFiles(context: Context, filePath: String?) {
        // A null or empty path returns silently, without a toast.
        if (filePath.isNullOrEmpty()) return
        val file = File(filePath)
        if (!file.exists()) {
            context.showContentToast("文件不存在")
            return
        }
        // getUriForFile throws unless that authority is declared with a path that covers this
        // file.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, getMimeType(file))
        // The read grant lets the receiving app open the URI, and NEW_TASK lets a non-Activity
        // context start the activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.showContentToast("没有可以打开该文件的应用")
        }
    }

    private fun getMimeType(file: File): String {
        val extension = file.extension.lowercase(Locale.ROOT)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
    }
}
