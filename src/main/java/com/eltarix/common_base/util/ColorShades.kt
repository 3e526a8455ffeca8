/*
 * Blends two ARGB colours channel by channel by linear interpolation.
 */
package com.eltarix.common_base.util

import android.graphics.Color

object ColorShades {
    /**
     *
     * @param fromColor 起始颜色
     * @param toColor 目标颜色
     * @param fraction 过渡比例
     */
    public fun getCurrentColor(fromColor: Int, toColor: Int, fraction: Float): Int {
        val fromColorSTART_R = Color.red(fromColor)
        val fromColorSTART_B = Color.blue(fromColor)
        val fromColorSTART_G = Color.green(fromColor)
        val fromColorSTART_A = Color.alpha(fromColor)

        val toColorEND_R = Color.red(toColor)
        val toColorEND_B = Color.blue(toColor)
        val toColorEND_G = Color.green(toColor)
        val toColorEND_A = Color.alpha(toColor)

        // Each channel moves fraction of the way from start to end and is then truncated: red
        // going from 0 to 255 at 0.5 gives 127.5, stored as 127. A fraction of 0 returns fromColor
        // and 1 returns toColor.
        val red = fromColorSTART_R + (toColorEND_R - fromColorSTART_R) * fraction
        val blue = fromColorSTART_B + (toColorEND_B - fromColorSTART_B) * fraction
        val green = fromColorSTART_G + (toColorEND_G - fromColorSTART_G) * fraction
        val alpha = fromColorSTART_A + (toColorEND_A - fromColorSTART_A) * fraction

        return Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
    }
}
