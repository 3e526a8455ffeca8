/*
 * Immutable record of one entry; demandCount and all time fields are plain Strings, so no parsing
 * happens here.
 */
package com.eltarix.common_base.bean

data class SupplyMarkeItem(
    val areaName: String,
    val beginTime: String,
    val demandCount: String,
    val endTime: String,
    val id: Int,
    val productRules: String,
    val purchasePeriod: Int,
    val purchasingProduct: String,
    val pushTime: String,
    val visitCount: Int
)
