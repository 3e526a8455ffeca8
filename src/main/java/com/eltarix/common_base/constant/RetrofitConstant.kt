package com.eltarix.common_base.constant

import com.eltarix.common_base.util.SharedPreferenceUtils

/**
 * Cookie helpers of RetrofitHelper: the login response's values are kept per host and sent back
 * on later requests to that host.
 */
object RetrofitConstant {

    /** Joins the header values into one "a;b;c" string, each distinct part once, in order. */
    fun encodeCookie(cookies: List<String>): String {
        val parts = LinkedHashSet<String>()
        for (cookie in cookies) {
            cookie.split(";").map { it.trim() }.filter { it.isNotEmpty() }.forEach { parts.add(it) }
        }
        return parts.joinToString(";")
    }

    /** Stores the cookie string under the host name. */
    fun saveCookie(cookie: String?, domain: String?) {
        if (domain.isNullOrEmpty()) return
        var spDomain: String by SharedPreferenceUtils(domain, "")
        spDomain = cookie ?: ""
    }
}
