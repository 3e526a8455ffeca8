/*
 * Helpers for times held as strings: one cuts a full timestamp down to its date, and the other
 * compares a time string with the current moment.
 */
package com.eltarix.common_base.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object UniversalUtils {

    /** The date part ("yyyy-MM-dd") of a "yyyy-MM-dd HH:mm:ss" time; "" for null. */
    fun subTime(time: String?): String {
        if (time == null) return ""
        // Strings of 10 characters or fewer come back unchanged.
        return if (time.length > 10) time.substring(0, 10) else time
    }

    /** True when the time ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd") is later than now. */
    fun isGreaterNowTime(time: String?): Boolean {
        if (time.isNullOrEmpty()) return false
        // The length picks the pattern: more than 10 characters parses as date and time, otherwise
        // as date only. A date alone means midnight of that day, so today's date counts as already
        // past.
        val pattern = if (time.length > 10) "yyyy-MM-dd HH:mm:ss" else "yyyy-MM-dd"
        return try {
            val date = SimpleDateFormat(pattern, Locale.getDefault()).parse(time)
            date != null && date.after(Date())
        } catch (e: ParseException) {
            e.printStackTrace()
            false
        }
    }
}
