/*
 * Provides a per-installation identifier that is created and stored on the first read.
 */
package com.eltarix.common_base.util

import java.util.UUID

/**
 * Device identifier: a random UUID made on first use and kept in SharedPreferences, so it stays
 * the same until the app data is cleared.
 */
object UserUuidCode {

    val uuid: String
        /**
         * Synchronized so that two concurrent first reads cannot each create and store a different
         * UUID.
         */
        @Synchronized get() {
            val sp = SpUtils.getInstance()
            var id = sp.getString("uuid", "")
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString()
                sp.putString("uuid", id)
            }
            return id
        }

    @JvmName("obtainUuid")
    fun getUuid(): String = uuid
}
