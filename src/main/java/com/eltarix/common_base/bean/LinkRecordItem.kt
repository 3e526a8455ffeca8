/*
 * Immutable entry with non-null strings, where amount and inputTime are text, plus purchasingId
 * and userId.
 */
package com.eltarix.common_base.bean

data class LinkRecordItem(
    val amount: String,
    val inputTime: String,
    val linker: String,
    val phone: String,
    val project: String,
    val purchasingId: Int,
    val userId: Int
)
