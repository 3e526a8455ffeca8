/*
 * Mutable data holder for one collected record; ownerType is its only nullable property and
 * defaults to null, so callers may leave it out.
 */
package com.eltarix.common_base.bean

data class VipCollectBean(
    var areaName: String,
    var catid: Int,
    var collectName: String,
    var collectTime: String,
    var contentid: Int,
    var datatype: String,
    var ownerType: String? = null,
    var publishTime: String,
    var url: String,
    var title: String,
    var total: Int,
    var dataType: String,
    var jzjd: String,
    var genjin: String
)
