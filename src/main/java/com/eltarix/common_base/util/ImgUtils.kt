/*
 * Saves a bitmap into the shared image gallery through MediaStore and reports the outcome as a
 * Boolean instead of throwing.
 */
package com.eltarix.common_base.util

import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore

object ImgUtils {

    /**
     * Adds the bitmap to the system gallery as a JPEG. Returns false when there is no bitmap or
     * the gallery refuses it.
     */
    fun saveImageToGallery(context: Context, bmp: Bitmap?): Boolean {
        if (bmp == null) return false
        return try {
            // The current millisecond count makes the title differ between saves made at different
            // moments.
            val fileName = "IMG_" + System.currentTimeMillis()
            MediaStore.Images.Media.insertImage(context.contentResolver, bmp, fileName, null) != null
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
