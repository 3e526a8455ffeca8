/*
 * Walks the forgotten-password flow with LoginApp's helpers. The path goes from the password login
 * to the account lookup, then to phone or e-mail verification, then to the new-password screen. It
 * ends back at a login that must accept only the new password. LoginApp.begin and end wrap each
 * test. Each screen is opened from the intent the previous one started, so every step depends on
 * the one before. To read a verification code, lastCode is taken from the server before the
 * request, and codeSentTo is then given the address and that earlier value.
 */
package com.eltarix.eltarix.activity.login

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.eltarix.eltarix.R
import com.eltarix.module_login.LoginApp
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
import com.eltarix.module_login.ui.activity.UsernameLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The forgotten password, from the password login's link, by phone or by e-mail. */
@RunWith(RobolectricTestRunner::class)
class FindPasswordTest {

    @Before
    fun begin() = LoginApp.begin()

    @After
    fun end() = LoginApp.end()

    /**
     * Returns the password-login screen. It stays open through the whole test so the final login
     * can be tried on it after the reset.
     */
    private fun openPasswordLogin(): UsernameLoginActivity {
        tap(openLogin().findViewById(R.id.pwd_login))
        return open(nextStarted(UsernameLoginActivity::class.java))
    }

    /** From the password login: "forgot password", the user name, next. */
    private fun findAccount(login: UsernameLoginActivity, user: String): FindPwdByUserActivity {
        tap(login.findViewById(R.id.remeber_pwd))
        // open builds and shows the activity from the started intent, so the lookup screen is live
        // before the user name is typed.
        val find = open<FindPwdByUserActivity>(nextStarted(FindPwdByUserActivity::class.java))
        type(find.findViewById(R.id.forget_edit_username), user)
        tap(find.findViewById(R.id.nextStep))
        return find
    }

    /** The new password twice; the reset screen closes itself a second after it succeeded. */
    private fun newPassword(update: UpdatePwdActivity, password: String) {
        type(update.findViewById(R.id.updateNewPwd), password)
        type(update.findViewById(R.id.updateQuerPwd), password)
        tap(update.findViewById(R.id.querUpdate))
        idleUntil { update.isFinishing }
        assertTrue(toasted("密码重置成功!"))
    }

    /** Back on the password login: the old password is refused, the new one logs in. */
    private fun loginWorksOnlyWith(login: UsernameLoginActivity, user: String, old: String, new: String) {
        // The agreement box is tapped once, before the loop, and both attempts reuse the same
        // screen.
        tap(login.findViewById(R.id.xuanzhong_xieyi))
        for (password in listOf(old, new)) {
            type(login.findViewById(R.id.edit_username), user)
            type(login.findViewById(R.id.edit_password), password)
            tap(login.findViewById(R.id.userNameLogin))
            // Waits for the old password's refusal toast before retyping, so the second attempt
            // starts only after the first has been answered.
            if (password == old) idleUntil { toasted("用户名或密码错误") }
        }
        // A successful login must finish the screen and leave a non-empty token.
        idleUntil { login.isFinishing }
        assertTrue(token().isNotEmpty())
    }

    @Test
    fun aPasswordIsResetByPhone() {
        val login = openPasswordLogin()
        val find = findAccount(login, "wangqiang")
        val forget = open<ForgetPwdActivity>(nextStarted(ForgetPwdActivity::class.java))
        // Opening the phone step must finish the lookup screen. The phone field is prefilled from
        // the account, and the e-mail option is hidden (GONE) for this account.
        assertTrue(find.isFinishing)
        assertEquals("13800000002", forget.findViewById<TextView>(R.id.forget_edit_phone).text.toString())
        assertEquals(View.GONE, forget.findViewById<View>(R.id.Email_reset).visibility)
        val before = server.lastCode("13800000002")
        // Asking for a code brings up the slider check, which passSlider completes so the code is
        // sent.
        tap(forget.findViewById(R.id.Fobtain_security))
        passSlider()
        type(forget.findViewById(R.id.forget_edit_pwd), codeSentTo("13800000002", before))
        tap(forget.findViewById(R.id.nextStep))
        val update = open<UpdatePwdActivity>(nextStarted(UpdatePwdActivity::class.java))
        newPassword(update, "wq654321")
        loginWorksOnlyWith(login, "wangqiang", "wq123456", "wq654321")
    }

    @Test
    fun aPasswordIsResetByEmail() {
        val login = openPasswordLogin()
        findAccount(login, "lina")
        val forget = open<ForgetPwdActivity>(nextStarted(ForgetPwdActivity::class.java))
        tap(forget.findViewById(R.id.Email_reset))
        val byEmail = open<ExperimentActivity>(nextStarted(ExperimentActivity::class.java))
        assertEquals("lina@qiming.example", byEmail.findViewById<TextView>(R.id.experiment_email).text.toString())
        val before = server.lastCode("lina@qiming.example")
        tap(byEmail.findViewById(R.id.Fobtain_security_exper))
        passSlider()
        type(byEmail.findViewById(R.id.getEmail), codeSentTo("lina@qiming.example", before))
        // The e-mail path waits for the sent toast before moving to the next step.
        idleUntil { toasted("邮件发送成功") }
        tap(byEmail.findViewById(R.id.nextStep_email))
        val update = open<UpdatePwdActivity>(nextStarted(UpdatePwdActivity::class.java))
        // The reset screen is told by the "type" extra that this reset goes by e-mail.
        assertEquals("email", update.intent.getStringExtra("type"))
        newPassword(update, "ln654321")
        loginWorksOnlyWith(login, "lina", "ln123456", "ln654321")
    }

    @Test
    fun anUnknownUserAndAWrongCodeAreRefusedWithTheServersMessage() {
        val login = openPasswordLogin()
        // An unknown user gets the server's message as a toast, and the lookup screen stays open.
        val find = findAccount(login, "nobody")
        idleUntil { toasted("账号不存在") }
        assertFalse(find.isFinishing)

        // Opens the phone step directly with the extras the lookup would pass, so a wrong code can
        // be tested without a lookup.
        val forget = open<ForgetPwdActivity>(Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity::class.java)
            .putExtra("username", "zhangwei").putExtra("findPwdPhone", "13800000001").putExtra("findPwdEmail", "")
            .putExtra("findPwdByPhone", true).putExtra("findPwdByEmail", true))
        val before = server.lastCode("13800000001")
        tap(forget.findViewById(R.id.Fobtain_security))
        passSlider()
        val code = codeSentTo("13800000001", before)
        // Types a six-digit code that always differs from the real one: if the real code is
        // 123456, 654321 is typed; otherwise 123456 is typed.
        type(forget.findViewById(R.id.forget_edit_pwd), if (code == "123456") "654321" else "123456")
        tap(forget.findViewById(R.id.nextStep))
        idleUntil { toasted("验证码错误或已过期") }
        assertFalse(forget.isFinishing)
    }

    @Test
    fun theNewPasswordMustBeRepeatedAndMadeOfLettersDigitsAndAllowedSymbols() {
        // Opened directly with the code "000000". Only the screen's own checks and the server's
        // refusal of that code are exercised.
        val update = open<UpdatePwdActivity>(Intent(RuntimeEnvironment.getApplication(), UpdatePwdActivity::class.java)
            .putExtra("username", "zhangwei").putExtra("verificationCode", "000000").putExtra("type", "phone"))
        fun submit(first: String, second: String) {
            type(update.findViewById(R.id.updateNewPwd), first)
            type(update.findViewById(R.id.updateQuerPwd), second)
            tap(update.findViewById(R.id.querUpdate))
        }
        // Each toast is asserted right after the tap, with no idling. These three refusals
        // (mismatch, letters only, a space) must therefore come from the tap itself, before any
        // request.
        submit("zw654321", "zw654322")
        assertTrue(toasted("两次输入的密码不一致"))
        submit("abcdefgh", "abcdefgh")
        assertTrue(toasted("密码格式不正确"))
        submit("zw 6543#21", "zw 6543#21")
        assertTrue(toasted("不支持使用空格作为密码"))
        // Only a well-formed pair is sent; the stand-in then refuses the code.
        submit("zw12345", "zw12345")
        idleUntil { toasted("验证码错误或已过期") }
        assertFalse(update.isFinishing)
    }
}
