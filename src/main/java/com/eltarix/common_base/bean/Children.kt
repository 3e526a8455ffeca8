/*
 * Pairs an id and name with a mutable checkNew flag, false by default.
 */
package com.eltarix.common_base.bean

data class Children(
    val id: Int,
    val name: String,
    var checkNew:Boolean=false
)
