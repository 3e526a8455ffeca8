/*
 * Groups AppInTheZone entries under an Int messageType, with the list empty by default.
 */
package com.eltarix.common_base.bean

data class AppInTheZoneS(
    val appInTheZoneList: List<AppInTheZone> = ArrayList(),
    val messageType: Int
)
