/*
 * Data holder pairing an integer id and key name with an android.graphics.Color value.
 */
package com.eltarix.common_base.bean

import android.graphics.Color

data class HotBean(
    var id: Int,
    var keyName: String,
    var color: Color
)
