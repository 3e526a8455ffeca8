/*
 * Seven String properties plus a mutable ExpressData list, every property a non-null var.
 */
package com.eltarix.common_base.bean

data class ExpressInformation(
    var com: String,
    var condition: String,
    var ischeck: String,
    var message: String,
    var nu: String,
    var state: String,
    var status: String,
    var data: MutableList<ExpressData>
)
