/*
 * Search response holding one page of TenderItem records plus counts, paging numbers and a
 * StatusInfo.
 */
package com.eltarix.common_base.bean

data class TenderNewSearch(
    val data: List<TenderItem>,
    val infoCount: Int,
    val pageConut: Int,
    val statusInfo: StatusInfo,
    val thisPage: Int,
    val updateCount: Int,
    val updateTime: String
)
