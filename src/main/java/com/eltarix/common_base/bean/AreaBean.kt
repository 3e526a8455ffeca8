/*
 * Immutable holder of an integer id and name, plus a mutable list of Children.
 */
package com.eltarix.common_base.bean

data class AreaBean(
    val children: ArrayList<Children>,
    val id: Int,
    val name: String
)
