package com.eltarix.common_base.bean

//新建订阅返回data
data class AddExaminData(
    //审批进度提醒
    var approvalProgressStage: String,
    //省 市 区
    var areaIds: String,
    var keywordList: List<String>,
    //天数  0:立即推送 1：次日推送1天 3：隔3天推送
    var pushPeriod: Int,
    //普通模式（默认）
    var searchMode: Int  /*0 精准模式 1 普通模式*/,
    //搜索范围 全文 标题 标题或内容
    var searchRange: Int,
    //主题
    var subscribeName: String,
    //是否发送邮箱
    var isSendEmail: Int,
    var id: Int
)
