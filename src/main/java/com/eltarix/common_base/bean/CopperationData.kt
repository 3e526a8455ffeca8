/*
 * Pairs a procurement company with a supplier, each alongside an MD5 field, plus an integer type.
 */
package com.eltarix.common_base.bean

data class CopperationData(
    //采购单位名称
    val procurementCompany: String,
    //采购单位名称MD5
    val procurementCompanyMD5: String,

    val supplyCompany: String,
    val supplyCompanyMD5: String,
    val type: Int
)
