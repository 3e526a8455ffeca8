/*
 * Carries one phone code string as an immutable value with generated equality.
 */
package com.eltarix.common_base.bean

data  class GetPhoneNumber(val phoneCode:String)
