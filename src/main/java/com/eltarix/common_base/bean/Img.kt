/*
 * Holds one image URL string as an immutable value.
 */
package com.eltarix.common_base.bean

data class Img(val imgUrl: String)
