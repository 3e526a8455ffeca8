/*
 * Robolectric tests for three custom views: the slider puzzle dialog checked against a stub
 * server, the emoji-refusing text field and the stepped font-size control. The stub server starts
 * once for the class, and its address is published as a system property before any activity is
 * built. Each slider run waits until the dialog has its token, asks the server where the gap is,
 * and moves the slider there. idleUntil drains the main looper in a loop because the dialog's
 * replies from the server arrive after show returns.
 */
package com.eltarix.common_base.custom

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import com.eltarix.common_base.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class CommonViewsTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
            // Set in @BeforeClass, so it is in place before any test instance creates its activity
            // or dialog.
            System.setProperty("eltarix.server", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * A fresh activity for each test instance, created and resumed by setup(), hosts every view
     * and dialog.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun idleUntil(done: () -> Boolean) {
        // Up to 500 rounds of idling plus a 10 ms sleep, about 5 s in all. On timeout it returns
        // quietly, and the caller's next assertion reports the failure.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** Opens the slider check, waits for the server's picture and drops the piece dx pixels off the gap. */
    private fun dropPiece(dx: Int): Pair<BlockPuzzleDialog, Array<String?>> {
        val results = arrayOfNulls<String>(1)
        val dialog = BlockPuzzleDialog(activity)
        dialog.setOnResultsListener(object : BlockPuzzleDialog.OnResultsListener {
            override fun onResultsClick(result: String) {
                results[0] = result
            }
        })
        dialog.show()
        // The token is private, so it is read by reflection. A non-null token shows the dialog has
        // heard back from the server.
        val tokenField = BlockPuzzleDialog::class.java.getDeclaredField("token").apply { isAccessible = true }
        idleUntil { tokenField.get(dialog) != null }
        val token = tokenField.get(dialog) as String
        val gap = server.captchaGap(token)
        val slider = dialog.findViewById<SeekBar>(R.id.puzzle_slider)
        val imageW = BlockPuzzleDialog::class.java.getDeclaredField("imageWidth").apply { isAccessible = true }.getInt(dialog)
        val pieceW = BlockPuzzleDialog::class.java.getDeclaredField("pieceWidth").apply { isAccessible = true }.getInt(dialog)
        // Aims dx pixels right of the gap unless that would push the piece past the image's right
        // edge, and otherwise dx pixels left. For example, image 300, piece 50, gap 240 and dx 60
        // give 300 > 250, so the target is 180.
        val target = if (gap + dx <= imageW - pieceW) gap + dx else gap - dx
        // Takes the smallest slider position whose piece x, by the dialog's own pieceX mapping,
        // reaches the target. first throws if no position gets there.
        val progress = (0..slider.max).first { BlockPuzzleDialog.pieceX(it, slider.max, imageW, pieceW) >= target }
        slider.progress = progress
        // Setting progress from code does not end a drag, so the stop-tracking callback, which
        // triggers the check, is invoked by hand through the shadow.
        shadowOf(slider).onSeekBarChangeListener.onStopTrackingTouch(slider)
        return dialog to results
    }

    @Test
    fun sliderCheckPassesOnlyWhenThePieceIsDroppedOnTheGap() {
        // An exact drop must produce a non-empty result and close the dialog.
        val (passed, okResult) = dropPiece(0)
        idleUntil { okResult[0] != null }
        assertTrue(okResult[0]!!.isNotEmpty())
        assertFalse(passed.isShowing)

        // A drop 60 px off must leave the dialog open with no result. The slider returning to 0
        // shows that the check has finished.
        val (failed, badResult) = dropPiece(60)
        val slider = failed.findViewById<SeekBar>(R.id.puzzle_slider)
        idleUntil { slider.progress == 0 }
        assertNull(badResult[0])
        assertTrue(failed.isShowing)
    }

    @Test
    fun emojiIsRefused() {
        val edit = ContainsEmojiEditText(activity)
        // The surrogate-pair emoji and the ☀ symbol are stripped on setText, and the other
        // characters keep their order.
        edit.setText("工程师\uD83D\uDE00a☀b")
        assertEquals("工程师ab", edit.text.toString())
        // Text appended afterwards is filtered too, including a two-code-point emoji sequence.
        edit.text!!.append("\uD83D\uDC4D\uD83C\uDFFBx")
        assertEquals("工程师abx", edit.text.toString())
        // Ordinary ASCII letters, @ and digits pass through untouched.
        edit.setText("abc@qq.com 13800000000")
        assertEquals("abc@qq.com 13800000000", edit.text.toString())
    }

    private fun touch(v: View, action: Int, x: Float) {
        val now = SystemClock.uptimeMillis()
        // y stays at 50, the middle of the 100 px height, so only x varies.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 50f, 0))
    }

    @Test
    fun fontSizeSnapsToTheNearestStepAndReportsIt() {
        val view = FontSizeView(activity)
        // A fixed 400 × 100 size gives the touch x values below a known place across the width.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 400, 100)
        val ratings = mutableListOf<Int>()
        view.setOnRatingListener(object : FontSizeView.OnRatingListener {
            override fun onRating(rating: Int) {
                ratings += rating
            }
        })
        // As the expected list shows, setRating adds nothing to ratings; only the touch sequences
        // below report.
        view.setRating(2)
        // A tap near the left edge reports 0. A press at 390 dragged to 250 reports once, with 2,
        // on release. A tap at 390 reports 3.
        touch(view, MotionEvent.ACTION_DOWN, 10f)
        touch(view, MotionEvent.ACTION_UP, 10f)
        touch(view, MotionEvent.ACTION_DOWN, 390f)
        touch(view, MotionEvent.ACTION_MOVE, 250f)
        touch(view, MotionEvent.ACTION_UP, 250f)
        touch(view, MotionEvent.ACTION_DOWN, 390f)
        touch(view, MotionEvent.ACTION_UP, 390f)
        assertEquals(listOf(0, 2, 3), ratings)
    }
}
