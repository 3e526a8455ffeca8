/*
 * Immutable record for one listed item; amounts and update time are kept as strings, and progStr
 * is typed Any, so it accepts any value.
 */
package com.eltarix.common_base.bean

data class CompanyItem(
    val areaStr: String,
    val areaid: Int,
    val biddingAmountNumber: String,
    val budgetAmountNumber: String,
    val id: String,
    val progId: Int,
    val progStr: Any,
    val title: String,
    val updateTime: String,
    val zhaobiaoUnit: String,
    val zhaobiaoUnitEncrypt: String,
    val zhongbiaoUnit: String,
    val zhongbiaoUnitEncrypt: String
)
