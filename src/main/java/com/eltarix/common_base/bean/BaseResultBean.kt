/*
 * Open, so subclasses inherit nullable code, status and msg, each null by default.
 */
package com.eltarix.common_base.bean

open class BaseResultBean {
    val code: Int? = null
    val status: Int? = null
    val msg: String? = null
}
