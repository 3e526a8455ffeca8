package com.eltarix.common_base.bean

//历史浏览 和 招标大厅 开放项目
data class HistoryMsgBean(
        var contentid: Int,
        var contentId: Int,
        var browsingTime: String,
        var type: String,
        var areaName: String,
        var title: String,
        var url: String,
        var updatetime: String,
        var file: Boolean,//标识文档信息 true为文档对象 false为普通信息
        var genjin: Int,//跟进 1跟进过，0未跟进
        var infoTypeStr: String,//信息类型（字符串）
        var publishTimeStr: String,//信息发布时间（字符串）
        var catId: Int,//二级分类id
        var createTime: String,//创建时间
        var createTimeStr: String,//创建时间（字符串）
        var exportType: Int,//专享展示方式
        var id: Int,//本地浏览记录表id
        var infoType: Int,//信息类型
        var publishTime: String,//信息发布时间
        var userId: Int//用户id
)
