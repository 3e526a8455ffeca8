/*
 * Holds nullable read-only msg and status, both null by default; the class is final.
 */
package com.eltarix.common_base.bean

class BaseStatusBean {
    val msg: String? = null
    val status: Int? = null
}
