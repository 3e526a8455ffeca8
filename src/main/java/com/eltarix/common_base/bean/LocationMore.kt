/*
 * Holds one page of LocationMoreItem entries with paging counters; toast and upCount are untyped.
 */
package com.eltarix.common_base.bean

data class LocationMore(
    val currentPage: Int,
    val isMore: Int,
    val items: List<LocationMoreItem>,
    val toast: Any,
    val totalNum: Int,
    val totalPage: Int,
    val upCount: Any
)
