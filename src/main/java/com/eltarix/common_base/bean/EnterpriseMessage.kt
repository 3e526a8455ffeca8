/*
 * Pairs an Int flag named isShowEntrance with a company name string.
 */
package com.eltarix.common_base.bean

data class EnterpriseMessage(
    var isShowEntrance: Int,
    var companyNameEncrypt: String
)
