/*
 * Carries a page count, a row count and a non-null payload typed Any, which readers must cast
 * before use.
 */
package com.eltarix.common_base.bean

data class searchProNumber(
    var pagesCount: Int,
    var rowCount: Int,
    var data: Any
)
