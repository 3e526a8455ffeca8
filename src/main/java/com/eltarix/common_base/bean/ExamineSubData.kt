/*
 * Mutable page of nullable ResultsBean entries, so readers must handle null items.
 */
package com.eltarix.common_base.bean

data class ExamineSubData(
    var data: MutableList<ResultsBean?>,
    var pagesCount: Int,
    var rowCount: Int
)
