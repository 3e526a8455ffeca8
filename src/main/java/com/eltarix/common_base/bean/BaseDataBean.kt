/*
 * Holds nullable read-only code and msg, both defaulting to null.
 */
package com.eltarix.common_base.bean

class BaseDataBean {
    val code: Int? = null
    val msg: String? = null
}
