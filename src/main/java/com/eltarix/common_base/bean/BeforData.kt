/*
 * Named node with an id and AfuterData children; Check defaults to false and num to 0.
 */
package com.eltarix.common_base.bean

data class BeforData(
    val name: String,
    val id: Int,
    val children: List<AfuterData>,
    val Check: Boolean = false,
    val num: Int = 0
)
