/*
 * Holds two UI helpers behind a lazily created singleton: one opens the dialer with a fixed number
 * filled in, the other colours two consecutive ranges of a string. getInstance checks for null
 * both before and inside a lock on the class.
 */
package com.eltarix.common_base.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

class CallPhoneUtils {
    /**
     * 拨打电话  这里直接转到拨号的界面
     */
    public fun gotoCallPhone(context:Context) {
        // ACTION_DIAL only shows the number; the user still places the call, so no call permission
        // is involved.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:400-000-0000")
        intent.data = data
        // The intent carries no new-task flag, so callers pass an Activity context.
        context.startActivity(intent)
    }

    /**
     * 给字符串的前后两段设置不同的字体颜色
     * @param begin 第二段颜色的开始位置
     * @param over 第二段颜色的结束位置的下一位
     * @param beginColor 第一段的颜色资源
     * @param overColor 第二段的颜色资源
     */
    public fun changeTextColor(context:Context,
        content: String,
        begin: Int,
        over: Int,
        beginColor: Int,
        overColor: Int
    ): SpannableStringBuilder {
        val str = "$content"
        val stringBuilder = SpannableStringBuilder(str)
        //设置字体颜色
        val colorOne = ForegroundColorSpan(
            context.resources.getColor(
                beginColor
            )
        )
        val colorTwo = ForegroundColorSpan(
            context.resources.getColor(
                overColor
            )
        )
        // Indices 0 to begin-1 take the first colour and begin to over-1 take the second; text
        // after that keeps its default colour. Indices must satisfy 0 ≤ begin ≤ over ≤ length, or
        // setSpan throws.
        stringBuilder.setSpan(colorOne, 0, begin, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.setSpan(
            colorTwo,
            begin,
            over,
            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return stringBuilder
    }

     companion object {
        private var instance: CallPhoneUtils? = null
        fun getInstance(): CallPhoneUtils {
            if (instance == null) {
                synchronized(CallPhoneUtils::class.java) {
                    if (instance == null) {
                        instance = CallPhoneUtils()
                    }
                }
            }
            return instance!!
        }
    }
}
