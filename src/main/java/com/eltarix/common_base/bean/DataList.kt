/*
 * Carries one page of CompanyItem entries with its index, size and overall totals.
 */
package com.eltarix.common_base.bean

data class DataList(
    val dataList: List<CompanyItem>,
    val pageIndex: Int,
    val pageSize: Int,
    val totalCount: Int,
    val totalPage: Int
)
