/*
 * Holds a company's name and its encoded name with integer summary figures; every field is
 * read-only.
 */
package com.eltarix.common_base.bean

data class CompanyInforDetail(
    val businessDistribution: Int, //开标地域分布
    val companyName: String,       // 公司名称
    val companyNameEncrypt: String, //公司编码
    val cooperationUnit: Int,      //合作单位
    val isShowEntrance: Int,       //是否显示人员身份标识入口。0：否，1：是
    val recentTransactions: Int    //近期中标业绩
)
