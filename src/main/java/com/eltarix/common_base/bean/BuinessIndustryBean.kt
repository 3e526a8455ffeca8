/*
 * Every field has a default, so a response that lacks a field keeps its default (0, null or an
 * empty name). industryArray may also hold null entries.
 */
package com.eltarix.common_base.bean

/**
 * Industry list of the business filter. Entries come either as data (industryName, id) or as
 * industryArray (region, regionid).
 */
data class BuinessIndustryBean(
    val code: Int = 0,
    val msg: String? = null,
    val data: List<Data>? = null,
    val industryArray: List<IndustryArray?>? = null
) {
    data class Data(
        val id: Int = 0,
        val industryName: String = ""
    )

    data class IndustryArray(
        val region: String? = null,
        val regionid: String? = null
    )
}
