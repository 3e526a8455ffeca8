package com.eltarix.common_base.bean

/**
 * check defaults to false and is part of equals, so toggling it changes equality.
 */
data class RetrieveItem(val retrieve: String, val retrieveCode: Int, var check: Boolean = false) {
    /** isCheck is the name TabMessage uses for check. */
    @set:JvmName("setIsCheck")
    var isCheck: Boolean
        get() = check
        set(value) { check = value }

    /** code is the name TabMessage uses for retrieveCode. */
    val code: Int get() = retrieveCode
}
