/*
 * Mutable name and position pair, Serializable because both of its fields are strings.
 */
package com.eltarix.common_base.bean

import java.io.Serializable

data class Linkman(
    var name: String,
    var position: String
) : Serializable
