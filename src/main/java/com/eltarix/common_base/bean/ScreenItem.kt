package com.eltarix.common_base.bean

/**
 * endAmount may be null while beginAmount may not; check also affects equality.
 */
data class ScreenItem(val beginAmount: Int, val endAmount: Int?, var check: Boolean = false) {
    /** isCheck is the name TabMessage uses for check. */
    @set:JvmName("setIsCheck")
    var isCheck: Boolean
        get() = check
        set(value) { check = value }
}
