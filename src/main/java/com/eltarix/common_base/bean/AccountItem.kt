/*
 * Immutable account record with an integer id and type and three string fields.
 */
package com.eltarix.common_base.bean

data class AccountItem(
    val userId: Int,
    val userName: String,
    val userType: Int,
    val code: String,
    val phone: String
)
