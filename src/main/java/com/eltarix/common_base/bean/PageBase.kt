package com.eltarix.common_base.bean

//委托项目
data class PageBase(
    val projectName: String,
    val areaName: String,
    val createTime: String,
    val updateTime: String,
    val ownerType: String,
    val progressStage: String,
    //项目id，打开详情用
    val contentId: Int,
    //截止时间，单位秒
    val endTime: Long
)
