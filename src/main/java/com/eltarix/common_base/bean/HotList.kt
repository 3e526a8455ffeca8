/*
 * Data holder with a mutable integer id and key name, but no color.
 */
package com.eltarix.common_base.bean

data class HotList(var id: Int, var keyName: String)
