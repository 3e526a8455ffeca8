/*
 * Holds seventeen values, ten Int and seven String; none has a default, so each must be passed,
 * and equality compares all.
 */
package com.eltarix.common_base.bean

data class ZdyVipTraces(
    val bywho: Int,
    val cantj: Int,
    val flag: Int,
    val gjsm: Int,
    val i_detail: String,
    val i_suggestion: String,
    val id: Int,
    val intime: Int,
    val jzjd: String,
    val rel_mac: String,
    val rel_prj: String,
    val status: Int,
    val tophone: String,
    val totype: Int,
    val towho: String,
    val uptime: Int,
    val vipid: Int
)
