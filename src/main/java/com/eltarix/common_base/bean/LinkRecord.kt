/*
 * Immutable page of LinkRecordItem entries, carried with its four paging counters.
 */
package com.eltarix.common_base.bean

data class LinkRecord(
    val list: List<LinkRecordItem>,
    val pageNo: Int,
    val pageSize: Int,
    val totalPage: Int,
    val totalSize: Int
)
