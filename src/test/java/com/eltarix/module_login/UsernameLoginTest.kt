/*
 * Checks the user name and password login under Robolectric using the LoginApp helpers. Each test
 * opens the phone login, follows its password-login link to UsernameLoginActivity, ticks the
 * agreement box, fills in the name and password and taps login. It then reads the outcome from
 * toasts, the stored token, UserInfoManager's user and LoginApp.posted. begin and end wrap every
 * test around LoginApp's setup and teardown.
 */
package com.eltarix.module_login

import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.module_login.LoginApp.idleUntil
import com.eltarix.module_login.LoginApp.nextStarted
import com.eltarix.module_login.LoginApp.open
import com.eltarix.module_login.LoginApp.openLogin
import com.eltarix.module_login.LoginApp.tap
import com.eltarix.module_login.LoginApp.toasted
import com.eltarix.module_login.LoginApp.token
import com.eltarix.module_login.LoginApp.type
import com.eltarix.module_login.ui.activity.PhoneLoginActivity
import com.eltarix.module_login.ui.activity.UsernameLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user name and password login, opened from the phone login's "password login" link. */
@RunWith(RobolectricTestRunner::class)
class UsernameLoginTest {

    @Before
    fun begin() = LoginApp.begin()

    @After
    fun end() = LoginApp.end()

    private lateinit var phoneLogin: PhoneLoginActivity

    /**
     * The agreement box is ticked before any login tap. phoneLogin is kept in a field so the
     * success test can check that the phone login closes along with this screen.
     */
    private fun openPasswordLogin(): UsernameLoginActivity {
        phoneLogin = openLogin()
        tap(phoneLogin.findViewById(R.id.pwd_login))
        val screen = open<UsernameLoginActivity>(nextStarted(UsernameLoginActivity::class.java))
        tap(screen.findViewById(R.id.xuanzhong_xieyi))
        return screen
    }

    private fun logIn(screen: UsernameLoginActivity, user: String, password: String) {
        type(screen.findViewById(R.id.edit_username), user)
        type(screen.findViewById(R.id.edit_password), password)
        tap(screen.findViewById(R.id.userNameLogin))
    }

    @Test
    fun aUserLogsInWithNameAndPassword() {
        val screen = openPasswordLogin()
        logIn(screen, "zhangwei", "zw123456")
        // The login finishes asynchronously, so the test waits for the name screen to finish
        // before it checks the token, the user and the posted event.
        idleUntil { screen.isFinishing }
        assertTrue(phoneLogin.isFinishing)
        assertTrue(toasted("登录成功!"))
        assertTrue(token().isNotEmpty())
        assertEquals(1001, UserInfoManager.getInstance().userInfor!!.userId)
        assertTrue("LOGIN_SUCCESS_CODE" in LoginApp.posted)
        // The name and password went out with the login and are not left in the preferences.
        assertEquals("", SpUtils.getInstance().getString("Authorization_username", ""))
    }

    @Test
    fun aWrongPasswordShowsTheServersRefusal() {
        val screen = openPasswordLogin()
        logIn(screen, "zhangwei", "zw000000")
        // On a refusal the test waits only for the toast. The screen must stay open and the token
        // must stay empty.
        idleUntil { toasted("用户名或密码错误") }
        assertFalse(screen.isFinishing)
        assertEquals("", token())
    }

    @Test
    fun theNameIsNeededAndThePasswordHas6To20Characters() {
        val screen = openPasswordLogin()
        // All three attempts run on the same screen: an empty name, a 5-character password, then a
        // 21-character one. The last two raise the same toast, so a count of 2 shows the long
        // password is refused too.
        logIn(screen, "", "zw123456")
        assertTrue(toasted("账号不可为空"))
        logIn(screen, "zhangwei", "zw123")
        assertTrue(toasted("请输入6-20位数字或字母"))
        logIn(screen, "zhangwei", "zw1234567890123456789")
        assertEquals(2, LoginApp.toastCount("请输入6-20位数字或字母"))
        assertFalse(screen.isFinishing)
        assertEquals("", token())
    }
}
