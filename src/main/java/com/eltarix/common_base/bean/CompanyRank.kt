/*
 * One company's ranking row, with count and money total kept as strings.
 */
package com.eltarix.common_base.bean

@NoArg
data class CompanyRank(
    val companyName: String,
    val companyNameEncrypt: String,
    val count: String,
    val sumMoney: String
)
