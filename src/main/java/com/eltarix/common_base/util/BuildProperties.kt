/*
 * Loads the system partition's build.prop into a Properties held in the companion and exposes read
 * methods over it. newInstance must run first. Each call replaces the shared Properties, and every
 * instance method reads that shared copy, so all instances see the latest load. Calling a method
 * before any load fails on the !! check.
 */
package com.eltarix.common_base.util

import android.os.Environment
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Enumeration
import java.util.Properties

class BuildProperties {
    @Throws(IOException::class)
    fun containsKey(key: Any): Boolean {
        return properties!!.containsKey(key)
    }

    fun containsValue(value: Any): Boolean {
        return properties!!.containsValue(value)
    }

    fun entrySet(): MutableSet<MutableMap.MutableEntry<Any, Any>> {
        return properties!!.entries
    }

    fun getProperty(name: String): String {
        return properties!!.getProperty(name)
    }

    /**
     * Returns defaultValue when name is absent, unlike the one-argument form.
     */
    fun getProperty(name: String, defaultValue: String?): String? {
        return properties!!.getProperty(name, defaultValue)
    }

    fun isEmpty(): Boolean {
        return properties!!.isEmpty()
    }

    fun keys(): Enumeration<Any> {
        return properties!!.keys()
    }

    fun keySet(): MutableSet<Any> {
        return properties!!.keys
    }

    fun size(): Int {
        return properties!!.size
    }

    fun values(): MutableCollection<Any> {
        return properties!!.values
    }

    companion object {
        /**
         * Shared by all instances; null until newInstance has loaded the file.
         */
        private var properties: Properties? = null

        @Throws(IOException::class)
        fun newInstance(): BuildProperties {
            properties = Properties()
            properties!!.load(
                    FileInputStream(
                            File(
                                    Environment.getRootDirectory(),
                                    "build.prop"
                            )
                    )
            )
            return BuildProperties()
        }
    }
}
