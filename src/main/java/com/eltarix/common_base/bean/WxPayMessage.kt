/*
 * Holds seven required strings, compared by value as a data class.
 */
package com.eltarix.common_base.bean

data class WxPayMessage(
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val packageValue: String,
    val nonceStr: String,
    val timeStamp: String,
    val sign: String,
)
