/*
 * Company name, plain and encrypted, with a count of further contacts.
 */
package com.eltarix.common_base.bean

data class ProjectDetailsPhoneNunber(
    val companyName: String,
    val companyNameEncrypt: String,
    val moreContactCount: Int
)
