/*
 * Holds one page of project contacts together with the paging counters for that page.
 */
package com.eltarix.common_base.bean

data class ProjectLinkman(
    var pageNo: Int,
    var pageSize: Int,
    var totalPage: Int,
    var totalSize: Int,
    var list: List<ProLinkmanBean>
)
