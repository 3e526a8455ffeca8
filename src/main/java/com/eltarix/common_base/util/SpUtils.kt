/*
 * Acts as the app's central key-value store: one process-wide instance over a single private
 * preferences file, with typed put and get helpers and named accessors for the session, the saved
 * user and settings. Login state is derived, not stored: token is true exactly while a non-empty
 * token string is present. Saving a user writes its JSON and the business flag in one edit.
 * UserInfoManager reads the same "userInfor" key back, so both must keep that key name.
 */
package com.eltarix.common_base.util

import android.content.Context
import android.content.SharedPreferences
import com.eltarix.common_base.base.BaseApplication
import com.eltarix.common_base.bean.UserLoginBean
import com.google.gson.Gson

/**
 * Name of the preferences file that holds the session, the user info and the small settings the
 * screens keep between launches. SharedPreferenceUtils reads and writes the same file.
 */
internal const val SP_FILE_NAME = "eltarix_sp"

/**
 * Key-value store on SharedPreferences. The token saved under "token" marks a logged-in session;
 * the user info is kept as JSON under "userInfor" and read back by UserInfoManager.
 */
class SpUtils private constructor() {

    /**
     * This is a getter, so every access asks BaseApplication.context for the file instead of
     * keeping it in a field.
     */
    private val sp: SharedPreferences
        get() = BaseApplication.context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE)

    companion object {
        // The SYNCHRONIZED lazy creates the single instance only once, even when threads race on
        // first access.
        val instance: SpUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { SpUtils() }

        // Kotlin callers write SpUtils.getInstance(); Java callers reach the property getter
        // through SpUtils.Companion.getInstance().
        @JvmName("obtainInstance")
        fun getInstance(): SpUtils = instance
    }

    /** The stored token, or "" when there is none. */
    val tokenMsg: String
        get() = getString("token", "")

    /**
     * The tokenMsg property already compiles to getTokenMsg(), so this function needs a different
     * JVM name to avoid a clash.
     */
    @JvmName("obtainTokenMsg")
    fun getTokenMsg(): String = tokenMsg

    /** True while a token is stored, that is while a user is logged in. */
    val token: Boolean
        get() = tokenMsg.isNotEmpty()

    /**
     * The token property's getter already has the JVM name getToken(), so this function is renamed
     * to hasToken for the JVM.
     */
    @JvmName("hasToken")
    fun getToken(): Boolean = token

    /** Whether the last saved user is a business-manager user (isBusinessUser == 1). */
    val business: Boolean
        get() = getBoolean("business", false)

    fun removeToken() {
        // Only the token is removed; the user JSON and the business flag stay until they are
        // overwritten.
        sp.edit().remove("token").apply()
    }

    /** Keeps the logged-in user's info; UserInfoManager parses it back. */
    fun saveUserInfor(userInfor: UserLoginBean?) {
        // A null user leaves the stored info unchanged rather than clearing it. Any isBusinessUser
        // value other than 1 stores business as false.
        if (userInfor == null) return
        sp.edit()
            .putString("userInfor", Gson().toJson(userInfor))
            .putBoolean("business", userInfor.isBusinessUser == 1)
            .apply()
    }

    /** The personal-information screen refreshes the same stored user info. */
    fun saveMineUserInfor(userInfor: UserLoginBean?) {
        saveUserInfor(userInfor)
    }

    /** Remembers the address the user last exported data to. */
    fun saveUserEmail(email: String?) {
        // Stored under "userEmail"; a null email removes that key through putString.
        putString("userEmail", email)
    }

    fun putString(key: String, value: String?) {
        // Passing null as the value removes the key, as SharedPreferences defines it.
        sp.edit().putString(key, value).apply()
    }

    fun getString(key: String, defValue: String): String {
        // The elvis covers the platform's nullable return type, so callers always get a non-null
        // String.
        return sp.getString(key, defValue) ?: defValue
    }

    fun putInt(key: String, value: Int) {
        sp.edit().putInt(key, value).apply()
    }

    fun getInt(key: String, defValue: Int): Int {
        return sp.getInt(key, defValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return sp.getBoolean(key, defValue)
    }
}
