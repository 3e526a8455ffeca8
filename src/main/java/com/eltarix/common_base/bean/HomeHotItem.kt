/*
 * Holds one hot-list entry's text, times, area, type and state as mutable, non-null properties.
 */
package com.eltarix.common_base.bean

data class HomeHotItem(
    var content: String,
    var title: String,
    var updateTime: String,
    var contentId: String,
    var areaName: String,
    var enshrineCode: Int,
    var readContent: Boolean,
    var infoType: String,
    var upTime: String,
)
