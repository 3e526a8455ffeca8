/*
 * Holds two mutable Int fields and one mutable Boolean, all required at construction.
 */
package com.eltarix.common_base.bean

data class BadgeBean(var badge: Int, var subCheck:Boolean, var tenderTrace:Int)
