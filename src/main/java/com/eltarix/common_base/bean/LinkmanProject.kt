/*
 * Mutable page of LinkmanProBean entries with the same paging counters as LinkRecord, but
 * reassignable.
 */
package com.eltarix.common_base.bean

data class LinkmanProject(
    var pageNo: Int,
    var pageSize: Int,
    var totalPage: Int,
    var totalSize: Int,
    var list: List<LinkmanProBean>
)
