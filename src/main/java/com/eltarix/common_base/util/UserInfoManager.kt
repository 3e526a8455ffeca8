/*
 * Holds one instance that turns the user JSON stored in preferences into a UserLoginBean and keeps
 * the last parse. Repeated reads then cost only a preferences lookup and a string comparison.
 * Every read checks storage again, so a new save shows up on the next access.
 */
package com.eltarix.common_base.util

import com.eltarix.common_base.bean.UserLoginBean
import com.google.gson.Gson

/**
 * Gives the logged-in user as saved by SpUtils.saveUserInfor, or null when nothing is saved.
 */
class UserInfoManager private constructor() {

    private var cachedJson: String? = null
    private var cachedUser: UserLoginBean? = null

    companion object {
        val instance: UserInfoManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { UserInfoManager() }

        @JvmName("obtainInstance")
        fun getInstance(): UserInfoManager = instance
    }

    /** Parsed again only when the stored JSON has changed since the last read. */
    val userInfor: UserLoginBean?
        @Synchronized get() {
            val json = SpUtils.getInstance().getString("userInfor", "")
            // The comparison is on the text itself, so any change to the stored JSON, including
            // clearing it to "", triggers a new parse. cachedJson starts as null, so the first
            // read always parses.
            if (json != cachedJson) {
                // Empty and malformed JSON both give null, and that null stays cached until the
                // stored text changes.
                cachedUser = if (json.isEmpty()) null else try {
                    Gson().fromJson(json, UserLoginBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                cachedJson = json
            }
            return cachedUser
        }

    @JvmName("obtainUserInfor")
    fun getUserInfor(): UserLoginBean? = userInfor
}
