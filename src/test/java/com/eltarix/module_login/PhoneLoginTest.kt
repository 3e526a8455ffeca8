/*
 * Drives the phone login end to end. Each test opens the login from the home's guarded tab, types
 * the number, ticks the agreement and passes the slider to get a code from the server, then types
 * that code. The number chosen decides which of the server's outcomes the test meets: one account,
 * several accounts, no account, a new registration or a wrong code. Results are checked through
 * toasts, the stored token and user, events on the bus and the next screen the app starts.
 */
package com.eltarix.module_login

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.eltarix.activity.HomeActivity
import com.eltarix.module_home.ui.activity.XieyiActivity
import com.eltarix.module_login.LoginApp.codeSentTo
import com.eltarix.module_login.LoginApp.idleUntil
import com.eltarix.module_login.LoginApp.nextStarted
import com.eltarix.module_login.LoginApp.open
import com.eltarix.module_login.LoginApp.openLogin
import com.eltarix.module_login.LoginApp.passSlider
import com.eltarix.module_login.LoginApp.server
import com.eltarix.module_login.LoginApp.tap
import com.eltarix.module_login.LoginApp.toasted
import com.eltarix.module_login.LoginApp.token
import com.eltarix.module_login.LoginApp.type
import com.eltarix.module_login.ui.activity.AccountListActivity
import com.eltarix.module_login.ui.activity.CompleteMessageActivity
import com.eltarix.module_login.ui.activity.PhoneLoginActivity
import com.eltarix.module_login.ui.activity.UsernameLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The phone login reached from the mine tab, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {

    /**
     * Resets shared state so toasts, dialogs and events from another test are not counted.
     */
    @Before
    fun begin() = LoginApp.begin()

    @After
    fun end() = LoginApp.end()

    /** Agrees to the terms, asks for a code for the phone, passes the slider; the code the stand-in sent. */
    private fun getCode(login: PhoneLoginActivity, phone: String): String {
        // Remembered so codeSentTo waits for a code newer than one this number already got during
        // the run.
        val before = server.lastCode(phone)
        type(login.findViewById(R.id.edit_phone), phone)
        // Without the ticked agreement, the code request stops at the warning.
        tap(login.findViewById(R.id.xuanzhong_xieyi))
        tap(login.findViewById(R.id.obtain_security))
        // The code is sent only once the slider is passed.
        passSlider()
        return codeSentTo(phone, before)
    }

    private fun logIn(login: PhoneLoginActivity, code: String) {
        type(login.findViewById(R.id.edit_pwd), code)
        tap(login.findViewById(R.id.phoneLoginButton))
    }

    @Test
    fun aPhoneWithOneAccountLogsInAndHomeIsTold() {
        val login = openLogin()
        logIn(login, getCode(login, "13800000001"))
        // The login screen finishing marks the end of the reply handling; toast, token and user
        // are set by then.
        idleUntil { login.isFinishing }
        assertTrue(toasted("登录成功！"))
        assertTrue(token().isNotEmpty())
        assertEquals("zhangwei", UserInfoManager.getInstance().userInfor!!.username)
        // The login-success tag the app posts on the bus.
        assertTrue("LOGIN_SUCCESS_CODE" in LoginApp.posted)
    }

    @Test
    fun aPhoneWithSeveralAccountsLetsTheUserPickOne() {
        val login = openLogin()
        logIn(login, getCode(login, "13800000002"))
        // With several accounts the app opens the account chooser instead of finishing.
        val chooser = open<AccountListActivity>(nextStarted(AccountListActivity::class.java))
        val rows = chooser.findViewById<RecyclerView>(R.id.account_list)
        // Waits for both accounts; the names are compared in the order the server lists them.
        idleUntil { rows.childCount == 2 }
        val names = (0 until 2).map { rows.getChildAt(it).findViewById<TextView>(R.id.account_name).text.toString() }
        assertEquals(listOf("lina", "wangqiang"), names)
        // The state label's text ends with a space.
        assertEquals("付费会员-子账号 ", rows.getChildAt(1).findViewById<TextView>(R.id.account_state).text.toString())
        // Picking the second account closes the chooser at once and the login screen once the
        // reply arrives.
        tap(rows.getChildAt(1).findViewById(R.id.login))
        assertTrue(chooser.isFinishing)
        idleUntil { login.isFinishing }
        assertEquals("wangqiang", UserInfoManager.getInstance().userInfor!!.username)
        assertTrue(token().isNotEmpty())
    }

    @Test
    fun aPhoneWithoutAccountGetsTheNoAccountPopup() {
        // The code came while the number was asked for; the user comes back later and types it in.
        val code = getCode(openLogin(), "13800000005")
        // end then begin closes every screen and clears toasts and events, while the server still
        // holds the code it sent.
        LoginApp.end()
        LoginApp.begin()
        val login = openLogin()
        type(login.findViewById(R.id.edit_phone), "13800000005")
        // No new code is requested, so no slider opens; the remembered code is used instead.
        tap(login.findViewById(R.id.xuanzhong_xieyi))
        logIn(login, code)
        idleUntil { ShadowDialog.getLatestDialog() != null }
        val popup: Dialog = ShadowDialog.getLatestDialog()
        // The no-account popup is identified by its title string.
        assertEquals(login.getString(R.string.text_no_verification_code_title),
            popup.findViewById<TextView>(R.id.dialog_title).text.toString())
        // Confirming opens the name and password login, and no token is stored.
        tap(popup.findViewById(R.id.confirm_dialog))
        nextStarted(UsernameLoginActivity::class.java)
        assertEquals("", token())
    }

    @Test
    fun aNewNumberIsRegisteredThenCompletesItsProfileAndGoesHome() {
        val login = openLogin()
        logIn(login, getCode(login, "13800000003"))
        // A new number is registered and the app asks for a profile; the login screen is already
        // finishing when that screen starts.
        val complete = open<CompleteMessageActivity>(nextStarted(CompleteMessageActivity::class.java))
        assertTrue(login.isFinishing)
        type(complete.findViewById(R.id.edit_name), "赵敏")
        type(complete.findViewById(R.id.edit_company), "杭州启航建设有限公司")
        type(complete.findViewById(R.id.edit_job), "采购经理")
        tap(complete.findViewById(R.id.next_step))
        val home = nextStarted(HomeActivity::class.java)
        // Masking with both flags checks that each one is set, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            home.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        val user = UserInfoManager.getInstance().userInfor!!
        // The new account's user name is its phone number.
        assertEquals("13800000003", user.username)
        assertEquals("杭州启航建设有限公司", user.dwmc)
        assertTrue(token().isNotEmpty())
    }

    @Test
    fun aWrongCodeIsRefusedWithTheServersMessage() {
        val login = openLogin()
        val code = getCode(login, "13800000001")
        // Picks a six-digit code that surely differs from the one sent.
        logIn(login, if (code == "123456") "654321" else "123456")
        idleUntil { toasted("验证码错误或已过期") }
        // A refused code keeps the screen open and stores no token.
        assertFalse(login.isFinishing)
        assertEquals("", token())
    }

    @Test
    fun anEmptyOrMalformedNumberOrShortCodeIsRefusedBeforeAnyRequest() {
        val login = openLogin()
        // The agreement is ticked first, so the refusals below come from the number and code
        // checks alone.
        tap(login.findViewById(R.id.xuanzhong_xieyi))
        tap(login.findViewById(R.id.obtain_security))
        assertTrue(toasted("请输入手机号"))
        // Ten digits are refused as a malformed number.
        type(login.findViewById(R.id.edit_phone), "1380000000")
        tap(login.findViewById(R.id.obtain_security))
        assertTrue(toasted("您的手机号输入有误!"))
        // An eleven-digit number the check still rejects, this time reported by the login button.
        type(login.findViewById(R.id.edit_phone), "12800000001")
        tap(login.findViewById(R.id.phoneLoginButton))
        assertTrue(toasted("您的手机号输入有误"))
        // The spaced number passes the number check, so the five-digit code is what gets refused.
        type(login.findViewById(R.id.edit_phone), "138 0000 0001")
        type(login.findViewById(R.id.edit_pwd), "12345")
        tap(login.findViewById(R.id.phoneLoginButton))
        assertTrue(toasted("验证码有误"))
        // No slider was opened, so no code was asked for.
        assertNull(ShadowDialog.getLatestDialog())
        // The server received no code request for the ten-digit number.
        assertNull(server.lastCode("1380000000"))
    }

    @Test
    fun theAgreementMustBeAcceptedBeforeLoginAndItsPagesOpen() {
        val login = openLogin()
        val warning = login.findViewById<View>(R.id.user_isnot_check)
        type(login.findViewById(R.id.edit_phone), "13800000001")
        // Without the agreement, neither asking for a code nor logging in goes ahead; both only
        // show the warning.
        tap(login.findViewById(R.id.obtain_security))
        tap(login.findViewById(R.id.phoneLoginButton))
        assertEquals(View.VISIBLE, warning.visibility)
        assertNull(ShadowDialog.getLatestDialog())
        tap(login.findViewById(R.id.xuanzhong_xieyi))
        assertEquals(View.GONE, warning.visibility)

        // The user agreement link starts the web page screen with the agreement page's address.
        tap(login.findViewById(R.id.user_protocol_txt))
        val intent = nextStarted(XieyiActivity::class.java)
        assertTrue(intent.getStringExtra("XIEYI_URL")!!.endsWith("/userProtocol.html"))
        val page = open<XieyiActivity>(intent)
        assertEquals("用户协议", page.findViewById<TextView>(R.id.title_txt).text.toString())
    }

    @Test
    fun oneClickLoginIsUnavailableSoTheCodeLoginIsUsed() {
        val login = openLogin()
        // Clears the toasts shown while opening the login, so only the one-click result is
        // matched.
        ShadowToast.reset()
        // One-click login fails here, so the failure toast shows and the screen stays open for the
        // code login.
        tap(login.findViewById(R.id.noSecurity))
        assertTrue(toasted("一键登录认证失败"))
        assertFalse(login.isFinishing)
        logIn(login, getCode(login, "13800000001"))
        idleUntil { login.isFinishing }
        assertTrue(token().isNotEmpty())
    }
}
