/*
 * Immutable record of ten fields: rank, two counts, an area id, and three keyword-and-count pairs.
 */
package com.eltarix.common_base.bean

data class AreaHeaderMessage(
    val areaRank: Int,
    val dayUpNumber: Int,
    val firstKeyWord: String,
    val firstKeyWordUpNumber: Int,
    val secondKeyWord: String,
    val secondKeyWordUpNumber: Int,
    val sevenDaysUp: Int,
    val thirdKeyWord: String,
    val thirdKeyWordUpNumber: Int,
    val areaId: Int
)
