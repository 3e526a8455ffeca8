/*
 * Holds one page of search results as ItemXX entries, with paging counters and an optional toast
 * text.
 */
package com.eltarix.common_base.bean

data class LocateSearch(
    val currentPage: Int,
    val isMore: Int,
    val items: List<ItemXX>,
    val totalNum: Int,
    val totalPage: Int,
    val upCount: Any,
    val toast: String?
)
