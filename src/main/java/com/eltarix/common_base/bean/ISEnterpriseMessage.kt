/*
 * Immutable holder of two boolean flags; the data class compares instances by value.
 */
package com.eltarix.common_base.bean

data class ISEnterpriseMessage(val isCreateSub: Boolean, val isOldUser: Boolean)
