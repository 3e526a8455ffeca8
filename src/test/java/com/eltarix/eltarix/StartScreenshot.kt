/*
 * Renders the first screen of a fresh start to a PNG. It starts a StubServer and points the app at
 * it through the "eltarix.server" property. It then builds whichever activity the manifest's
 * launch intent names and lets one second of main-looper time pass. Last, it draws the decor view
 * into a bitmap at the fixed w360dp-h640dp xhdpi configuration and writes it under target/screens.
 */
package com.eltarix.eltarix

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * The README's start command: boots the app from its manifest (its Application, then the launcher that the
 * manifest names) against the stand-in server, accepts nothing, and writes the first screen to target/screens/.
 * Left out of the test run (pom.xml) and run on its own: mvn -B test -Dtest=StartScreenshot
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreenshot {

    @Test
    fun firstScreen() {
        val server = StubServer.start(0)
        try {
            System.setProperty("eltarix.server", server.baseUrl())
            val app = RuntimeEnvironment.getApplication()
            // The launch intent comes from the package manager, so the activity built is the one
            // the manifest declares as launcher.
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val launcher = Class.forName(launch.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(launcher, launch).setup().get()
            // Advances the looper clock by one second and runs any delayed tasks that fall due in
            // that window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val root = activity.window.decorView
            // The bitmap takes the decor view's laid-out size, for example 720×1280 px for 360×640
            // dp at xhdpi's density of 2.
            val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(shot))
            File("target/screens").mkdirs()
            // PNG is lossless, so the quality argument of 100 has no effect.
            File("target/screens/first-start.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } finally {
            // Stops the server even when building or drawing throws.
            server.stop()
        }
    }
}
