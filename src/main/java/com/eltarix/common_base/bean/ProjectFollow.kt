/*
 * One mutable page of results: totals, page number and size, and its ProFollowBean items.
 */
package com.eltarix.common_base.bean

data class ProjectFollow(
    var totalSize: Int,
    var pageNo: Int,
    var pageSize: Int,
    var totalPage: Int,
    var list: List<ProFollowBean>
)
