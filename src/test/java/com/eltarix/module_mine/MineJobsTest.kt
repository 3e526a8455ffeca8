package com.eltarix.module_mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.bean.UserLoginBean
import com.eltarix.common_base.util.SpUtils
import com.eltarix.module_mine.ui.activity.BrowsingHistoryActivity
import com.eltarix.module_mine.ui.activity.MainCollectionActivity
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class MineJobsTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
            System.setProperty("eltarix.server", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /** Signs in as the seeded member (level 6) and keeps the session the way the app does. */
    @Before
    fun login() {
        val c = URL(server.baseUrl() + "rest/u/api/user/login").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("zhangwei:zw123456".toByteArray()))
        val body = c.inputStream.reader().readText()
        SpUtils.getInstance().putString("token", c.getHeaderField("X-Auth-Token"))
        SpUtils.getInstance().saveUserInfor(Gson().fromJson(JsonParser.parseString(body).asJsonObject.get("data"), UserLoginBean::class.java))
    }

    private fun post(path: String) {
        val c = URL(server.baseUrl() + "rest/" + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.setRequestProperty("X-Auth-Token", SpUtils.getInstance().tokenMsg)
        c.inputStream.reader().readText()
    }

    /** Runs the main looper until the replies of the background requests have been delivered. */
    private fun waitUntil(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun rows(activity: Activity, id: Int) = activity.findViewById<RecyclerView>(id)

    private fun titles(list: RecyclerView, titleId: Int): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(titleId)?.text?.toString() }
    }

    @Test
    fun myCollectionsOpenFromTheMineTabAndListTheCollectedTender() {
        val host = Robolectric.buildActivity(ModuleMineActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        host.findViewById<View>(R.id.my_collect).performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(MainCollectionActivity::class.java.name, intent.component!!.className)

        val collections = Robolectric.buildActivity(MainCollectionActivity::class.java, intent).setup().get()
        val list = rows(collections, R.id.tender_collection_recycle)
        waitUntil("the collected tenders") { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("深圳市南山区智慧社区监控系统建设项目中标结果公告"), titles(list, R.id.browsinghistory_title))
    }

    @Test
    fun customerServiceWithoutWeChatSaysSo() {
        val host = Robolectric.buildActivity(ModuleMineActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        host.findViewById<View>(R.id.exclusive_customer_service).performClick()
        assertEquals("您未安装微信，请拨打电话咨询",
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_prompt).text.toString())
    }

    @Test
    fun browsingRecordsOpenByRouteAndFilterByType() {
        post("app/api/v1/detail/read?contentId=50001")
        post("app/api/v1/detail/read?contentId=60001")
        // The route resolves through the app's ARouter tables to the screen it starts.
        val card = ARouter.getInstance().build("/module_mine/ui.activity.BrowsingHistoryActivity")
        LogisticsCenter.completion(card)
        assertEquals(BrowsingHistoryActivity::class.java, card.destination)
        val intent = Intent(RuntimeEnvironment.getApplication(), card.destination)

        val history = Robolectric.buildActivity(BrowsingHistoryActivity::class.java, intent).setup().get()
        val list = history.findViewById<View>(R.id.brow_his_viewpage).findViewById<RecyclerView>(R.id.browsinghistory_recycle)
        // The first radio tab asks for tenders (pageType 3) only.
        waitUntil("the viewed tenders") { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("广州市第一人民医院医疗设备采购项目招标公告"), titles(list, R.id.browsinghistory_title))

        // The second tab asks for proposed projects (pageType 2).
        val tabs = history.findViewById<View>(R.id.brow_his_viewpage).findViewById<RadioGroup>(R.id.rg_title)
        tabs.check(tabs.getChildAt(1).id)
        waitUntil("the viewed projects") { titles(list, R.id.browsinghistory_title) == listOf("广州南沙人民医院二期扩建工程") }
    }
}
