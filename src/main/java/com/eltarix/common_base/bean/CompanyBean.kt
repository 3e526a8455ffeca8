/*
 * Holds one page of CompanyTenderListItem entries with read-only paging counters.
 */
package com.eltarix.common_base.bean

data class CompanyBean(
    val list: List<CompanyTenderListItem>,
    val pageNo: Int,
    val pageSize: Int,
    val totalPage: Int,
    val totalSize: Int
)
