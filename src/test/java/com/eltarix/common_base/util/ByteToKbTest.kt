/*
 * Pins ByteToKb.getNetFileSizeDescription: zero and negative sizes show 0B, sizes under 1024 stay
 * in bytes, and larger ones use one decimal in the biggest unit that fits. For example, 1536 is
 * 1.5 × 1024, so it shows 1.5KB.
 */
package com.eltarix.common_base.util

import org.junit.Assert.assertEquals
import org.junit.Test

/** Attachment sizes as the attachment lists show them. */
class ByteToKbTest {

    @Test
    fun sizeIsShownInTheLargestFittingUnit() {
        assertEquals("0B", ByteToKb.getNetFileSizeDescription(0))
        assertEquals("0B", ByteToKb.getNetFileSizeDescription(-5))
        assertEquals("1023B", ByteToKb.getNetFileSizeDescription(1023))
        assertEquals("1.5KB", ByteToKb.getNetFileSizeDescription(1536))
        assertEquals("2.0MB", ByteToKb.getNetFileSizeDescription(2L * 1024 * 1024))
        assertEquals("3.0GB", ByteToKb.getNetFileSizeDescription(3L * 1024 * 1024 * 1024))
    }
}
