/*
 * Gives Java code a static entry point, through @JvmStatic, to the shared isOrNull extension for
 * strings.
 */
package com.eltarix.eltarix.utils

import com.eltarix.common_base.util.isOrNull

//字符串是否有内容
class Visib {

    companion object {

        /**
         * True when the string is non-null and non-empty.
         */
        @JvmStatic
        fun isNoNull(s: String?): Boolean {
            return s.isOrNull()
        }

    }
}
