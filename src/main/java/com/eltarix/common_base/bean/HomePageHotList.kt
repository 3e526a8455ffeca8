/*
 * Holds one page of hot items together with its paging counters.
 */
package com.eltarix.common_base.bean

data class HomePageHotList(
    var currentPage: Int,
    var totalNum: Int,
    var isMore: Int,
    var totalPage: Int,
    var upCount: Int,
    var items: List<HomeHotItem>
)
