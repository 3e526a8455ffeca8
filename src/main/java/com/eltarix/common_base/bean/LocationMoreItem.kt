/*
 * Describes one content entry; only enshrineCode and readContent are var, so only those two can
 * change after construction.
 */
package com.eltarix.common_base.bean

data class LocationMoreItem(
    val areaName: String,
    val content: String,
    val contentId: String,
    var enshrineCode: Int,
    val infoType: String,
    var readContent: Boolean,
    val title: String,
    val upTime: Int,
    val updateTime: String
)
