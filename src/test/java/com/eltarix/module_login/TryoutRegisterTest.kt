/*
 * Covers trial registration reached from the phone login's link. The number gets its code without
 * a slider, and the code plus the ticked agreement lead to the profile screen. Completing the
 * profile opens home as a new task. A number the server already knows is told so and a wrong code
 * is refused, and the profile screen's own checks are tested by opening it directly with the
 * extras the registration passes.
 */
package com.eltarix.module_login

import android.content.Intent
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.eltarix.activity.HomeActivity
import com.eltarix.module_login.LoginApp.codeSentTo
import com.eltarix.module_login.LoginApp.idleUntil
import com.eltarix.module_login.LoginApp.nextStarted
import com.eltarix.module_login.LoginApp.open
import com.eltarix.module_login.LoginApp.openLogin
import com.eltarix.module_login.LoginApp.server
import com.eltarix.module_login.LoginApp.tap
import com.eltarix.module_login.LoginApp.toasted
import com.eltarix.module_login.LoginApp.token
import com.eltarix.module_login.LoginApp.type
import com.eltarix.module_login.ui.activity.CompleteMessageActivity
import com.eltarix.module_login.ui.activity.TryoutRegisterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Trial registration from the phone login's link, then the profile. */
@RunWith(RobolectricTestRunner::class)
class TryoutRegisterTest {

    @Before
    fun begin() = LoginApp.begin()

    @After
    fun end() = LoginApp.end()

    private fun openRegister(): TryoutRegisterActivity {
        // The link sits on the phone login, so that screen is opened first.
        tap(openLogin().findViewById(R.id.tryout_register))
        return open(nextStarted(TryoutRegisterActivity::class.java))
    }

    /** Types the number and asks for a code (no slider on this screen); the code the stand-in sent. */
    private fun getCode(screen: TryoutRegisterActivity, phone: String): String? {
        val before = server.lastCode(phone)
        type(screen.findViewById(R.id.edit_phone), phone)
        tap(screen.findViewById(R.id.gain_authcude))
        // Waits for a code newer than this number's previous one; the server sends one even to a
        // number already registered.
        return codeSentTo(phone, before)
    }

    private fun next(screen: TryoutRegisterActivity, code: String) {
        type(screen.findViewById(R.id.edit_authcode), code)
        // The agreement is ticked after the code is typed, just before next is tapped.
        tap(screen.findViewById(R.id.xuanzhong_xieyi))
        tap(screen.findViewById(R.id.next_step))
    }

    private fun fill(screen: CompleteMessageActivity, name: String, company: String, job: String) {
        type(screen.findViewById(R.id.edit_name), name)
        type(screen.findViewById(R.id.edit_company), company)
        type(screen.findViewById(R.id.edit_job), job)
        tap(screen.findViewById(R.id.next_step))
    }

    @Test
    fun aTrialRegistrationLogsInAndOpensHomeAsANewTask() {
        val register = openRegister()
        val code = getCode(register, "13800000004")!!
        // The send-success toast appears once the server accepts the request.
        idleUntil { toasted("验证码发送成功，请注意查收!") }
        next(register, code)
        val complete = open<CompleteMessageActivity>(nextStarted(CompleteMessageActivity::class.java))
        // The registration screen closes as soon as the profile screen starts.
        assertTrue(register.isFinishing)
        fill(complete, "陈晨", "苏州明远工程咨询有限公司", "项目经理")
        val home = nextStarted(HomeActivity::class.java)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            home.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        assertTrue(complete.isFinishing)
        // The name typed into the profile is stored as the user's linkName.
        assertEquals("陈晨", UserInfoManager.getInstance().userInfor!!.linkName)
        assertTrue(token().isNotEmpty())
    }

    @Test
    fun aRegisteredNumberIsToldSoAndAWrongCodeIsRefused() {
        val register = openRegister()
        val code = getCode(register, "13800000001")!!
        idleUntil { toasted("该账号已注册") }
        // A six-digit code that surely differs from the one sent.
        next(register, if (code == "123456") "654321" else "123456")
        idleUntil { toasted("验证码错误或已过期") }
        assertFalse(register.isFinishing)
    }

    @Test
    fun theProfileNeedsANameOfLettersACompanyAndAJob() {
        // Opened straight from an intent carrying the registration's extras, so no server step is
        // needed to reach the checks.
        val screen = open<CompleteMessageActivity>(Intent(RuntimeEnvironment.getApplication(), CompleteMessageActivity::class.java)
            .putExtra("phoneNumber", "13800000006").putExtra("authCode", "000000").putExtra("isRegister", true))
        // Each fill taps next; the checks run empty name, name with a digit, empty company, then
        // empty job, and only the first failing one shows its toast.
        fill(screen, "", "", "")
        assertTrue(toasted("姓名不可为空"))
        fill(screen, "陈晨2", "", "")
        assertTrue(toasted("用户名只能是汉字和字母组成"))
        fill(screen, "陈晨", "", "")
        assertTrue(toasted("公司不可为空"))
        fill(screen, "陈晨", "苏州明远工程咨询有限公司", "")
        assertTrue(toasted("职位不可为空"))
        assertFalse(screen.isFinishing)
        assertEquals("", token())
    }
}
