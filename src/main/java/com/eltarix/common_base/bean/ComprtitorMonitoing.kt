/*
 * Competitor monitoring summary for one company; every field except id and encryptCompanyName may
 * be null.
 */
package com.eltarix.common_base.bean

data class ComprtitorMonitoing(
    var id: Int,
    var companyName: String?,
    var monthCount: Int?,
    var mostAreaName: String?,
    var newTime: String?,
    var totalSize: Int?,
    var weekCount: Int?,
    var encryptCompanyName:String
)
