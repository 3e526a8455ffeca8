package com.eltarix.common_base.bean

/**
 * The mutable check field takes part in equals and hashCode, so toggling it changes equality.
 */
data class TimeData(
    val name: String,
    val id: Int,
    var check:Boolean = false
) {
    /** isCheck is the name TabMessage uses for check. */
    @set:JvmName("setIsCheck")
    var isCheck: Boolean
        get() = check
        set(value) { check = value }

    /** TabMessage's names for id and name; selectTimeChar is the row's label text as well. */
    val selectCode: Int get() = id
    val selectNmae: String get() = name
    val selectTimeChar: String get() = name
}
