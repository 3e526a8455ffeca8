/*
 * Immutable pair of an integer code and a message string.
 */
package com.eltarix.common_base.bean

data class StatusInfo(
    val code: Int,
    val msg: String
)
