package com.eltarix.common_base.bean

/**
 * Toggling check alters equals and hashCode, which matters if instances sit in hashed collections.
 */
data class TimeSigningItem(
    val signing: String,
    val signingCode: Int,
    var check: Boolean = false
)
