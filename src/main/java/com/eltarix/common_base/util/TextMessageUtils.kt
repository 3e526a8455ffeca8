/*
 * Turns multi-line text into a single line.
 */
package com.eltarix.common_base.util

object TextMessageUtils {

    /** Removes line breaks and the blank space around them, and trims the result. */
    fun clearBlankLine(str: String?): String {
        if (str == null) return ""
        // Breaks are removed, not replaced by a space: "Line one  \r\n  two" becomes "Line
        // onetwo".
        return str.replace(Regex("\\s*[\\r\\n]+\\s*"), "").trim()
    }
}
