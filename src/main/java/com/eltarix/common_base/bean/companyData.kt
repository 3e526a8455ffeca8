/*
 * Serializable company record holding registration, contacts, members, industry details and
 * licenses. The size counts are stored apart from their lists, and nothing here keeps the two
 * equal.
 */
package com.eltarix.common_base.bean

import java.io.Serializable

data class companyData(
    var abilityLicensesSize: Int,
    var companyMembersSize: Int,
    var regStatus: String,
    var address: String,
    var name: String,
    var companyOrgType: String,// (公司类型)
    var companyMembers: List<Linkman>,
    var industrialDetail: IndustrialDetail,
    var abilityLicenses: List<AbilityLicenses>,
    var email: String,
    var websiteList: String, //官网
    var phoneNumber: String,  //电话
): Serializable
