package com.eltarix.common_base.bean

/**
 * check is nullable and defaults to false, so readers must treat null as unchecked.
 */
data class InforTypeData constructor(
        val name: String,
        val id: Int?,
        var check: Boolean? = false) {
    /** isCheck, type_id and type_name are the names TabMessage uses; a null check reads as false. */
    @set:JvmName("setIsCheck")
    var isCheck: Boolean
        get() = check == true
        set(value) { check = value }
    val type_id: Int? get() = id
    val type_name: String get() = name
}
