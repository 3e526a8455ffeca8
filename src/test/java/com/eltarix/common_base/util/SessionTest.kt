/*
 * Checks that SpUtils keeps the token and the logged-in user in the "eltarix_sp" preferences file,
 * and that UserInfoManager reads the user back from there. It also checks the phone and e-mail
 * patterns of RegexUtils.
 */
package com.eltarix.common_base.util

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.eltarix.common_base.bean.UserLoginBean
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionTest {

    @Test
    fun loginIsKeptInThePreferencesFileUntilTheTokenIsRemoved() {
        val sp = SpUtils.getInstance()
        sp.putString("token", "tok-1")
        // The bean is expected to be stored as Gson JSON under the "userInfor" key, which the raw
        // read below parses again.
        sp.saveUserInfor(Gson().fromJson("""{"userId":7,"username":"zhang","isBusinessUser":1,"memberLevel":2}""",
            UserLoginBean::class.java))

        // What a restarted process reads: the same preferences file, parsed afresh.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("eltarix_sp", Context.MODE_PRIVATE)
        assertEquals("tok-1", prefs.getString("token", null))
        assertEquals(7, Gson().fromJson(prefs.getString("userInfor", null), UserLoginBean::class.java).userId)
        // token and business read as booleans. token is true once a token string is stored, and
        // business is true once the saved user has isBusinessUser set to 1.
        assertTrue(sp.token)
        assertTrue(sp.business)
        assertEquals(2, UserInfoManager.getInstance().userInfor!!.memberLevel)

        // After removeToken, token must be false and tokenMsg the empty string rather than null.
        sp.removeToken()
        assertFalse(sp.token)
        assertEquals("", sp.tokenMsg)
    }

    @Test
    fun noSavedUserMeansNoUser() {
        // An empty "userInfor" value must give a null user rather than a parse failure.
        SpUtils.getInstance().putString("userInfor", "")
        assertNull(UserInfoManager.getInstance().userInfor)
    }

    @Test
    fun phoneAndEmailRules() {
        assertTrue(RegexUtils.isMobile("13812345678"))
        // A second digit of 2 is refused, ten digits are refused, and null is refused without
        // throwing.
        assertFalse(RegexUtils.isMobile("12812345678"))
        assertFalse(RegexUtils.isMobile("1381234567"))
        assertFalse(RegexUtils.isMobile(null))
        assertTrue(RegexUtils.isEmail("li.ming@example.cn"))
        // A domain with no dot is refused, and so is an address with nothing before the @.
        assertFalse(RegexUtils.isEmail("li.ming@example"))
        assertFalse(RegexUtils.isEmail("@example.cn"))
    }
}
