/*
 * Groups a context text with two time strings, all mutable and non-null.
 */
package com.eltarix.common_base.bean

data class ExpressData(
    var context: String,
    var ftime: String,
    var time: String
)
