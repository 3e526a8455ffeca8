/*
 * Holds two integer counts, infoCount and pageConut, as one immutable value.
 */
package com.eltarix.common_base.bean

data class TenderNumber(
    val infoCount: Int,
    val pageConut: Int
)
