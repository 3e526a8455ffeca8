/*
 * A thin wrapper over android.util.Base64: encoding uses the NO_WRAP flag and decoding uses the
 * DEFAULT flag.
 */
package com.eltarix.common_base.RSA

/**
 * Base64 without line breaks, so the result can go into headers, JSON and javascript: strings.
 */
object Base64 {

    fun encode(data: ByteArray): String {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP)
    }

    /** Decodes a Base64 string; null gives an empty array. */
    fun decode(str: String?): ByteArray {
        // A null input returns an empty array at once; malformed text still throws
        // IllegalArgumentException from the platform decoder.
        if (str == null) return ByteArray(0)
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT)
    }
}
