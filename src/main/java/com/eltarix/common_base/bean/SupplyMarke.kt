/*
 * Immutable holder for one page of SupplyMarkeItem records with its paging counters.
 */
package com.eltarix.common_base.bean

data class SupplyMarke(
    val list: List<SupplyMarkeItem>,
    val listVisitType: Int,
    val pageNo: Int,
    val pageSize: Int,
    val totalPage: Int,
    val totalSize: Int
)
