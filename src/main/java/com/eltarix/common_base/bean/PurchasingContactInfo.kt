/*
 * Holds one purchasing contact record; every property is a non-null read-only val, so values are
 * fixed at construction.
 */
package com.eltarix.common_base.bean

data class PurchasingContactInfo(
    val company: String,
    val contactInfo: String,
    val contacts: String,
    val demandCount: String,
    val inputId: String,
    val inputPerson: String,
    val othersInstructions: String,
    val purchasingProduct: String,
    val userId: Int,
    val username: String
)
