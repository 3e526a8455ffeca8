/*
 * Holds a display name paired with its code, compared by value.
 */
package com.eltarix.common_base.bean

data class Dic(val name: String,val code: String)
