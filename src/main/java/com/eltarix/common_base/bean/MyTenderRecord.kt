/*
 * Pairs a total count with a MutableList of RecordList, which can be replaced or edited in place.
 */
package com.eltarix.common_base.bean

data class MyTenderRecord(
    var total: Int,
    var data: MutableList<RecordList>
)
