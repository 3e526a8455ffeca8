/*
 * Reads the build's manufacturer and brand and folds them into one of six fixed names; getRomInfo
 * only wraps that name.
 */
package com.eltarix.module_home.util

import android.os.Build

/**
 * Tells which phone maker's system the app runs on, by the names the push code switches on:
 * "huawei", "xiaomi", "oppo", "vivo", "meizu", or "other" for every other maker.
 */
object RomUtils {

    class RomInfo(val name: String)

    @JvmStatic
    fun getRomInfo(): RomInfo = RomInfo(getRomName())

    @JvmStatic
    fun getRomName(): String {
        /**
         * Joining both fields means a match in either one counts. Branches are tried top to
         * bottom, so text matching words of two branches returns the earlier branch, and no match
         * gives other.
         */
        val maker = (Build.MANUFACTURER + " " + Build.BRAND).lowercase()
        return when {
            maker.contains("huawei") || maker.contains("honor") -> "huawei"
            maker.contains("xiaomi") || maker.contains("redmi") -> "xiaomi"
            maker.contains("oppo") || maker.contains("realme") || maker.contains("oneplus") -> "oppo"
            maker.contains("vivo") -> "vivo"
            maker.contains("meizu") -> "meizu"
            else -> "other"
        }
    }
}
