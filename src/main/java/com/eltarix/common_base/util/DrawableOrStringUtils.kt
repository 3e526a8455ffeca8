/*
 * Converts between Base64 text and Drawables. byteToDrawable decodes the string to bytes and then
 * to a bitmap, while drawableToByte renders a drawable at its intrinsic size, compresses it as PNG
 * and encodes the bytes. Both use the project's own Base64 class.
 */
package com.eltarix.common_base.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import com.eltarix.common_base.RSA.Base64
import java.io.ByteArrayOutputStream

object DrawableOrStringUtils {
    /**
     * Base64字符串转drawable
     */

    fun byteToDrawable(str: String): Drawable? {
        var d: Drawable? = null
        var b: ByteArray? = null
        var sub = str?.substring(0, 4)
        if (sub == "http") {
            sub = str?.substring(str.length - 3)
            if (sub == "png") {
                Log.e("DrawableOrStringUtils", "链接")
                return null
            }
        }

        b = Base64.decode(str)
        if (b?.size != 0) {
            val bmp = BitmapFactory.decodeByteArray(b!!, 0, b!!.size)
            d = BitmapDrawable(bmp)
        }
        return d
    }


    /**
     * drawable转Base64字符串
     */

    fun drawableToByte(drawable: Drawable): String {
        var bitmap: Bitmap? = null
        // Opaque drawables need no alpha, so they get the 2-byte RGB_565 format; others keep
        // ARGB_8888.
        var config = if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888
        else Bitmap.Config.RGB_565
        bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, config)

        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        val size: Int = bitmap.getWidth() * bitmap.getHeight() * 4
        // 创建一个字节数组输出流,流的大小为size
        var baos: ByteArrayOutputStream = ByteArrayOutputStream(size)
        // 设置位图的压缩格式，质量为100%，并放入字节数组输出流中
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        // 将字节数组输出流转化为字节数组byte[]
        var imagedata = baos.toByteArray()
        return Base64.encode(imagedata)
    }
}
