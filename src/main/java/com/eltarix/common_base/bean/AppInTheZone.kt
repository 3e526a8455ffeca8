/*
 * Immutable six-field record where areaid is an Int and the other five are Strings.
 */
package com.eltarix.common_base.bean

data class AppInTheZone(
    val areaName: String,
    val areaid: Int,
    val id: String,
    val inforType: String,
    val title: String,
    val updatetime: String
)
