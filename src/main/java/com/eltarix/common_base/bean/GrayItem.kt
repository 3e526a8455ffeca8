/*
 * Holds area ids and area names, each packed into one string.
 */
package com.eltarix.common_base.bean

data class GrayItem(
        val areaIds: String,
        val areaNames: String)
