/*
 * Drives the app's first and later starts under Robolectric against a StubServer that is started
 * once for the class, with its base URL put in the system property eltarix.server before any test
 * runs. Each start test builds MainActivity, works its consent popup, and checks the stored
 * privacy flag and which activity is started next. The first test goes on to build HomeActivity
 * from that intent, taps the mine tab and recreates the activity. The last test resolves each
 * tab's service through ARouter, both by interface and by path string.
 */
package com.eltarix.eltarix

import android.os.Looper
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.service.AreaService
import com.eltarix.common_base.service.BusinessService
import com.eltarix.common_base.service.HomePageService
import com.eltarix.common_base.service.MineService
import com.eltarix.common_base.service.ScheduleService
import com.eltarix.common_base.util.SpUtils
import com.eltarix.eltarix.activity.HomeActivity
import com.eltarix.module_home.ui.HomePageFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        /**
         * Shared by every test of the class; it is lateinit because only startServer assigns it,
         * before any test runs.
         */
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Starts before any activity is built, so every screen the tests create talks to this
            // one server for the whole class.
            server = StubServer.start(0)
            System.setProperty("eltarix.server", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * Runs every task queued on the paused main looper, so posted work such as the popup showing
     * or the next activity starting has happened before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun firstStartAsksForConsentThenShowsTheHomeTabAndTheMineTabAsksForLogin() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val accept = main.window.decorView.findViewById<View>(R.id.user_sure_but)
        assertNotNull("privacy popup", accept)
        accept.performClick()
        idle()
        // Accepting stores privacy as true; the false default makes a missing key read as not
        // consented.
        assertTrue(SpUtils.getInstance().getBoolean("privacy", false))
        val next = shadowOf(main).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)

        // Building HomeActivity from the intent MainActivity started hands it the same extras the
        // real start would.
        val controller = Robolectric.buildActivity(HomeActivity::class.java, next).setup()
        val home = controller.get()
        idle()
        assertTrue(home.homepagefragment is HomePageFragment)
        assertTrue(home.homepagefragment!!.isVisible)

        // With no login, the mine tab starts the phone login screen, which is checked by its class
        // name string because the class lives in another module.
        home.findViewById<View>(R.id.mainMessage).performClick()
        assertEquals("com.eltarix.module_login.ui.activity.PhoneLoginActivity",
            shadowOf(home).nextStartedActivity.component!!.className)

        // Recreated (as on a rotation), the home keeps its one home tab instead of adding a second.
        val again = controller.recreate().get()
        idle()
        val tabs = again.supportFragmentManager.fragments.filterIsInstance<HomePageFragment>()
        assertEquals(1, tabs.size)
        // assertSame ties the activity's homepagefragment field to the one fragment found in the
        // manager, not to a second new instance.
        assertSame(tabs[0], again.homepagefragment)
    }

    @Test
    fun decliningClosesTheAppWithoutStoringConsent() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.window.decorView.findViewById<View>(R.id.user_no_but).performClick()
        // Declining finishes MainActivity, leaves the flag unset and starts nothing.
        assertTrue(main.isFinishing)
        assertFalse(SpUtils.getInstance().getBoolean("privacy", false))
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun aLaterStartGoesStraightHome() {
        // This first start accepts consent, so the second start finds the flag set, shows no popup
        // and goes straight to HomeActivity.
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .window.decorView.findViewById<View>(R.id.user_sure_but).performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNull(main.window.decorView.findViewById<View>(R.id.user_sure_but))
        assertEquals(HomeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun eachTabProviderResolvesByTypeAndByPath() {
        val router = ARouter.getInstance()
        // navigation with a Class looks the provider up by its interface type; a null result means
        // no module registered it.
        assertNotNull(router.navigation(HomePageService::class.java))
        assertNotNull(router.navigation(ScheduleService::class.java))
        assertNotNull(router.navigation(BusinessService::class.java))
        assertNotNull(router.navigation(AreaService::class.java))
        assertNotNull(router.navigation(MineService::class.java))
        // Each path is passed exactly as written and must equal a route some module registered, so
        // a renamed route fails its own assert, which carries the path as its message.
        for (path in listOf("/module_home/service.HomePageService", "/module_schedule/service.ScheduleService",
                "/module_businerr/service.BusinessService", "/module_area/service.AreaService", "/module_mine/service.MineService")) {
            assertNotNull(path, router.build(path).navigation())
        }
    }
}
