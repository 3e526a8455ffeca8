/*
 * Data holder for one content entry with area, title, body and timestamps.
 */
package com.eltarix.common_base.bean

data class ItemXX(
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
