/*
 * Holds one page of ItemXX entries with its paging counts.
 */
package com.eltarix.common_base.bean

data class BigCustomer(
    val currentPage: Int,
    val isMore: Int,
    val items: List<ItemXX>,
    val totalNum: Int,
    val totalPage: Int,
    val upCount: Any
)
