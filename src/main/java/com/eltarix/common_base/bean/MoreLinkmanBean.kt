/*
 * Holds one contact name, whose phone and mobile both default to null when omitted.
 */
package com.eltarix.common_base.bean

data class MoreLinkmanBean(
      val linkMan: String,
      val phone: String? = null,
      val mobile:String? = null
)
