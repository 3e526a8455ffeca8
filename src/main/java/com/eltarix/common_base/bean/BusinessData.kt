/*
 * Groups text fields and integer counts as read-only properties; as a data class, it gets equals,
 * hashCode and copy over all sixteen fields.
 */
package com.eltarix.common_base.bean

data class BusinessData(
    val address: String,
    val bidCount: Int,
    val companyContacts: Int,
    val companyOrgType: String,
    val email: String,
    val estiblishTime: String,
    val hasZbk: Int,
    val industry: String,
    val isView: Int,
    val legalPersonName: String,
    val name: String,
    val phoneNumber: String,
    val recordCount: Int,
    val regCapital: String,
    val regStatus: String,
    val winningCount: Int
)
