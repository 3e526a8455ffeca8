package com.eltarix.eltarix.activity.homepage.bean

/**
 * One row of the time list (TimeAdapter): the time text and the local check flag.
 */
data class TimeBean(
    var time: String = "",
    var check: Boolean = false
)
