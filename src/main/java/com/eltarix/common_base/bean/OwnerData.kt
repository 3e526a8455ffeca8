/*
 * Groups the contact and company details of one owner record, plus a mutable counter.
 */
package com.eltarix.common_base.bean

/**
 * count is the only property with a default, so callers may omit it and it then starts at 0.
 */
data class OwnerData(
    val addr: String,
    val companyName: String,
    val companyNameEncrypt: String,
    val dwmc:String,
    val email: String,
    val fax: String,
    val id: Int,
    val lxr: String,
    val mobile: String,
    val phone: String,
    val type: Int,
    val typeName: String,
    val xmid: Int,
    val zhiwei: String,
    var count: Int = 0
)
