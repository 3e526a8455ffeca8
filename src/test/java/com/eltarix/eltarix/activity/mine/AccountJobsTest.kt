/*
 * Exercises the account screens reached from the mine tab against the StubServer: profile edits,
 * font size, the agreement and about pages, logout, password change, and account cancellation. It
 * checks the screens and, through call, what the server stored. Each test chains screens: from is
 * given the current screen, a view id and the expected activity class, and returns that next
 * screen. The next step then works on the returned screen. LoginApp.begin and end wrap every test.
 */
package com.eltarix.eltarix.activity.mine

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import com.eltarix.common_base.util.SpUtils
import com.eltarix.eltarix.R
import com.eltarix.eltarix.activity.HomeActivity
import com.eltarix.eltarix.activity.mine.guanyumain.GuanyuMain
import com.eltarix.eltarix.activity.mine.information.*
import com.eltarix.eltarix.activity.mine.mysetting.*
import com.eltarix.eltarix.activity.mine.updatepassword.UpdatePassword
import com.eltarix.module_home.ui.activity.XieyiActivity
import com.eltarix.module_login.LoginApp
import com.eltarix.module_login.LoginApp.codeSentTo
import com.eltarix.module_login.LoginApp.nextStarted
import com.eltarix.module_login.LoginApp.open
import com.eltarix.module_login.LoginApp.passSlider
import com.eltarix.module_login.LoginApp.tap
import com.eltarix.module_login.LoginApp.toasted
import com.eltarix.module_login.LoginApp.type
import com.eltarix.module_login.ui.activity.PhoneLoginActivity
import com.eltarix.module_login.LoginApp.waitUntil
import com.eltarix.module_mine.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import com.eltarix.eltarix.R.id.*
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The account screens reached from the mine tab, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    @Before fun begin() = LoginApp.begin()
    @After fun end() = LoginApp.end()

    /**
     * Reads the value shown in an information row: the infor_message text inside the view with the
     * given id.
     */
    private fun row(a: Activity, id: Int) = text(a.findViewById(id), infor_message)

    /** The settings screen of a user the home sends to its first-use wizard (lina, wangqiang), from the mine tab. */
    private fun settings(user: String, pw: String) = from(mine(user, pw, wizard = true), mine_setting, MySetting::class.java)

    @Test
    fun profileChangesAreSavedOnTheServerAndShownOnReturn() {
        val tab = mine()
        val info = from(tab, essential_mes, InformationActivity::class.java)
        // Waits until the profile has loaded the server's name, so the edit starts from known
        // data.
        waitUntil { row(info, name_txt) == "张伟" }
        val name = from(info.v, name_txt, UpdateNameActivity::class.java)
        // An empty name must disable the complete button.
        name.type(edit_updateName, "")
        assertFalse(name.findViewById<TextView>(updateName_complete).isEnabled)
        name.type(edit_updateName, "张大伟")
        name.tap(updateName_complete)
        waitUntil { name.isFinishing && row(info, name_txt) == "张大伟" }

        val mail = from(info.v, email_txt, UpdateEmailNewActivity::class.java)
        // An address whose domain has no dot must be refused with a toast before any code is
        // requested.
        mail.type(editEmailNew, "zw@new")
        mail.tap(sendCode)
        assertTrue(toasted("您输入的邮箱有误!"))
        mail.type(editEmailNew, "zw@new.example")
        mail.tap(sendCode)
        passSlider()
        // null is passed as the earlier code because this address has had no code before.
        mail.type(editEmailCode, codeSentTo("zw@new.example", null))
        mail.type(editEmailOld, "zhangwei@huajian.example")
        mail.tap(submit_email)
        // Both must hold: the edit screen closes, and the information row shows the new domain.
        waitUntil { mail.isFinishing && row(info, email_txt).endsWith("@new.example") }
        val phone = from(info.v, phone_txt, UpdateMobilePhoneActivity::class.java)
        phone.type(editMobileNew, "13800000008")
        phone.type(editMobileOld, "13800000001")
        // With both numbers filled in, the send-code button must be enabled.
        assertTrue(phone.findViewById<TextView>(sendCode).isEnabled)
        phone.tap(sendCode)
        passSlider()
        phone.type(editMobileCode, codeSentTo("13800000008", null))
        phone.tap(submit_email)
        // The phone row masks the middle digits, keeping the first three and last four;
        // 13800000008 shows as 138****0008.
        waitUntil { phone.isFinishing && row(info, phone_txt) == "138****0008" }
        // The server's user record must hold all three changes, matched as raw JSON fragments.
        val user = call("GET", "u/company/mobile/user/info")
        for (kv in listOf("linkName\":\"张大伟", "email\":\"zw@new.example", "shouji\":\"13800000008")) assertTrue(user.contains(kv))
        info.onBackPressed()
        // Going back to the mine tab must show the new name there too.
        waitUntil { text(tab, mine_name) == "张大伟" }
    }

    @Test
    fun fontSizeIsKeptAgreementAndAboutOpenAndLogoutDropsTheSession() {
        val tab = mine()
        val set = from(tab, mine_setting, MySetting::class.java)
        val size = from(set.v, detail_foint_size, DetailTestSizeActivity::class.java)
        // laid lays the view out first, so width and height are known before touches are built.
        val bar = laid(size.v).findViewById<com.eltarix.common_base.custom.FontSizeView>(font_size)
        for (a in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // A down and an up at the bar's right edge, centred vertically, select the last step,
            // which must be stored as fontSize 4.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), a, bar.width - 1f, bar.height / 2f, 0))
        assertEquals(4, SpUtils.getInstance().getInt("fontSize", 0))
        val again = from(set.v, detail_foint_size, DetailTestSizeActivity::class.java)
        // Reopening must show the sample at 18 sp, so the expected pixel size is 18 times
        // scaledDensity.
        assertEquals(18f * again.resources.displayMetrics.scaledDensity, again.findViewById<TextView>(sample_data).textSize)
        set.tap(detail_privacy_protocol)
        // Only checks that the agreement screen was started; it is not opened.
        nextStarted(XieyiActivity::class.java)
        // The about screen is opened directly. Its version label must be "v" followed by the
        // package's versionName.
        val about = open<GuanyuMain>(Intent(set, GuanyuMain::class.java))
        assertEquals("v" + about.packageManager.getPackageInfo(about.packageName, 0).versionName, text(about.v, banbenhao))

        set.tap(logOut)
        // Logout asks for confirmation first, and the latest dialog's confirm button is tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(confirm_dialog))
        nextStarted(HomeActivity::class.java)
        assertEquals("", LoginApp.token())
        // Logout must empty the token, restart HomeActivity, and finish both settings and the old
        // home.
        assertTrue(set.isFinishing && (tab.context as HomeActivity).isFinishing)
    }

    @Test
    fun thePasswordChangeIsCheckedByTheServerAndTheNewOneLogsIn() {
        val set = settings("wangqiang", "wq123456")
        val security = from(set.v, account_security, AccountSecurity::class.java)
        val pwd = from(security.v, update_psd, UpdatePassword::class.java)
        // The checks come in order. A mismatched repeat is refused locally. A wrong old password
        // is refused by the server. Only then does the correct old password succeed.
        pwd.type(olderPwd, "wrong123")
        pwd.type(newPwd, "wq654321")
        pwd.type(nextNewPwd, "wq654320")
        pwd.tap(completeUpdatePwd)
        assertTrue(toasted("您两次输入的密码不一致！"))
        pwd.type(nextNewPwd, "wq654321")
        pwd.tap(completeUpdatePwd)
        waitUntil { toasted("原密码错误") }
        pwd.type(olderPwd, "wq123456")
        pwd.tap(completeUpdatePwd)
        waitUntil { toasted("密码修改成功，请重新登录") }
        // Success must send the user to the phone login with the token cleared and both account
        // screens finished.
        nextStarted(PhoneLoginActivity::class.java)
        assertEquals("", LoginApp.token())
        assertTrue(set.isFinishing && security.isFinishing)
        // Logging in with the new password must now succeed.
        mine("wangqiang", "wq654321")
    }

    @Test
    fun anAccountCancellationIsAppliedForPendingAndWithdrawn() {
        val security = from(settings("lina", "ln123456").v, account_security, AccountSecurity::class.java)
        val reason = from(security.v, cancel_account, CancelAccountReason::class.java)
        // The reason list is laid out so its rows exist, then the fourth row (index 3) is chosen.
        laid(reason.findViewById<androidx.recyclerview.widget.RecyclerView>(cancel_reason)).getChildAt(3).performClick()
        val info = from(reason.v, next_step, CancelAccountInfo::class.java)
        info.type(edit_phone, "13800000009")
        // The toast count is taken before submitting, so any new toast marks the refusal, whatever
        // its text.
        val shown = ShadowToast.shownToastCount()
        info.tap(submit_cancel)
        // Refused by the server (another phone than the account's): the app says the code, the form stays.
        waitUntil { ShadowToast.shownToastCount() > shown }
        assertFalse(info.isFinishing)
        // The account's own phone, typed with spaces, must be accepted and lead to the pending
        // screen.
        info.type(edit_phone, "138 0000 0002")
        info.tap(submit_cancel)
        open<CancelAccountExamine>(nextStarted(CancelAccountExamine::class.java))
        // Reads the raw value after "data": in the status reply; "1" marks a pending application.
        assertEquals("1", call("GET", "app/api/useraction/getCancelStatus").substringAfter("\"data\":").substringBefore("}"))
        // While pending, the cancel entry must open the pending screen instead of the reason list.
        val pending = from(security.v, cancel_account, CancelAccountExamine::class.java)
        pending.tap(withdraw_apply)
        waitUntil { pending.isFinishing }
        // Withdrawing must close the pending screen and set the status back to 0.
        assertTrue(call("GET", "app/api/useraction/getCancelStatus").contains("\"data\":0"))
    }
}
