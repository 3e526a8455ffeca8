/*
 * Declares a data class with eleven mutable properties, from which Kotlin generates equals,
 * hashCode, toString, copy and componentN.
 */
package com.eltarix.common_base.bean

data class projectCollectBean(
    var areaName: String,
    var collectName: String,
    var collectTime: String,
    var contentid: Int,
    var dataType: String,
    var publishTime: String,
    var title: String,
    var url: String,
    var genjin: Int,
    var jzjd: String,
    var total: Int
)
