/*
 * Shrinks a bitmap's pixel size so that its full-quality JPEG encoding would come to about 32 KB.
 * It measures that encoding once, then scales both sides by the same factor through a Matrix.
 */
package com.eltarix.common_base.util

import android.graphics.Bitmap
import android.graphics.Matrix
import java.io.ByteArrayOutputStream

object BitMapUtil {
    fun ImageCompress(bitmap: Bitmap): Bitmap {
        val ous: ByteArrayOutputStream = ByteArrayOutputStream()
        // The encoded bytes serve only to measure size; the returned value is always a Bitmap,
        // never the JPEG data.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ous)
        val data: ByteArray = ous.toByteArray()
        val size: Double = data.size / 1024.0//1.计算图片的大小(kb),一般比率选择1024
        var resizedBitmap: Bitmap = bitmap
        if (size > 32) {                              //指定压缩大小,单位kb
            // Dividing each side by the square root of the ratio divides the pixel count by the
            // ratio: a 128 KB encoding gives ratio 4, so 1000x800 becomes 500x400.
            val a = size / 32//2.获取压缩的比例(开根号，是为了宽，高同时压缩)
            val newwidth = resizedBitmap.width / Math.sqrt(a)//3.计算宽高
            val newheight = resizedBitmap.height / Math.sqrt(a)
            resizedBitmap = zoomImage(resizedBitmap, newwidth, newheight)//4.开始压缩
        }
        return resizedBitmap

    }


    /**
     * 等比例压缩图片
     * @param bgimage   要压缩的图片
     * @param newWidth  新宽
     * @param newHeight 新高
     * @return Bitmap
     */
    fun zoomImage(bgimage: Bitmap, newWidth: Double, newHeight: Double): Bitmap { // 获取这个图片的宽和高
        val width = bgimage.width.toFloat()
        val height = bgimage.height.toFloat() // 创建操作图片用的matrix对象
        val matrix = Matrix() // 计算宽高缩放率
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight)
        return Bitmap.createBitmap(bgimage, 0, 0, width.toInt(), height.toInt(), matrix, true)
    }


}
