/*
 * Exercises the push and badge jobs under Robolectric with a stub server, whose stored rows the
 * tests read through Stand.store. Build.MANUFACTURER is overwritten to steer the code into a
 * maker's branch: Xiaomi reports its MiPush id, while other makers fall back to JPush and report
 * nothing until an id exists. Notification clicks from the JPush and Xiaomi receivers are checked
 * by the chain of activities they start, with the shadow ActivityManager telling the code whether
 * the app's task is running. Further tests cover the unread count broadcast for a maker's launcher
 * and the behaviour point sent when a tab is tapped.
 */
package com.eltarix.module_home

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import cn.jpush.android.api.NotificationMessage
import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.util.UserUuidCode
import com.eltarix.eltarix.MainActivity
import com.eltarix.eltarix.activity.HomeActivity
import com.eltarix.module_business.Stand
import com.eltarix.module_home.push.PushProxy
import com.eltarix.module_home.push.jpush.JpushReceiver
import com.eltarix.module_home.push.xiaomi.XiaoMiPushReceiver
import com.eltarix.module_home.service.HomePushService
import com.eltarix.module_home.ui.activity.VivoActivity
import com.eltarix.module_login.LoginApp
import com.eltarix.module_login.LoginApp.idleUntil
import com.xiaomi.mipush.sdk.MiPushMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import shortcutbadger.ShortcutBadgeException
import shortcutbadger.ShortcutBadger

@RunWith(RobolectricTestRunner::class)
class PushJobsTest {

    /**
     * A getter, so each use fetches the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun begin() = LoginApp.begin()

    @After
    fun end() = LoginApp.end()

    /**
     * Overwrites the static Build.MANUFACTURER through reflection, which the maker checks in the
     * push and badge code then read.
     */
    private fun maker(name: String) = ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", name)

    /** Runs the push report as Android runs the IntentService. */
    private fun runPushService(intent: Intent = Intent(app, HomePushService::class.java)) =
        Robolectric.buildIntentService(HomePushService::class.java, intent).create().handleIntent()

    /**
     * Filters the rows the stub server stored under "pushIds" down to those whose "channel" field
     * equals the given name.
     */
    private fun reported(channel: String) = Stand.store("pushIds").filter { it.get("channel").asString == channel }

    /** Whether the app's task is running, as ActivityManager tells the push code. */
    private fun appRunning(running: Boolean) {
        // A running app is modelled as a single task topped by HomeActivity; a stopped app has no
        // tasks at all.
        val task = ActivityManager.RunningTaskInfo().apply { topActivity = ComponentName(app, HomeActivity::class.java) }
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setTasks(if (running) listOf(task) else emptyList())
    }

    /** The screens started since the last look, in the order the app started them. */
    private fun started(): List<String> {
        val shadow = shadowOf(app)
        // At least one start is awaited. The sequence ends at the first null and drains the queued
        // intents newest first, which is why reversed gives start order. Only the simple class
        // names are kept.
        idleUntil { shadow.peekNextStartedActivity() != null }
        return generateSequence { shadow.nextStartedActivity }.map { it.component!!.className.substringAfterLast('.') }.toList().reversed()
    }

    @Test
    fun aXiaomiPhoneReportsItsMiPushIdAndUuidAfterConsent() {
        maker("Xiaomi")
        Stand.manager()
        LoginApp.startApp()
        // Starting the app launches HomePushService. The captured intent is then run by hand,
        // since Robolectric does not run the service on its own.
        val service = shadowOf(app).nextStartedService
        assertEquals(HomePushService::class.java.name, service.component!!.className)
        runPushService(service)
        idleUntil { reported("XiaoMiId").isNotEmpty() }
        val row = reported("XiaoMiId").single()
        assertEquals(1001, row.get("userId").asInt)
        assertEquals(SpUtils.getInstance().getString("XiaoMiId", ""), row.get("pushId").asString)
        assertEquals(UserUuidCode.uuid, row.get("imei").asString)
    }

    @Test
    fun anotherMakerFallsBackToJPushAndNothingGoesOutBeforeAnIdExists() {
        maker("Google")
        Stand.manager()
        runPushService()
        // The pause gives any asynchronous report time to land, so the empty check is meaningful.
        Thread.sleep(300)
        assertTrue(reported("AuroraId").isEmpty()) // sent only once the id exists
        // Registering with PushProxy produces the JPush id stored under "JpushId", and the next
        // run of the service reports it.
        PushProxy.getInstance().register(app)
        runPushService()
        idleUntil { reported("AuroraId").isNotEmpty() }
        assertEquals(SpUtils.getInstance().getString("JpushId", ""), reported("AuroraId").single().get("pushId").asString)
    }

    @Test
    fun aTrackingNotificationOpensHomeThenTracking() {
        Stand.manager()
        appRunning(true)
        JpushReceiver().onNotifyMessageOpened(app, NotificationMessage().apply { notificationExtras = """{"pushTo":"trace"}""" })
        assertEquals(listOf("HomeActivity", "ProjectTrackingActivity"), started())
    }

    @Test
    fun notificationsRouteByPushToAndSendALoggedOutUserToLogin() {
        appRunning(true)
        XiaoMiPushReceiver().onNotificationMessageClicked(app, MiPushMessage().apply { extra = hashMapOf("pushTo" to "monitorEnterprise") })
        // Before Stand.manager() is called, the monitorEnterprise route ends at PhoneLoginActivity
        // rather than at its target.
        assertEquals(listOf("HomeActivity", "PhoneLoginActivity"), started())
        Stand.manager()
        JpushReceiver().onNotifyMessageOpened(app, NotificationMessage().apply { notificationExtras = """{"pushTo":"subscribe"}""" })
        assertTrue(LoginApp.open<HomeActivity>(LoginApp.nextStarted(HomeActivity::class.java)).subscriptionFragment!!.isVisible)

        // The app not running: the trampoline restarts it through the launcher with the target.
        appRunning(false)
        LoginApp.open<VivoActivity>(Intent(app, VivoActivity::class.java).putExtra("pushTo", "monitorEnterprise"))
        val launch = LoginApp.nextStarted(MainActivity::class.java)
        // With the app stopped, the trampoline hands the target to MainActivity as an int extra;
        // monitorEnterprise arrives as 3.
        assertEquals(3, launch.getIntExtra("pushTo", 0))
        // The safe call skips the click when MainActivity's layout has no user_sure_but.
        LoginApp.open<MainActivity>(launch).window.decorView.findViewById<View>(R.id.user_sure_but)?.performClick()
        assertEquals(listOf("HomeActivity", "CompetitorMonitoringActivity"), started())
    }

    @Test
    fun aDetailIntentReachingTheRunningHomeOpensThatDetail() {
        Stand.manager()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        LoginApp.idle()
        // Drains the activities started by setup, so started() later sees only what newIntent
        // triggers.
        generateSequence { shadowOf(app).nextStartedActivity }.count()
        home.newIntent(Intent(app, HomeActivity::class.java).putExtra("intentFlag", 4).putExtra("contype", "101").putExtra("contendId", "P1"))
        assertEquals(listOf("NativeProjectActivity"), started())
        home.close()
    }

    @Test
    fun theServersCountGoesOnTheIconThroughTheMakersBadgerAndNoBadgerFitsOthers() {
        maker("ebensz")
        Stand.manager()
        val badge = Stand.call("app/api/col/projectCollectionBadge", "POST")!!
        LoginApp.startApp()
        val action = "ebensz.intent.action.ACTION_UPDATE_UNREADITEMS"
        // The expected count is the sum of the badge and tenderTrace fields from the same stub
        // endpoint, read from the last matching broadcast.
        idleUntil { shadowOf(app).broadcastIntents.any { it.action == action } }
        assertEquals(badge.get("badge").asInt + badge.get("tenderTrace").asInt,
            shadowOf(app).broadcastIntents.last { it.action == action }.getIntExtra("count", -1))

        maker("Google")
        // For the Google maker no badger fits: applyCount returns false and applyCountOrThrow
        // throws ShortcutBadgeException.
        assertFalse(ShortcutBadger.applyCount(app, 3))
        assertTrue(runCatching { ShortcutBadger.applyCountOrThrow(app, 3) }.exceptionOrNull() is ShortcutBadgeException)
    }

    @Test
    fun aTabTapSendsItsBehaviourPointToTheServer() {
        Stand.manager()
        LoginApp.tap(LoginApp.startApp().findViewById(R.id.area_model_tab))
        // Tapping area_model_tab makes the stub server store a point with oid 658, carrying the
        // user id as uid and the device uuid as ctxid.
        idleUntil { Stand.store("points").any { it.get("oid")?.asString == "658" } }
        val point = Stand.store("points").last { it.get("oid")?.asString == "658" }
        assertEquals(1001, point.get("uid").asInt)
        assertEquals(UserUuidCode.uuid, point.get("ctxid").asString)
    }
}
