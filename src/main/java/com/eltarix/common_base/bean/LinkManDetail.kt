/*
 * Immutable holder of a nullable name and phone, an integer type, and an optional
 * businessUntilMd5.
 */
package com.eltarix.common_base.bean

data class LinkManDetail(
    val name: String?,
    val phone: String?,
    val type: Int,
    val businessUntilMd5: String? = null
)
