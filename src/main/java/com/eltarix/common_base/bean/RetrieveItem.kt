package com.eltarix.common_base.bean

/**
 * check defaults to false and is part of equals, so toggling it changes equality.
 */
data class RetrieveItem(val retrieve: String, val retrieveCode: Int, var check: Boolean = false)
