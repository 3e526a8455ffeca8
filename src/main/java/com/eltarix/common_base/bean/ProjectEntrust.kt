/*
 * One mutable page of results: totals, page number and size, and its PageBase items.
 */
package com.eltarix.common_base.bean

data class ProjectEntrust(
    var totalSize: Int,
    var pageNo: Int,
    var pageSize: Int,
    var totalPage: Int,
    var list: List<PageBase>
)
