/*
 * Date helpers that work in the device's default time zone and locale. They turn stamps in seconds
 * into year strings and year ranges, parse date strings and compare a stamp with today.
 */
package com.eltarix.common_base.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    enum class DateStyle(val value: String) {
        YYYY_MM_DD("yyyy-MM-dd")
    }

    /** Parses a "yyyy-MM-dd HH:mm:ss" string. */
    fun parseDateFromDateStr(str: String): Date {
        // Throws ParseException when str does not match the pattern; a new formatter is made per
        // call, so no SimpleDateFormat is shared between threads.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(str)!!
    }

    /** First day of the year of the stamp (in seconds), as "yyyy-01-01". */
    fun stampToDateYearFrist(seconds: Long): String {
        return stampToDateYear(seconds) + "-01-01"
    }

    /** Last day of the year of the stamp (in seconds), as "yyyy-12-31". */
    fun stampToDateYearLast(seconds: Long): String {
        return stampToDateYear(seconds) + "-12-31"
    }

    /** Year of the stamp (in seconds), as "yyyy". */
    fun stampToDateYear(seconds: Long): String {
        // Seconds are multiplied by 1000 because Date takes milliseconds.
        return SimpleDateFormat("yyyy", Locale.getDefault()).format(Date(seconds * 1000))
    }

    /**
     * Years from startYear up to the year of nowSeconds, oldest first, followed by "近一年" (the
     * last year). The year picker reverses the list, so "近一年" is its first, preselected entry.
     */
    fun getYearList(startYear: Int, nowSeconds: Long): ArrayList<String> {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = nowSeconds * 1000
        val endYear = calendar.get(Calendar.YEAR)
        val years = ArrayList<String>()
        // If startYear is later than the stamp's year, the range is empty and only "近一年" is
        // returned; for example, a startYear two years before the stamp's year gives three years
        // and then "近一年".
        for (year in startYear..endYear) {
            years.add(year.toString())
        }
        years.add("近一年")
        return years
    }

    /** True when the stamp (in milliseconds) falls on today's date. */
    fun isToday(time: Long): Boolean {
        val today = Calendar.getInstance()
        val day = Calendar.getInstance()
        day.timeInMillis = time
        // Both the year and the day of year must match, so the same calendar day in another year
        // is not today.
        return today.get(Calendar.YEAR) == day.get(Calendar.YEAR) &&
                today.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
    }
}
