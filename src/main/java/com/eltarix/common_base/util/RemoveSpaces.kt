/*
 * Removes every whitespace character, e.g. " a b\t" becomes "ab".
 */
package com.eltarix.common_base.util

import java.util.regex.Pattern

/**
 * 用于搜索keyword去除全部空白字符
 */
class RemoveSpaces {
    companion object {
        fun remove(s: String): String {
            return Pattern.compile("\\s").matcher(s).replaceAll("")
        }
    }
}
