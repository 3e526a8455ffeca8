/*
 * Wraps one page of MoreLinkmanBean contacts with its page index, page size, total count and total
 * pages.
 */
package com.eltarix.common_base.bean

data class MoreLinkman(
    val dataList: List<MoreLinkmanBean>,
    val pageIndex: Int,
    val pageSize: Int,
    val totalCount: Int,
    val totalPage: Int
)
