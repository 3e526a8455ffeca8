/*
 * Holds one page of ProjectDetailItem rows with its paging numbers.
 */
package com.eltarix.common_base.bean

data class ProjectDetailDate(
    val list: List<ProjectDetailItem>,
    val pageNo: Int,
    val pageSize: Int,
    val totalPage: Int,
    val totalSize: Int
)
