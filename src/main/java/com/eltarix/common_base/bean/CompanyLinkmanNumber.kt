/*
 * Pairs a company name with an integer count; data-class equality compares both fields.
 */
package com.eltarix.common_base.bean

data class CompanyLinkmanNumber(
    val companyName: String,
    val number: Int
)
