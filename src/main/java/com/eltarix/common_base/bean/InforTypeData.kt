package com.eltarix.common_base.bean

/**
 * check is nullable and defaults to false, so readers must treat null as unchecked.
 */
data class InforTypeData constructor(
        val name: String,
        val id: Int,
        var check: Boolean? = false)
