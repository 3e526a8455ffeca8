package com.eltarix.common_base.bean

/**
 * Only check is mutable; equality covers selectName, selectCode and check together.
 */
data class TimeSelectItem(
    val selectName: String,
    val selectCode: String,
    var check: Boolean = false
) {
    /** isCheck is the name TabMessage uses for check. */
    @set:JvmName("setIsCheck")
    var isCheck: Boolean
        get() = check
        set(value) { check = value }
}
