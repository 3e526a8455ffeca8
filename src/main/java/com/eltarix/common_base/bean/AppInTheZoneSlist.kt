/*
 * Wraps AppInTheZoneS groups in one list, which is empty when omitted.
 */
package com.eltarix.common_base.bean

data class AppInTheZoneSlist(
    val list: List<AppInTheZoneS> = ArrayList()
)
