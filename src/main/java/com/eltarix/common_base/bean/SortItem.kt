package com.eltarix.common_base.bean

/**
 * All fields, including isCheck, are mutable and take part in equals and hashCode.
 */
data class SortItem(var sortType: String, var sortCode: Int, var isCheck: Boolean = false) {
    /** The names TabMessage uses: isCk for isCheck, code for sortCode, selectNmae for sortType. */
    var isCk: Boolean
        get() = isCheck
        set(value) { isCheck = value }
    val code: Int get() = sortCode
    val selectNmae: String get() = sortType

    /** Getter/setter-style calls (ComprehensiveRankingClickListener). */
    @JvmName("sortTypeValue") fun getSortType() = sortType
    @JvmName("sortCodeValue") fun getSortCode() = sortCode
    @JvmName("checkTo") fun setCheck(check: Boolean) { isCheck = check }
}
