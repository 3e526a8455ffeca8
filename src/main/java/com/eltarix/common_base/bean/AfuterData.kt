/*
 * Immutable name and id pair whose isCheck flag defaults to false when omitted.
 */
package com.eltarix.common_base.bean

data class AfuterData(val name: String, val id: Int, val isCheck: Boolean = false)
