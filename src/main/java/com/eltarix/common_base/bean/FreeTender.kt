/*
 * Read-only page of ItemXX items; upCount is typed Any, so readers must cast it.
 */
package com.eltarix.common_base.bean

data class FreeTender(
    val currentPage: Int,
    val isMore: Int,
    val items: List<ItemXX>,
    val totalNum: Int,
    val totalPage: Int,
    val upCount: Any
)
