/*
 * Wraps a list of HotList entries in one data property.
 */
package com.eltarix.common_base.bean

data class HomeHotList(
    var data: List<HotList>
)
