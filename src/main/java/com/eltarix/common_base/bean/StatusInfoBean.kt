/*
 * Same code and message pair as StatusInfo, but both fields are reassignable.
 */
package com.eltarix.common_base.bean

data class StatusInfoBean(
    var code: Int,
    var msg: String
)
