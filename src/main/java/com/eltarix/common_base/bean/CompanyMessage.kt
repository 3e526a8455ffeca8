/*
 * Company summary holding three name strings, a phone number string and three integer counts.
 */
package com.eltarix.common_base.bean

data class CompanyMessage(
    val companyName: String,
    val showCompanyName: String,
    val companyNameEncrypt: String,
    val phoneNumber: String,
    val moreContact: Int,
    val tendersNum: Int,
    val bidderNum: Int
)
