/*
 * Holds areaIds and areaNames as two immutable strings, compared by value.
 */
package com.eltarix.common_base.bean

data class UserDefaultRegionDto(
    val areaIds: String,
    val areaNames: String
)
