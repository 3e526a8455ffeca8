/*
 * Immutable pair of counters, surplusCount and useCount, with no checks on their values.
 */
package com.eltarix.common_base.bean

data class SupplyNumber(
    val surplusCount: Int,
    val useCount: Int
)
