/*
 * Lets a property be declared with by SharedPreferenceUtils(key, default), so reads and writes go
 * straight to the shared preferences file. The runtime type of default picks the typed getter, so
 * one key must always hold one type; reading it with a different typed getter throws
 * ClassCastException.
 */
package com.eltarix.common_base.util

import android.content.Context
import android.content.SharedPreferences
import com.eltarix.common_base.base.BaseApplication
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate on the app's SharedPreferences file: reads name (or default when unset) and
 * writes on assignment. The value type follows default (String, Int, Long, Float or Boolean).
 */
class SharedPreferenceUtils<T>(private val name: String, private val default: T) : ReadWriteProperty<Any?, T> {

    /**
     * The file is opened on first use, not at construction, and this delegate then reuses it.
     */
    private val prefs: SharedPreferences by lazy {
        BaseApplication.context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        @Suppress("UNCHECKED_CAST")
        return with(prefs) {
            // The branch is on default, not on T, because T is erased at run time; a null default
            // or a type such as Set falls to the throwing branch.
            when (default) {
                is String -> getString(name, default) ?: default
                is Int -> getInt(name, default)
                is Long -> getLong(name, default)
                is Float -> getFloat(name, default)
                is Boolean -> getBoolean(name, default)
                else -> throw IllegalArgumentException("Unsupported preference type")
            } as T
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        with(prefs.edit()) {
            // apply updates the in-memory values at once and writes the file in the background, so
            // a read right after the assignment already sees the new value.
            when (value) {
                is String -> putString(name, value)
                is Int -> putInt(name, value)
                is Long -> putLong(name, value)
                is Float -> putFloat(name, value)
                is Boolean -> putBoolean(name, value)
                else -> throw IllegalArgumentException("Unsupported preference type")
            }.apply()
        }
    }
}
