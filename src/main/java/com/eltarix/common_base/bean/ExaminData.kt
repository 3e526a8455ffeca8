/*
 * One read-only page of ExaminDataItem results with page and row totals.
 */
package com.eltarix.common_base.bean

data class ExaminData(
    val data: List<ExaminDataItem>,
    val pagesCount: Int,
    val rowCount: Int
)
