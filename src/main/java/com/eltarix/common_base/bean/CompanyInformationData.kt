package com.eltarix.common_base.bean

/*
* 搜索公司列表
* */
data class CompanyInformationData(
    val amountTotal: String,//统计总额
    val count: Int,//数量
    val dataList: DataList
)
