package com.eltarix.common_base.bean

/*
* 轻企业/父企业/单位详情
* */
data class BusinessList(
    //合作单位id
    var contentid: Int,
    var dateType: String,
    //合作单位url
    var detailUrl: String,
    //中标时间
    var inputTime: Int,
    var title: String,
    //合作单位名称
    var zhongbiaoUnit: String
)
