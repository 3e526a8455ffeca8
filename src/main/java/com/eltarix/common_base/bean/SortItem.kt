package com.eltarix.common_base.bean

/**
 * All fields, including isCheck, are mutable and take part in equals and hashCode.
 */
data class SortItem(var sortType: String, var sortCode: Int, var isCheck: Boolean = false)
