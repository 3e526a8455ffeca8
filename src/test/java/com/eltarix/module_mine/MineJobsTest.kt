/*
 * Provides shared helpers and tests for the mine tab. mine() logs in through LoginApp, starts the
 * app and returns the mine fragment's view. from() taps an entry and opens the activity that the
 * tap starts. rows() waits until a laid-out RecyclerView shows the expected texts. call() sends
 * REST requests with the user's token, which sets up or checks server state outside the UI. Tests
 * walk from the mine tab into each screen and compare what it shows with the server's data.
 */
package com.eltarix.module_mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.util.UIPathUtils
import com.eltarix.eltarix.activity.mine.InformationActivity
import com.eltarix.eltarix.activity.mine.mysetting.MySetting
import com.eltarix.module_login.LoginApp
import com.eltarix.module_login.LoginApp.waitUntil
import com.eltarix.module_login.LoginApp.nextStarted
import com.eltarix.module_login.LoginApp.open
import com.eltarix.module_login.LoginApp.server
import com.eltarix.module_login.LoginApp.tap
import com.eltarix.module_login.LoginApp.toasted
import com.eltarix.module_login.LoginApp.type
import com.eltarix.module_mine.ui.activity.*
import com.eltarix.module_mine.ui.fragment.ProjectLinkmanFragment
import com.eltarix.module_mine.ui.fragment.ProjectTrackingFragment
import com.eltarix.module_home.ui.activity.OpenValueAddedActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import com.eltarix.module_mine.R.id.*
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Signs in on the server, keeps token and user as the app does, starts the app, opens the mine tab (also for AccountJobsTest). */
fun mine(user: String = "zhangwei", pw: String = "zw123456", wizard: Boolean = false): View {
    // The login runs before the app starts, so the home screen starts with the token and user
    // already kept. wizard is passed to startApp unchanged.
    com.eltarix.module_login.LoginApp.logIn(user, pw)
    val home = LoginApp.startApp(wizard)
    // Tapping mainMessage switches home to the mine tab. If mineFragment is still null after that,
    // the !! throws and the test fails.
    home.tap(mainMessage)
    return home.mineFragment!!.requireView()
}

/**
 * The URL is baseUrl + "rest/" + path, so path takes no leading slash, e.g.
 * "app/trace/saveOrDel?contentId=50001". Reading inputStream throws on an HTTP error status, so a
 * failed call fails the test.
 */
fun call(method: String, path: String): String = (URL(server.baseUrl() + "rest/" + path).openConnection() as HttpURLConnection).run {
    requestMethod = method
    setRequestProperty("X-Auth-Token", LoginApp.token())
    inputStream.reader().readText()
}

/** Taps the view and opens the screen it starts (screens started before it are passed over). */
fun <T : Activity> from(v: View, id: Int, cls: Class<T>): T {
    // Each nextStartedActivity call removes one queued start. Emptying the queue here makes
    // nextStarted see only the activity this tap starts.
    while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) continue
    tap(v.findViewById(id))
    return open(nextStarted(cls))
}

/** Laid out on a 1080x1920 screen (lists make their rows then). */
fun <T : View> laid(v: T): T = v.apply {
    // Without a measure and layout pass a RecyclerView creates no child rows, so childCount would
    // stay 0.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
}

/**
 * Each pass lays the list out again, so rows for newly loaded data appear. The pass collects the
 * text of id from each row in order, skipping rows that lack that view, and repeats until the
 * texts equal want.
 */
fun rows(v: View, listId: Int, id: Int, want: List<String>) = waitUntil {
    val list = laid(v.findViewById<RecyclerView>(listId))
    (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() } == want
}

/**
 * Only laid-out rows are children, so i counts rows from the top of the visible area.
 */
fun RecyclerView.row(i: Int): View = laid(this).getChildAt(i)

fun Activity.tap(id: Int) = LoginApp.tap(findViewById(id))
fun Activity.type(id: Int, s: String) = LoginApp.type(findViewById(id), s)

/**
 * Uses the decor view so that findViewById and laid cover the whole window.
 */
val Activity.v: View get() = window.decorView

fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

/** The mine tab and the screens it opens, logged in, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest {

    @Before fun begin() = LoginApp.begin()
    @After fun end() = LoginApp.end()

    @Test
    fun theMineTabShowsTheServersCardAndItsEntriesOpenTheirScreens() {
        val tab = mine()
        // The name, membership and region texts on the card come from the logged-in user's data.
        assertEquals(listOf("张伟", "VIP会员", "地区权限：广东"), listOf(mine_name, user_sign, viparc_txt).map { text(tab, it) })
        // Each entry is opened in turn. from() drops earlier starts, so every entry must start its
        // own class.
        for ((id, cls) in listOf(mine_setting to MySetting::class.java, essential_mes to InformationActivity::class.java,
                mine_subscribe to ProjectTrackingActivity::class.java, competitor_monitoring to CompetitorMonitoringActivity::class.java,
                issue_tender to MyTenderRecordActivity::class.java, dredge_vip to OpenValueAddedActivity::class.java,
                bigMain to OpenValueAddedActivity::class.java)) from(tab, id, cls)
        // Renewing opens the value-added screen, which loads the user name asynchronously.
        val pay = from(tab, vt_renew, OpenValueAddedActivity::class.java)
        waitUntil { text(pay.v, open_added_user_name) == "zhangwei" }
        // the service pages: each its own title and page, served by the stand-in with the user's token
        for ((id, title) in listOf(vip_service_explain to "会员服务列表", mine_customer to "专属客服", help_feedback to "帮助与反馈",
                certificate_txt to "供应商认证", maturity_time to "供应商认证")) {
            val page = from(tab, id, VipServiceExplainActivity::class.java)
            assertEquals(title, text(page.findViewById<View>(exclusive_title), title_txt))
            // The WebView's last loaded URL must point at the server and end with the current
            // token. Fetching it must return a page whose h3 is the screen's title.
            val url = shadowOf(page.findViewById<WebView>(service_explain_web)).lastLoadedUrl
            assertTrue(url, url.startsWith(server.baseUrl()) && url.endsWith("token=" + LoginApp.token()))
            assertTrue(URL(url).readText().contains("<h3>$title</h3>"))
        }
        // This button yields a toast rather than a new screen.
        tap(tab.findViewById(exclusive_customer_service))
        assertTrue(toasted("您未安装微信，请拨打电话咨询"))
    }

    @Test
    fun collectedTendersShowInMyCollections() {
        val list = from(mine(), my_collect, MainCollectionActivity::class.java).v
        rows(list, tender_collection_recycle, browsinghistory_title, listOf("深圳市南山区智慧社区监控系统建设项目中标结果公告"))
    }

    @Test
    fun browsingRecordsFilterByType() {
        val tab = mine()
        // Both reads are recorded on the server before the history screen opens. The first tab
        // then lists one title and the second tab another.
        call("POST", "app/api/v1/detail/read?contentId=50001")
        call("POST", "app/api/v1/detail/read?contentId=60001")
        val pager = from(tab, browsing_history, BrowsingHistoryActivity::class.java).findViewById<View>(brow_his_viewpage)
        rows(pager, browsinghistory_recycle, browsinghistory_title, listOf("广州市第一人民医院医疗设备采购项目招标公告"))
        val tabs = pager.findViewById<RadioGroup>(rg_title)
        // Checking the second radio button switches the filter, and rows waits for the list to
        // reload.
        tabs.check(tabs.getChildAt(1).id)
        rows(pager, browsinghistory_recycle, browsinghistory_title, listOf("广州南沙人民医院二期扩建工程"))
    }

    @Test
    fun trackingListsTheTrackedTenders() {
        val tab = mine()
        // The tender is tracked through the server before the screen opens, so the first load
        // already lists it.
        call("GET", "app/trace/saveOrDel?contentId=50001")
        val screen = from(tab, mine_subscribe, ProjectTrackingActivity::class.java)
        rows(screen.v, track_collection_recycle, item_tp_home_title, listOf("广州市第一人民医院医疗设备采购项目招标公告"))
        // no collected project: the projects page shows its empty view
        val projects = screen.supportFragmentManager.fragments.first { it.javaClass == ProjectTrackingFragment::class.java }.requireView()
        rows(projects, track_collection_recycle, textOne, listOf("暂无追踪信息"))
    }

    @Test
    fun aContactIsRemarkedUnfollowedAndFollowed() {
        val admin = from(mine(), project_admins, ProjectAdministrationActivity::class.java)
        // Page 1 of the pager hosts ProjectLinkmanFragment, which is found by type once the page
        // is set.
        admin.findViewById<ViewPager>(brow_his_viewpage).currentItem = 1
        val tab = admin.supportFragmentManager.fragments.first { it is ProjectLinkmanFragment }.requireView()
        rows(tab, projectadmins_recycler, linkman_name, listOf("谢工"))
        // Clicking the first row opens LinkmanDetailsActivity for that contact.
        tab.findViewById<RecyclerView>(projectadmins_recycler).row(0).performClick()
        val contact = open<LinkmanDetailsActivity>(nextStarted(LinkmanDetailsActivity::class.java))
        contact.tap(remark_button)
        contact.type(edit_remark, "约面谈")
        contact.tap(save_txt)
        // The remark is checked both on screen and in the server's contact list.
        waitUntil { text(contact.v, remark_txt) == "约面谈" }
        assertTrue(call("GET", "account/project/contact/byUserId").contains("约面谈"))
        // collect_button toggles: the first tap unfollows and leaves the server list empty, and
        // the second tap follows again.
        contact.tap(collect_button)
        waitUntil { toasted("已取消") }
        assertTrue(call("GET", "account/project/contact/byUserId").contains("\"list\":[]"))
        contact.tap(collect_button)
        waitUntil { toasted("关注成功") && text(contact.v, xin_but) == "已关注" }
        assertTrue(call("GET", "account/project/contact/byUserId").contains("谢工"))
    }

    @Test
    fun competitorMonitoringAddsCountsOpensAndDeletesACompany() {
        val screen = from(mine(), competitor_monitoring, CompetitorMonitoringActivity::class.java)
        // The counter starts with a quota of 10 and none monitored.
        waitUntil { text(screen.v, company_number) == "共有10个企业监控权限，已经监控0家企业" }
        // lookMore is looked up only after a layout pass, once it exists in the laid-out window.
        tap(laid(screen.v).findViewById(lookMore))
        screen.tap(save_enterpriss_name)
        // An empty company name is refused with a toast before any request.
        assertTrue(toasted("请输入企业名称"))
        screen.type(edit_enterprise_name, "广州市第一人民医院")
        screen.tap(save_enterpriss_name)
        rows(screen.v, competition_recycler, competitoe_title, listOf("广州市第一人民医院"))
        assertTrue(text(screen.v, company_number).endsWith("1家企业"))
        val list = screen.findViewById<RecyclerView>(competition_recycler)
        list.row(0).performClick()
        val news = open<BiddingInformationActivity>(nextStarted(BiddingInformationActivity::class.java))
        rows(news.v, bidding_tender_recycler, item_home_title, listOf("广州市第一人民医院医疗设备采购项目招标公告"))
        // The delete button inside the first row needs confirm_pop to finish the delete. The
        // counter then drops back to 0.
        tap(list.row(0).findViewById(delete_company))
        screen.tap(confirm_pop)
        waitUntil { toasted("删除成功") && text(screen.v, company_number).endsWith("0家企业") }
        // With the quota full the server refuses the add, and the list is not reloaded for it.
        var reloaded = false
        // Replacing the refresh listener lets any reload set the flag and end the refresh.
        screen.findViewById<SmartRefreshLayout>(competition_smart).setOnRefreshListener { reloaded = true; it.finishRefresh() }
        // Adding c1 to c10 through the server fills the quota of 10, so the add from the screen
        // below is refused.
        call("POST", "application/company/monitor/addAll?titles=" + (1..10).joinToString(",") { "c$it" })
        tap(laid(screen.v).findViewById(lookMore))
        screen.type(edit_enterprise_name, "深圳市南山区人民医院")
        screen.tap(save_enterpriss_name)
        // Three seconds of main-looper time give any reload a chance to run before the flag is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(reloaded)
    }

    @Test
    fun belowTheMemberLevelTheMonitoringMenuOpensTheVipOffer() {
        // This login gives a user below the member level and passes wizard as true to startApp.
        val tab = mine("lina", "ln123456", wizard = true)
        // The route that UIPathUtils maps for QYJK_CODE is checked directly as well as through the
        // menu.
        assertEquals("/module_mine/ui.activity.NoVipUserServiceActivity", UIPathUtils.startIntentView(Constant.QYJK_CODE))
        from(tab, competitor_monitoring, NoVipUserServiceActivity::class.java)
        from(tab, vip_user_servic, NoVipUserServiceActivity::class.java)
    }

    @Test
    fun aVipMemberListsTheProjectsOfItsServices() {
        val vip = from(mine(), vip_user_servic, VipUserServiceActivity::class.java)
        rows(vip.v, projectentrust_recycler, entrust_title, listOf("广州南沙人民医院二期扩建工程"))
    }

    @Test
    fun myTendersAreWrittenPublishedAndCancelled() {
        val records = from(mine(), issue_tender, MyTenderRecordActivity::class.java)
        // lookMore exists only after the record list has loaded, so the test waits for it before
        // opening the editor.
        waitUntil { laid(records.v).findViewById<View>(lookMore) != null }
        val write = from(records.v, lookMore, WriteTenderMessageActivity::class.java)
        write.tap(write_over)
        assertTrue(toasted("请输入信息标题，谢谢！"))
        write.type(edit_tender_title, "食堂设备采购")
        write.type(edit_tender_unit, "南山区教育局")
        write.tap(write_over)
        assertTrue(toasted("请输入信息内容，谢谢！"))
        write.type(edit_issue_content, "设备一批")
        write.tap(write_over)
        waitUntil { write.isFinishing && toasted("保存成功") }
        // The editor's result goes back to the list (ShadowActivity.receiveResult does not deliver it here).
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(records, 0, shadowOf(write).resultCode, shadowOf(write).resultIntent)
        rows(records.v, tender_record_recycle, tender_content, listOf("食堂设备采购"))
        assertEquals("审核中", text(records.v, tender_stage))
        records.tap(delete_tender)
        records.tap(confirm_pop)
        // After the confirmed delete, the first record's stage reads the new text, which the test
        // checks after a fresh layout.
        waitUntil { toasted("刪除成功") && text(laid(records.v), tender_stage) == "未通过" }
    }

    @Test
    fun invoicesListAndTheirParcelIsTracked() {
        val invoices = from(mine(), invoice_manage, MyInvoiceRecordActivity::class.java)
        // Two invoices are listed, and only the second row's parcel entry is checked as shown and
        // tapped.
        rows(invoices.v, invoice_record_recycle, invoice_title, listOf("TZ-0125", "TZ-0088"))
        val parcelRow = invoices.findViewById<RecyclerView>(invoice_record_recycle).row(1).findViewById<View>(expressage_invoice)
        assertTrue(parcelRow.isShown)
        tap(parcelRow)
        val parcel = open<ExpressInformationActivity>(nextStarted(ExpressInformationActivity::class.java))
        // The parcel screen must list the tracking steps in exactly this order.
        rows(parcel.v, express_recycle, express_content, listOf("已签收 本人签收", "运输中 广州转运中心", "已揽收 广州天河营业点"))
    }
}
