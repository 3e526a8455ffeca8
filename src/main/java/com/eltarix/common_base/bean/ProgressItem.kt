/*
 * Holds one progress message as plain data: area, category, company, content, file and link fields
 * plus flags.
 */
package com.eltarix.common_base.bean

/**
 * Only messageType, title, updatetime and updatetimeStr are var, so just those four can change
 * after construction.
 */
data class ProgressItem(
    val areaid: Int,
    val areaname: String,
    val biddingInformationSummary: String,
    val catid: String,
    val catname: String,
    val companyList: String, //公司名称
    val content: String, //内容或标题
    val fileList: String,
    val id: String, //id
    val isSpecialCondition: String,
    val isView: Boolean, //是否查看过
    var messageType: String, //消息类型
    val progid: Int, //流程id
    val provenceId: String, //省份
    val tips: String,
    var title: String, //标题
    var updatetime: String, //更新时间
    var updatetimeStr: String, //更新时间转化
    val url: String //跳转的地址
)
