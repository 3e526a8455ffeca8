/*
 * Read-only fields start at code 0 with empty msg; data is typed Any, so callers must cast it.
 */
package com.eltarix.common_base.bean

class BaseBean {
    val code = 0
    val msg: String = ""
    val data: Any = ""
}
