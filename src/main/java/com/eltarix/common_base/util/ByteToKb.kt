/*
 * Formats a byte count with the largest fitting binary unit and one decimal place: 1536 gives
 * "1.5KB" and 1048576 gives "1.0MB".
 */
package com.eltarix.common_base.util

import java.text.DecimalFormat

object ByteToKb {

    fun getNetFileSizeDescription(size: Long): String {
        val bis = StringBuffer()
        val formater = DecimalFormat("###.0")
        if (size >= 1024 * 1024 * 1024) {
            var gbsize = size / (1024.0 * 1024.0 * 1024.0)
            bis.append(formater.format(gbsize))
            bis.append("GB")
        } else if (size >= 1024 * 1024) {
            var mbsize = size / (1024.0 * 1024.0)
            bis.append(formater.format(mbsize))
            bis.append("MB")
        } else if (size >= 1024) {
            var kbsize = size / 1024.0
            bis.append(formater.format(kbsize))
            bis.append("KB")
        } else if (size < 1024) {
            // Zero and negative sizes both print as "0B"; other sizes below 1024 print as whole
            // bytes without decimals.
            if (size <= 0) {
                bis.append("0B")
            } else {
                bis.append(size.toInt().toString())
                bis.append("B")
            }
        }
        return bis.toString()
    }

}
