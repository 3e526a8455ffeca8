/*
 * Holds one page of MoreLinkmanBean entries with its paging index, size and totals.
 */
package com.eltarix.common_base.bean

data class CompanyLinkList(
    val dataList: List<MoreLinkmanBean>,
    val pageIndex: Int,
    val pageSize: Int,
    val totalCount: Int,
    val totalPage: Int
)
