/*
 * Holds regex patterns and character lists for checking user input. The three matchers return
 * false for null and otherwise need the whole string to match.
 */
package com.eltarix.common_base.util

object RegexUtils {

    /** Whole-password rule: 6 to 20 characters containing at least one letter and one digit. */
    const val REG_SYMBOL_CONTAINS = "^(?=.*[A-Za-z])(?=.*\\d).{6,20}$"

    /** One or more letters or digits. */
    const val NUMBWER_LETTER = "^[A-Za-z0-9]+$"

    /** Symbols a password may contain besides letters and digits. */
    const val REG_SYMBOL_BELONG = "~!@#$%^&*()_+-=[]{}|;:,.<>?/"

    /** Punctuation (ASCII and Chinese) and spaces that a business keyword must not contain. */
    const val no_add_specorr = " `~!@#$%^&*()_+-=[]{}\\|;:'\",.<>/?，。、；：？！“”‘’（）【】《》…—·"

    /**
     * 13812345678 matches: a 1, then a digit from 3 to 9, then nine digits. 12812345678 fails on
     * the second digit, and 10 or 12 digits fail the length.
     */
    private const val REGEX_MOBILE = "^1[3-9]\\d{9}$"
    private const val REGEX_EMAIL = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$"
    /**
     * Any digit, space or punctuation mark makes the match fail, and the empty string fails too
     * because + needs at least one character.
     */
    private const val REGEX_NO_NUMBER = "^[\\u4e00-\\u9fa5A-Za-z]+$"

    /** Mainland China mobile number: 11 digits starting with 13 to 19. */
    fun isMobile(mobile: String?): Boolean {
        // matches needs the entire string to fit the pattern, which is compiled again on every
        // call.
        return mobile != null && mobile.matches(REGEX_MOBILE.toRegex())
    }

    fun isEmail(email: String?): Boolean {
        return email != null && email.matches(REGEX_EMAIL.toRegex())
    }

    /** Only Chinese characters and letters (used for personal names). */
    fun isNoNumber(str: String?): Boolean {
        return str != null && str.matches(REGEX_NO_NUMBER.toRegex())
    }
}
