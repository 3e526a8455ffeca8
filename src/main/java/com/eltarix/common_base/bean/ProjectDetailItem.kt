/*
 * Immutable contact record: company name in plain and encrypted form, address, email, fax, phones,
 * and a numeric type with its label.
 */
package com.eltarix.common_base.bean

data class ProjectDetailItem(
    val addr: String,
    val companyName: String,
    val companyNameEncrypt: String,
    val dwmc: String,
    val email: String,
    val fax: String,
    val id: Int,
    val lxr: String,
    val mobile: String,
    val phone: String,
    val type: Int,
    val typeName: String,
    val xmid: Int,
    val zhiwei: String
)
