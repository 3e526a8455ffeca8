/*
 * Checks how doResponse and doResponseAndCode route a BaseResultBean envelope, or an
 * HttpException, to an IView and to the success and error callbacks. Each test builds a one-item
 * or failing Observable and subscribes through the extension with a null model. It then pumps the
 * main looper with drain until the callback or view call it waits for appears. Finally it asserts
 * on the strings RecordingView recorded, in call order.
 */
package com.eltarix.common_base.util

import android.os.Looper
import com.eltarix.common_base.bean.BaseResultBean
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView
import com.google.gson.Gson
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response

/** How the presenters' requests read the server's {code,status,msg,data} envelope. */
@RunWith(RobolectricTestRunner::class)
class RxExtTest {

    /**
     * Turns each IView call into a tagged string, kept in call order, so a test can check which
     * call happened and the exact text passed. For example, showError("x") is recorded as
     * "error:x".
     */
    private class RecordingView : IView {
        val calls = mutableListOf<String>()
        override fun showLoading() { calls += "loading" }
        override fun hideLoading() { calls += "hide" }
        override fun showError(errorMsg: String) { calls += "error:$errorMsg" }
        override fun showDefaultMsg(msg: String) { calls += "msg:$msg" }
        override fun showMsg(msg: String) { calls += "show:$msg" }
    }

    private val view = RecordingView()
    private val noModel: IModel? = null

    /**
     * Parses JSON into a BaseResultBean with Gson, so each test writes only the envelope fields it
     * cares about.
     */
    private fun body(json: String) = Gson().fromJson(json, BaseResultBean::class.java)

    /**
     * Each round runs the tasks due on the main looper and then tests done, for at most 300 rounds
     * with a 10 ms sleep (about 3 s). The sleep lets results produced on other threads be posted
     * before the next idle. On timeout it returns quietly, and the assertion that follows reports
     * the failure.
     */
    private fun drain(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun successCodeReachesOnSuccess() {
        var got: BaseResultBean? = null
        Observable.just(body("""{"code":200,"msg":"ok"}""")).doResponse(noModel, view, true, { got = it })
        drain { got != null }
        assertEquals(200, got!!.code)
        // Because the third argument is true, showLoading must be the first view call recorded.
        assertEquals("loading", view.calls.first())
    }

    @Test
    fun mappedErrorCodeShowsTheHttpTextAndOtherCodesTheServerMessage() {
        var errors = 0
        // A code-500 envelope must reach the view as showError with the expected text. The error
        // callback must not run, so errors stays 0.
        Observable.just(body("""{"code":500,"status":0}""")).doResponse(noModel, view, false, { throw AssertionError() }, { errors++ })
        drain { view.calls.any { it.startsWith("error:") } }
        assertTrue(view.calls.contains("error:HTTP 5000"))
        assertEquals(0, errors)

        // Code 100 with status 1 must reach showDefaultMsg with the HTML tags removed from msg,
        // and must run the error callback once. That is why drain waits for errors to reach 1.
        Observable.just(body("""{"code":100,"status":1,"msg":"<b>名额已满</b>"}""")).doResponse(noModel, view, false, { throw AssertionError() }, { errors++ })
        drain { errors == 1 }
        assertTrue(view.calls.contains("msg:名额已满"))
    }

    @Test
    fun paymentNeededIsHandedOnWithItsCode() {
        var code: Int? = null
        // doResponseAndCode hands the envelope's code to the second lambda parameter; here -2 must
        // arrive unchanged.
        Observable.just(body("""{"code":-2,"msg":"需开通"}""")).doResponseAndCode(noModel, view, false, { _, c -> code = c })
        drain { code != null }
        assertEquals(-2, code)
    }

    @Test
    fun unauthorisedShowsTheServerRefusal() {
        val refusal = ResponseBody.create(MediaType.parse("application/json"), """{"code":401,"msg":"登录已失效"}""")
        var got: BaseResultBean? = null
        // A 401 failure must show the msg read from the error response's JSON body, and the
        // success callback must never run.
        Observable.error<BaseResultBean>(HttpException(Response.error<Any>(401, refusal)))
            .doResponse(noModel, view, false, { got = it })
        drain { view.calls.any { it.startsWith("error:") } }
        assertTrue(view.calls.contains("error:登录已失效"))
        assertNull(got)
    }
}
