package com.eltarix.common_base.bean

/**
 * Toggling check alters equals and hashCode, which matters if instances sit in hashed collections.
 */
data class TimeSigningItem(
    val signing: String,
    val signingCode: Int,
    var check: Boolean = false
) {
    /** isCheck is the name TabMessage uses for check. */
    @set:JvmName("setIsCheck")
    var isCheck: Boolean
        get() = check
        set(value) { check = value }
}
