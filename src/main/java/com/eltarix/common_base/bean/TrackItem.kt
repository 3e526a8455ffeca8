package com.eltarix.common_base.bean

//跟踪列表
data class TrackItem(
    val contentId: Int,
    val title: String,
    val updateTime: String,
    var readContent: Boolean,
    var newTraceStatus: Int,
    val areaName: String,
    val infoType: String
)
