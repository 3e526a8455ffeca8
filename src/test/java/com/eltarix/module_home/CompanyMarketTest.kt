/*
 * Robolectric tests that drive the home module's company, key-account, market and web screens
 * against the local server held by LoginApp. Each test signs in, reaches a screen from the home
 * grid, a banner or an ARouter route, and polls with waitUntil while lists and popups fill. It
 * then checks what is on screen: row texts, popups added to the content view, started intents,
 * toasts and posted events. Where a tap changes data, get reads the server's answer back. begin
 * and end bracket every test, so no sign-in, screen or server state is meant to carry from one
 * test to the next.
 */
package com.eltarix.module_home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.bgabanner.BGABanner
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.custom.X5WebView
import com.eltarix.module_home.ui.activity.*
import com.eltarix.module_home.ui.pop.*
import com.eltarix.module_login.LoginApp
import com.eltarix.module_login.LoginApp.waitUntil
import com.eltarix.module_login.LoginApp.nextStarted
import com.eltarix.module_login.LoginApp.open
import com.eltarix.module_login.LoginApp.server
import com.eltarix.module_login.LoginApp.tap
import com.eltarix.module_login.LoginApp.toasted
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Company page and search, key accounts, the supply-and-demand market and in-app web pages. */
@RunWith(RobolectricTestRunner::class)
class CompanyMarketTest {

    /**
     * Runs before each test; logIn and every screen helper rely on it.
     */
    @Before
    fun begin() = LoginApp.begin()

    /**
     * Runs after each test, so each test starts from begin again.
     */
    @After
    fun end() = LoginApp.end()

    /** Signs in on the stand-in; token and user kept as the app keeps them. */
    private fun logIn(user: String = "zhangwei", password: String = "zw123456") {
        // The default account is used for paid features; the tests that check refusals pass lina's
        // account.
        com.eltarix.module_login.LoginApp.logIn(user, password)
    }

    /** The stand-in's data for a GET as the signed-in user. */
    private fun get(path: String): JsonElement {
        // The path is appended to the server's base URL under "rest/", sent as a GET with the
        // session token from LoginApp.
        val c = URL(server.baseUrl() + "rest/" + path).openConnection() as HttpURLConnection
        c.setRequestProperty("X-Auth-Token", LoginApp.token())
        // Reads the whole body, parses it as a JSON object and returns only its "data" member.
        // Gson gives null when that member is absent and throws when the body is not an object.
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject.get("data")
    }

    /**
     * 1 shl 30 is MeasureSpec.EXACTLY, so the view is measured at exactly 1080 by 8000 px and then
     * laid out at that size. The tall height lets a RecyclerView bind many rows at once, since it
     * only creates children for the area it has.
     */
    private fun laidOut(v: View) = v.apply { measure(1080 or 1.shl(30), 8000 or 1.shl(30)); layout(0, 0, 1080, 8000) }

    /**
     * Walks the tree depth-first in child order and collects the whole text of every TextView,
     * including subclasses such as EditText and Button. Other leaf views add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Lays the list out again on every call, so rows the adapter gained since the last call become
     * children. Only rows bound inside the 8000 px height are returned, not the whole adapter.
     */
    private fun rows(list: RecyclerView) = (laidOut(list) as RecyclerView).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }

    private fun row(list: RecyclerView, text: String): View {
        // Matching is on a TextView's whole text, not a substring. The rows are read again after
        // the wait, so the returned view comes from the latest layout.
        waitUntil { rows(list).any { text in texts(it) } }; return rows(list).first { text in texts(it) }
    }

    /** The popup of that class shown over a screen, if any. */
    private fun <T : View> popup(a: Activity, cls: Class<T>): T? =
        a.findViewById<ViewGroup>(android.R.id.content).let { c -> (0 until c.childCount).map { c.getChildAt(it) }.filterIsInstance(cls).lastOrNull() }

    /** The app from its launcher; the home tab's function grid item with that title tapped. */
    private fun <T : Activity> fromHomeGrid(title: String, cls: Class<T>, wizard: Boolean = false): T {
        // wizard is passed through unchanged; the tests set it only together with lina's account.
        val home = LoginApp.startApp(wizard)
        // Picks the grid cell whose texts contain the title.
        tap(row(home.findViewById(R.id.function_recycle), title))
        // nextStarted gives the intent of the next started activity of that class, and open brings
        // that screen up, so the tap must have started it.
        return open(nextStarted(cls))
    }

    private fun search(edit: EditText, text: String) = edit.run {
        // Only a key-down of Enter is sent, with no key-up, so this search relies on the screen
        // reacting to the down event. idle then lets the queued work and replies run.
        setText(text); dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)); LoginApp.idle()
    }

    /** The screen a route names in the app's tables, opened with these extras. */
    private fun <T : Activity> byRoute(path: String, vararg extras: Pair<String, String>): T = open(
        Intent(RuntimeEnvironment.getApplication(), ARouter.getInstance().build(path).also { LogisticsCenter.completion(it) }.destination)
            .apply { extras.forEach { putExtra(it.first, it.second) } })

    /** What the page's JavaScript bridge gets: a call of one of its methods. */
    private fun bridge(v: X5WebView, method: String, arg: String) = shadowOf(v.view as WebView).getJavascriptInterface("JavaInterfaceDialog")
        .let { it.javaClass.getMethod(method, String::class.java).invoke(it, arg); LoginApp.idle() }

    @Test
    fun companySearchFindsCompaniesKeepsTheTermAndOpensTheCompanyPage() {
        logIn()
        val recommend = fromHomeGrid("企业查询", RecommendCompanyActivity::class.java)
        // Waiting for a known company shows the recommended list has loaded before the search
        // screen is opened.
        row(recommend.findViewById(R.id.search_company_recycle), "广东华建工程有限公司")
        tap(recommend.findViewById(R.id.search_company_button))
        val search = open<SearchCompanyActivity>(nextStarted(SearchCompanyActivity::class.java))
        search(search.findViewById(R.id.search_c_edit), "安视")
        val list = search.findViewById<RecyclerView>(R.id.search_company_recycle)
        tap(row(list, "深圳安视科技有限公司"))
        // The term "安视" leaves exactly one row after the search.
        assertEquals(1, rows(list).size)
        // The term must also appear in the search history view.
        assertTrue("安视" in texts(search.findViewById(R.id.histroy_key_search)))
        // The detail screen is started with the plain company name under noMd5Company.
        assertEquals("深圳安视科技有限公司", nextStarted(EnterpriseDetailsActivity::class.java).getStringExtra("noMd5Company"))
    }

    @Test
    fun theCompanyPageShowsBackgroundRankingsRecordsAndContactsAndCollects() {
        logIn()
        val recommend = fromHomeGrid("企业查询", RecommendCompanyActivity::class.java)
        // The tap goes to the row's record button, not to the row itself.
        tap(row(recommend.findViewById(R.id.search_company_recycle), "深圳安视科技有限公司").findViewById(R.id.company_tender_record))
        val page = open<EnterpriseDetailsActivity>(nextStarted(EnterpriseDetailsActivity::class.java))
        // The address arriving marks the detail data as loaded.
        waitUntil { page.findViewById<TextView>(R.id.company_address).text == "深圳市南山区科技园南区" }
        row(page.findViewById(R.id.buiness_recycle), "深圳市南山区智慧社区监控系统建设项目中标结果公告")
        // Tapping a purchaser's count opens a CooperationDetailPop that names the company.
        tap(row(page.findViewById(R.id.purchaser_recycle), "深圳市南山区政务服务数据管理局").findViewById(R.id.frequency_count_or_anount))
        assertTrue("深圳安视科技有限公司" in texts(popup(page, CooperationDetailPop::class.java)!!))
        waitUntil { "林涛" in texts(page.findViewById(R.id.industrial_detail)) }
        assertTrue("2009-08-18" in texts(page.findViewById(R.id.industrial_detail)))

        val collect = page.findViewById<TextView>(R.id.collect_company)
        tap(collect)
        waitUntil { collect.text == "已收藏" }
        // The server is asked directly whether the collect stuck, not just the label.
        assertTrue(get("app/company/collect/stage?companyName=c9a1e002").asBoolean)
        // A second tap undoes the collect, both on the label and on the server.
        tap(collect)
        waitUntil { collect.text == "收藏" }
        assertFalse(get("app/company/collect/stage?companyName=c9a1e002").asBoolean)

        // The label only reaches this text once the contacts have loaded.
        waitUntil { page.findViewById<TextView>(R.id.linkman_more).text == "更多3个联系人 >" }
        tap(page.findViewById(R.id.linkman_more))
        waitUntil { popup(page, LookMorePopup::class.java) != null }
        row(popup(page, LookMorePopup::class.java)!!.findViewById(R.id.links_recycle), "赵敏")
    }

    @Test
    fun aFreeMemberIsRefusedCompanyDataAndSentToThePaidService() {
        logIn("lina", "ln123456")
        val recommend = fromHomeGrid("企业查询", RecommendCompanyActivity::class.java, wizard = true)
        tap(row(recommend.findViewById(R.id.search_company_recycle), "深圳安视科技有限公司"))
        // A member without the paid level gets this toast instead of the company page.
        assertTrue(toasted("企业信息仅付费会员可见！"))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains every start queued so far until nextStartedActivity gives null, and none of them
        // may be the detail page. This also empties the queue, so later nextStarted calls see only
        // later starts.
        assertFalse(generateSequence { app.nextStartedActivity }.any { it.component?.className == EnterpriseDetailsActivity::class.java.name })

        // Opened by its route as a search row's record button does: rankings locked, contacts sold.
        val page = byRoute<EnterpriseDetailsActivity>("/module_home/ui.activity.EnterpriseDetailsActivity",
            "company" to "c9a1e002", "noMd5Company" to "深圳安视科技有限公司", "isTenderMessage" to "1")
        // no_permission_txt becoming visible is the sign that rankings are locked for this member.
        waitUntil { page.findViewById<View>(R.id.no_permission_txt).visibility == View.VISIBLE }
        waitUntil { page.findViewById<View>(R.id.linkman_more).visibility == View.VISIBLE }
        tap(page.findViewById(R.id.linkman_more))
        // getIntExtra falls back to 0, so a 7 proves that paytype was actually sent.
        assertEquals(7, nextStarted(OpenValueAddedActivity::class.java).getIntExtra("paytype", 0))
    }

    @Test
    fun theKeyAccountChannelListsTendersCollectsOneAndOffersTheHotline() {
        logIn()
        val channel = fromHomeGrid("大客户", BigCustomersActivity::class.java)
        val list = channel.findViewById<RecyclerView>(R.id.haierRecycle)
        waitUntil { rows(list).isNotEmpty() }
        // The heart on the first row toggles that tender's collect; each state is confirmed by its
        // toast.
        tap(rows(list)[0].findViewById(R.id.tender_love_img))
        waitUntil { toasted("收藏成功！") }
        tap(rows(list)[0].findViewById(R.id.tender_love_img))
        waitUntil { toasted("取消收藏成功！") }
        // The question-mark image opens the hotline popup.
        tap(channel.findViewById(R.id.yiwenImage))
        assertTrue(popup(channel, BigCustomerPopup::class.java) != null)
    }

    @Test
    fun theMarketListsAndSearchesNeedsAndSellsAContactForOneView() {
        logIn()
        val market = fromHomeGrid("供求商城", SupplyMarketActivity::class.java)
        row(market.findViewById(R.id.supply_market_recycle), "LED显示屏")
        tap(market.findViewById(R.id.search_button))
        val search = open<SearchSupplyMarkeActivity>(nextStarted(SearchSupplyMarkeActivity::class.java))
        search(search.findViewById(R.id.search_edit), "摄像机")
        val found = search.findViewById<RecyclerView>(R.id.search_supply_recycle)
        // After searching "摄像机", a single row is left and tapping it opens its detail.
        tap(row(found, "监控摄像机"))
        assertEquals(1, rows(found).size)

        val detail = open<PurchaseDetailsActivity>(nextStarted(PurchaseDetailsActivity::class.java))
        // Before the contact is paid for, the publisher's phone is shown masked.
        waitUntil { "139****0092" in texts(detail.findViewById(R.id.publisher_contact)) }
        tap(detail.findViewById(R.id.immediately_button))
        waitUntil { popup(detail, ConfirmConsumptionPop::class.java) != null }
        val confirm = popup(detail, ConfirmConsumptionPop::class.java)!!
        // The default account starts with 3 views of contacts left.
        assertEquals("可用权限剩3次", confirm.findViewById<TextView>(R.id.surplus_count_number).text.toString())
        tap(confirm.findViewById(R.id.confirm_immediately))
        waitUntil { popup(detail, PurchasingContactInfoPop::class.java) != null }
        // After the confirm, the full number appears in the popup and then on the page itself.
        assertTrue("13900000092" in texts(popup(detail, PurchasingContactInfoPop::class.java)!!))
        waitUntil { "13900000092" in texts(detail.findViewById(R.id.publisher_contact)) }

        // The market screen is still alive under the detail screen, so its title button can be
        // tapped directly.
        tap(market.findViewById(R.id.title_share))
        val history = open<LinkRecordActivity>(nextStarted(LinkRecordActivity::class.java))
        row(history.findViewById(R.id.link_record_recycle), "监控摄像机")
        // 3 views minus the one just used at the confirm leaves 2.
        waitUntil { history.findViewById<TextView>(R.id.how_many).text == "剩余2次" }
    }

    @Test
    fun withoutQuotaTheContactIsRefusedAndANeedNeedsItsContent() {
        logIn("lina", "ln123456")
        val market = fromHomeGrid("供求商城", SupplyMarketActivity::class.java, wizard = true)
        tap(row(market.findViewById(R.id.supply_market_recycle), "监控摄像机"))
        val detail = open<PurchaseDetailsActivity>(nextStarted(PurchaseDetailsActivity::class.java))
        waitUntil { "139****0092" in texts(detail.findViewById(R.id.publisher_contact)) }
        tap(detail.findViewById(R.id.immediately_button))
        // With no quota, the no-permission popup shows and the confirm popup never does.
        waitUntil { popup(detail, NoPermissionsPop::class.java) != null }
        assertTrue(popup(detail, ConfirmConsumptionPop::class.java) == null)

        tap(market.findViewById(R.id.fabuLayout))
        val publish = open<PurchasingActivity>(nextStarted(PurchasingActivity::class.java))
        // Submitting an empty form is refused with a toast before any request is made.
        tap(publish.findViewById(R.id.submit_button))
        assertTrue(toasted("请输入采购内容!"))
        publish.findViewById<EditText>(R.id.procurement_of_products_edit).setText("会议平板")
        publish.findViewById<EditText>(R.id.procurement_number_edit).setText("10台")
        publish.findViewById<EditText>(R.id.procurement_name_edit).setText("李娜")
        publish.findViewById<EditText>(R.id.procurement_phone_edit).setText("13800000002")
        // With the product, quantity, contact name and phone filled in, the submit goes through.
        tap(publish.findViewById(R.id.submit_button))
        waitUntil { popup(publish, PurchasingSubmitPopup::class.java) != null }
        // The keyword is URL-encoded for the query; exactly one record with it must now exist on
        // the server.
        assertEquals(1, get("app/purchasing/recordList?keyWords=" + URLEncoder.encode("会议平板", "UTF-8")).asJsonObject.get("totalSize").asInt)
    }

    @Test
    fun aWebPageFromTheHomeBannerLoadsItsAddressAndTitleAndHearsItsBridge() {
        logIn()
        val home = LoginApp.startApp()
        val banner = home.findViewById<BGABanner>(R.id.banner_guide_foreground)
        // The banner's items arrive after load, and it is laid out so that item 0 has a view to
        // click.
        waitUntil { banner.itemCount > 0 }
        laidOut(banner)
        banner.getItemView<View>(0).performClick()
        val web = open<UniversalWebView>(nextStarted(UniversalWebView::class.java))
        assertEquals("企业服务周", web.findViewById<View>(R.id.universal_web_title).findViewById<TextView>(R.id.title_txt).text)
        val view = web.findViewById<X5WebView>(R.id.universal_web)
        // The loaded address is compared exactly, query string included.
        assertEquals(server.baseUrl() + "app_page/doc/userProtocol.html?from=android&userId?=1001", shadowOf(view.view as WebView).lastLoadedUrl)
        // The page's questionnaire submit reaches the screen: it tells the app and closes.
        bridge(view, "questionnairesubmit", "")
        // The call must post this event to the rest of the app, then toast and close the screen.
        assertTrue("H5SUBMITQSX" in LoginApp.posted)
        assertTrue(toasted("提交成功") && web.isFinishing)
    }

    @Test
    fun theEnterpriseZoneAddsTheUserToItsAddressAndItsBridgeDials() {
        logIn()
        val zone = byRoute<EnterpriseZoneActivity>("/module_home/ui/activity.activity.EnterpriseZoneActivity",
            "webTitle" to "企业专区", "buinessUrl" to "http://h5.example/zone", "webFlag" to "2")
        assertEquals("企业专区", zone.findViewById<View>(R.id.title_var).findViewById<TextView>(R.id.title_txt).text)
        val view = zone.findViewById<X5WebView>(R.id.buiness_webview)
        // The zone appends the signed-in user's org id, phone, name and srcType=26 to the
        // buinessUrl extra before loading it.
        assertEquals("http://h5.example/zone?orgid=1001&phone=13800000001&name=张伟&srcType=26", shadowOf(view.view as WebView).lastLoadedUrl)
        // The permission is granted first, so the bridge's call can start the dialer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        bridge(view, "call", "400-000-0000")
        // The dial intent carries the number from the bridge as a tel: URI.
        assertEquals("tel:400-000-0000", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.data.toString())
    }
}
