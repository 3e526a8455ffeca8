package com.eltarix.common_base.bean

/**
 * 搜索页推荐的企业信息
 */
data class SearchRecommended(
        val bidderNum: Int,
        val companyName: String,
        val companyNameEncrypt: String,
        val estiblishTime: String,
        val iconName: String,
        val moreContact: Int,
        val phoneNumber: String,
        val regCapital: String,
        val showCompanyName: String,
        val tendersNum: Int
)
