/*
 * Immutable id-name pair whose nullable check flag defaults to false when omitted.
 */
package com.eltarix.common_base.bean

data class AreadItem(
    val areadId:String,
    val areadName:String,
    val check:Boolean? = false,

    )
