package com.eltarix.common_base.bean

/**
 * The mutable check field takes part in equals and hashCode, so toggling it changes equality.
 */
data class TimeData(
    val name: String,
    val id: Int,
    var check:Boolean = false
)
