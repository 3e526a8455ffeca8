/*
 * Immutable value holder: a BigDecimal amount plus four integer fields, compared by value.
 */
package com.eltarix.common_base.bean

import java.math.BigDecimal

data class UserPayNumber(
    val money: BigDecimal,
    val month: Int,
    val isShow: Int,
    val orderType: Int,
    val day: Int
)
