/*
 * Mutable record whose six fields, two strings and four ints, all have no defaults.
 */
package com.eltarix.common_base.bean

data class BannerBean(
    var hrefUrl: String,
    var id: Int,
    var intime: Int,
    var orderNum: Int,
    var path: String,
    var type: Int
)
