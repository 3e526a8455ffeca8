/*
 * Drives the app the way the login and mine tests need it: one server shared by the whole JVM,
 * activities built from the intents the app itself queues, and the main looper run by hand until a
 * condition holds. begin() and end() bracket every test. Together they reset the toast, dialog,
 * event-bus, router and file-provider state that otherwise outlives a test, and close every
 * controller that open() recorded. Helpers such as startApp, openLogin, tap and passSlider idle
 * after each step, so the app's posted work and the server's replies from other threads are
 * delivered before the next check. logIn skips the UI and stores token and user directly.
 */
package com.eltarix.module_login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import androidx.core.content.FileProvider
import com.eltarix.common_base.custom.BlockPuzzleDialog
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.util.ViewClickDelay
import com.eltarix.eltarix.MainActivity
import com.eltarix.eltarix.activity.HomeActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import com.eltarix.common_base.bean.UserLoginBean
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.IOException
import java.time.Duration
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/**
 * The app as a user drives it in the login tests: started from the launcher, screens opened from the
 * intents the app itself starts, against the stand-in server.
 */
object LoginApp {

    /**
     * One server for the run. Clients the app built earlier in this JVM keep the address they were
     * built with, so a server started after another one takes over its port.
     */
    val server: StubServer by lazy {
        // The port comes from the base address in the eltarix.server property, e.g. a value ending
        // in ":8080/" gives 8080; with no property or no match the result is 0, which lets the
        // server pick any free port.
        val port = System.getProperty("eltarix.server")
            ?.let { Regex(":(\\d+)/?$").find(it)?.groupValues?.get(1)?.toInt() } ?: 0
        val started = try {
            // If that port is already bound, start throws IOException and the server falls back to
            // a free port.
            StubServer.start(port)
        } catch (e: IOException) {
            StubServer.start(0)
        }
        // Writes the address actually bound back into the property, so code that reads it
        // afterwards reaches this server.
        System.setProperty("eltarix.server", started.baseUrl())
        started
    }

    /**
     * Every controller open() built; end() closes them newest first.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()
    private val events = Events()

    /**
     * Records the tag of every EventMessageBean posted on the default bus while registered, so
     * tests can assert which events the app sent.
     */
    class Events {
        val tags = mutableListOf<String>()

        @Subscribe
        fun on(event: EventMessageBean) {
            tags += event.tag
        }
    }

    /** Start of a test: the server is up, no toast or dialog from an earlier test is counted. */
    fun begin() {
        // Reading the lazy property starts the server if no earlier test in this JVM has done so.
        server
        // ARouter keeps the Application of the first test for navigation() without a context; the
        // app has one Application, a test run one per test.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        // Robolectric keeps shown toasts and dialogs in static lists; without these resets
        // toasted() and getLatestDialog() would also see those of earlier tests.
        ShadowToast.reset()
        ShadowDialog.reset()
        // FileProvider keeps the storage folders of the first test that used it; each test has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // Cleared in place, because posted hands out this same list.
        events.tags.clear()
        // A sticky event an earlier test left (an editor it never opened) is not one this test posted.
        EventBus.getDefault().removeAllStickyEvents()
        // The guard avoids registering the subscriber twice, which EventBus refuses with an
        // exception.
        if (!EventBus.getDefault().isRegistered(events)) EventBus.getDefault().register(events)
    }

    /** End of a test: every screen it opened is closed (and leaves the event bus). */
    fun end() {
        // runCatching keeps one failing close from stopping the rest or hiding the test's own
        // outcome.
        opened.reversed().forEach { runCatching { it.close() } }
        opened.clear()
        EventBus.getDefault().unregister(events)
    }

    /** The events posted on the app's bus since begin(). */
    val posted: List<String> get() = events.tags

    /**
     * Runs every main-looper task that is already due, without moving the clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs the main looper until done() holds (the stand-in answers on other threads). The bound,
     * about a minute, only ends a test whose screen never comes; slow machines wait as long as needed.
     */
    fun idleUntil(done: () -> Boolean) {
        // 6000 rounds of a 10 ms sleep make the minute-long bound; done() is checked after idle so
        // the work it depends on has run.
        repeat(6000) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting")
    }

    /** idleUntil with the app's clock moving on (refresh animations, delayed posts and loads). */
    fun waitUntil(done: () -> Boolean) = idleUntil {
        // Each round moves the looper clock by 100 ms, so the 6000 rounds can cover up to 600 s of
        // app time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        done()
    }

    /**
     * The launcher, the privacy consent, then HomeActivity. With wizard, the user is one the home sends to the
     * first-use wizard (a member with a complete profile and no chosen interests, on this device's first home):
     * its start is met before anything else is tapped.
     */
    fun startApp(wizard: Boolean = false): HomeActivity {
        // The consent button is clicked only when the launcher's view has it.
        val main = open<MainActivity>(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        idle()
        main.window.decorView.findViewById<View>(com.eltarix.eltarix.R.id.user_sure_but)?.performClick()
        idle()
        // With wizard, the wizard's start intent is taken off the queue here, so the test's next
        // nextStarted call does not meet it.
        return open<HomeActivity>(nextStarted(HomeActivity::class.java)).also {
            if (wizard) nextStarted(com.eltarix.module_home.ui.activity.WizardActivity::class.java)
        }
    }

    /** The tab that needs a login, tapped without one: the app opens the phone login. */
    fun openLogin(): com.eltarix.module_login.ui.activity.PhoneLoginActivity {
        val home = startApp()
        // mainMessage is the tab that needs a login.
        tap(home.findViewById(R.id.mainMessage))
        return open(nextStarted(com.eltarix.module_login.ui.activity.PhoneLoginActivity::class.java))
    }

    /** The intent of the screen the app started last; it must be of the given class. */
    fun nextStarted(cls: Class<out Activity>): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // peek waits without consuming; nextStartedActivity then removes the intent, so the same
        // start is never matched twice.
        idleUntil { app.peekNextStartedActivity() != null }
        val intent = app.nextStartedActivity
        // The intent must name an explicit component, otherwise the !! fails.
        assertEquals(cls.name, intent.component!!.className)
        return intent
    }

    /** Opens the screen an intent the app started names, as Android would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): T {
        val cls = Class.forName(intent.component!!.className) as Class<T>
        // Recorded before setup, so end() closes it even when setup throws; setup then creates,
        // starts, resumes and shows the screen.
        val controller = Robolectric.buildActivity(cls, intent)
        opened += controller
        return controller.setup().get()
    }

    /** A tap; the app's own double-tap guard (one second per view) is not what these tests are about. */
    fun tap(view: View) {
        // Zeroing the guard's last click time makes every tap count as the first.
        ViewClickDelay.lastClickTime = 0
        view.performClick()
        idle()
    }

    fun type(view: EditText, text: String) {
        view.setText(text)
        idle()
    }

    fun toasted(text: String): Boolean = toastCount(text) > 0

    /**
     * Only toasts carrying the app's custom view are matched, by the text of its tv_prompt; a
     * toast without that view never counts. The count covers everything since begin() reset the
     * list.
     */
    fun toastCount(text: String): Int = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.count {
        it.view?.findViewById<android.widget.TextView>(com.eltarix.common_base.R.id.tv_prompt)?.text?.toString() == text
    }

    /** The slider check the app opened: waits for the picture and drops the piece on the gap. */
    fun passSlider() {
        // The piece can only be placed once the dialog holds its token, which it gets after the
        // picture arrives.
        idleUntil { ShadowDialog.getLatestDialog() is BlockPuzzleDialog }
        val dialog = ShadowDialog.getLatestDialog() as BlockPuzzleDialog
        fun field(name: String) = BlockPuzzleDialog::class.java.getDeclaredField(name).apply { isAccessible = true }
        idleUntil { field("token").get(dialog) != null }
        // The server reports the gap position for the token this dialog holds.
        val gap = server.captchaGap(field("token").get(dialog) as String)
        val slider = dialog.findViewById<SeekBar>(com.eltarix.common_base.R.id.puzzle_slider)
        val imageWidth = field("imageWidth").getInt(dialog)
        val pieceWidth = field("pieceWidth").getInt(dialog)
        // Takes the smallest slider value whose piece position, by the dialog's own pieceX
        // mapping, reaches the gap; if no value reaches it, first throws.
        slider.progress = (0..slider.max).first { BlockPuzzleDialog.pieceX(it, slider.max, imageWidth, pieceWidth) >= gap }
        // Releasing the thumb is what makes the dialog submit the position.
        shadowOf(slider).onSeekBarChangeListener.onStopTrackingTouch(slider)
        idleUntil { !dialog.isShowing }
    }

    /** The code the stand-in "sent" to a phone or address, once it has sent one other than before. */
    fun codeSentTo(to: String, before: String?): String {
        // The server keeps the last code per recipient for the whole run, so comparing with before
        // skips a code an earlier test already received.
        idleUntil { server.lastCode(to) != null && server.lastCode(to) != before }
        return server.lastCode(to)!!
    }

    fun token(): String = SpUtils.getInstance().tokenMsg

    /** Signs in on the stand-in's endpoint and keeps token and user the way the app does. */
    fun logIn(user: String, password: String) {
        // Credentials go as HTTP Basic; a refused login makes inputStream throw before anything is
        // stored.
        val c = URL(server.baseUrl() + "rest/u/api/user/login").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("$user:$password".toByteArray()))
        val body = c.inputStream.reader().readText()
        // The token is read from the X-Auth-Token header and the user from the body's data object,
        // and both are saved where the app's own login saves them.
        SpUtils.getInstance().putString("token", c.getHeaderField("X-Auth-Token"))
        SpUtils.getInstance().saveUserInfor(Gson().fromJson(JsonParser.parseString(body).asJsonObject.get("data"), UserLoginBean::class.java))
    }
}
