/*
 * Checks the home tab's feed, the first-use label wizard, the city chooser and the unified search
 * as logged-in accounts and as a guest, reading the screens through Robolectric layout passes.
 * Each test starts from LoginApp.begin, creates the update provider Robolectric does not create by
 * itself, and ends with LoginApp.end; a test calls end and begin to start over within itself. The
 * helpers lay lists out at 1080 by 6000, find each row's view of an id, and tap a row through the
 * nearest ancestor that has a click listener. Expected lists are compared in order, so the
 * server's ordering is part of each check.
 */
package com.eltarix.module_home

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.bgabanner.BGABanner
import com.eltarix.eltarix.activity.HomeActivity
import com.eltarix.module_home.ui.HomePageFragment
import com.eltarix.module_home.ui.activity.*
import com.eltarix.module_login.LoginApp
import com.eltarix.module_login.LoginApp.waitUntil
import com.eltarix.module_login.LoginApp.nextStarted
import com.eltarix.module_login.LoginApp.open
import com.eltarix.module_login.LoginApp.server
import com.eltarix.module_login.LoginApp.tap
import com.eltarix.module_login.LoginApp.toasted
import com.eltarix.module_login.LoginApp.type
import com.eltarix.module_login.ui.activity.PhoneLoginActivity
import com.eltarix.module_mine.ui.activity.NoVipUserServiceActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import update.UpdateAppContextProvider

/** The home feed, the first-use wizard, the city feed and the unified search, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    companion object {
        /** Seed tenders: the free ones, those of Hangzhou; newest first. */
        val FREE = listOf("佛山市禅城区道路改造工程施工招标公告", "徐汇区老旧小区加装电梯工程招标公告", "绵阳市科技城学校食堂设备采购项目")
        /**
         * Matched in order, so these lists also fix the server's newest-first order.
         */
        val HANGZHOU = listOf("杭州市西湖区中小学LED显示屏采购项目", "杭州亚运场馆配套物业服务采购其他公告")
    }

    @Before
    fun begin() {
        LoginApp.begin()
        // Android creates the manifest's providers when the app starts; Robolectric does not.
        Robolectric.setupContentProvider(UpdateAppContextProvider::class.java, "com.eltarix.eltarix.updateapputils")
    }

    @After
    fun end() = LoginApp.end()

    /** Logs in on the server and keeps token and user as the app does. */
    private fun logIn(user: String = "zhangwei", password: String = "zw123456") {
        com.eltarix.module_login.LoginApp.logIn(user, password)
    }

    /** The rows a list shows, each row's view of the given id. */
    private fun rows(list: RecyclerView, id: Int): List<View> {
        // The 6000-pixel height lets long feeds lay out every row the tests count; rows without a
        // view of the id are skipped by mapNotNull.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById(id) }
    }

    /**
     * Casts each found view to TextView, so the id must name a TextView.
     */
    private fun texts(list: RecyclerView, id: Int) = rows(list, id).map { (it as TextView).text.toString() }

    /** Taps the row whose view of the given id reads text. */
    private fun tapRow(list: RecyclerView, id: Int, text: String) =
        tap(generateSequence(rows(list, id).first { (it as TextView).text.toString() == text }) { it.parent as? View }.first { it.hasOnClickListeners() })

    /** The chips of a flow view in the order it shows them: it lays them out last-added first. */
    private fun chips(flow: ViewGroup) = (flow.childCount - 1 downTo 0).map { (flow.getChildAt(it) as TextView).text.toString() }

    private fun <T : Activity> openNext(cls: Class<T>): T = open(nextStarted(cls))

    private fun Activity.list(id: Int) = findViewById<RecyclerView>(id)

    /** The home tab's feed once its sections and menus have come. */
    private fun feed(home: HomeActivity): View {
        val page = (home.homepagefragment as HomePageFragment).requireView()
        // Waits until the feed has more than three items and the menu list has at least one, so
        // both lists have loaded before anything is read.
        waitUntil { page.list(R.id.home_message_recycle).n() > 3 && page.list(R.id.function_recycle).n() > 0 }
        return page
    }

    private fun View.list(id: Int) = findViewById<RecyclerView>(id)

    /**
     * A list without an adapter counts as empty.
     */
    private fun RecyclerView.n() = adapter?.itemCount ?: 0

    /** A member without labels starts the app; the feed opens the wizard, whose labels have come. */
    private fun openWizard(user: String, password: String): Pair<HomeActivity, WizardActivity> {
        logIn(user, password)
        val home = LoginApp.startApp()
        val wizard = openNext(WizardActivity::class.java)
        // The wizard is ready once the server's six labels are in its list.
        waitUntil { wizard.list(R.id.wizardRecycle).n() == 6 }
        return home to wizard
    }

    /** The search a tap on the feed's search box opens. */
    private fun openSearch(): SearchActivity {
        logIn()
        tap(feed(LoginApp.startApp()).findViewById(R.id.search_but_view))
        return openNext(SearchActivity::class.java)
    }

    @Test
    fun theHomeFeedShowsHotWordsMenusSectionsBadgeAndUpdateAndAMenuOpensItsScreen() {
        logIn()
        val home = LoginApp.startApp()
        val page = feed(home)
        val menus = page.list(R.id.function_recycle)
        waitUntil { page.list(R.id.hotsearch_recycle).n() > 0 }
        // The hot words must match the expected list one for one and in order.
        assertEquals(listOf("医院", "监控", "道路", "学校", "LED显示屏", "物业服务"), texts(page.list(R.id.hotsearch_recycle), R.id.item_HomeTab))
        assertEquals(listOf("招标采购", "最新中标", "免费招标", "拟建项目", "审批项目", "大客户", "企业查询", "供求商城", "企业监控", "发布招标"),
            texts(menus, R.id.function_txt))
        val cards = page.list(R.id.home_message_recycle)
        assertEquals(listOf("同城招标", "名企专区", "招标免费看"), texts(cards, R.id.btender_txt))
        // The free tenders are the last three items of the feed.
        assertEquals(FREE, texts(cards, R.id.item_home_title).takeLast(3))
        // The badge counts the unread results of the member's subscriptions and traced tenders.
        assertEquals("5", home.findViewById<TextView>(com.eltarix.eltarix.R.id.homeNum).text.toString())
        // The update prompt is the latest dialog shown; each line of its content ends with a
        // newline.
        val update = ShadowDialog.getLatestDialog()
        assertEquals("新增企业监控周报\n优化订阅推送\n修复已知问题\n", update.findViewById<TextView>(R.id.tv_update_content).text.toString())
        update.dismiss()

        tapRow(menus, R.id.function_txt, "审批项目")
        nextStarted(EamineProjectActivity::class.java)
        // the ad banner's item (a web page, navigationType 2) opens in the app's web view
        val banner = page.findViewById<BGABanner>(R.id.advertising_banner)
        // Waits until the banner has items and its first image has a click listener, since tapping
        // before then opens nothing.
        waitUntil { banner.itemCount > 0 && banner.getItemImageView(0).hasOnClickListeners() }
        tap(banner.getItemImageView(0))
        assertTrue(nextStarted(UniversalWebView::class.java).getStringExtra("universalUrl")!!.endsWith("/app_page/doc/userProtocol.html"))
    }

    @Test
    fun aMenuTapNeedsALoginAndMonitoringAVipLevel() {
        // With nobody logged in, the menu tap leads to the login screen.
        tapRow(feed(LoginApp.startApp()).list(R.id.function_recycle), R.id.function_txt, "企业监控")
        nextStarted(PhoneLoginActivity::class.java)
        LoginApp.end()
        begin()
        // a free member (the wizard may come first: another test may have saved her labels)
        logIn("lina", "ln123456")
        tapRow(feed(LoginApp.startApp()).list(R.id.function_recycle), R.id.function_txt, "企业监控")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains the started activities until the VIP screen appears, passing over any wizard
        // started before it.
        waitUntil { generateSequence { app.nextStartedActivity }.any { it.component!!.className == NoVipUserServiceActivity::class.java.name } }
    }

    @Test
    fun offlineTheMenusComeFromTheLocalCache() {
        logIn()
        feed(LoginApp.startApp())
        LoginApp.end()
        begin()
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network puts the app in the offline state for this second start.
        shadowOf(cm).setActiveNetworkInfo(null)
        val home = LoginApp.startApp()
        val page = (home.homepagefragment as HomePageFragment).requireView()
        assertTrue(toasted(home.getString(R.string.network_unavailable_tip)))
        // All ten menus come from the cache filled by the earlier online start, while the feed
        // stays empty.
        assertEquals(10, texts(page.list(R.id.function_recycle), R.id.function_txt).size)
        assertEquals(0, page.list(R.id.home_message_recycle).adapter!!.itemCount)
        // The retained tab builds its view again (as on a rotation) and still shows the cached menus.
        val tab = home.homepagefragment as HomePageFragment
        home.supportFragmentManager.beginTransaction().detach(tab).commitNow()
        home.supportFragmentManager.beginTransaction().attach(tab).commitNow()
        assertEquals(10, texts(tab.requireView().list(R.id.function_recycle), R.id.function_txt).size)
    }

    @Test
    fun aMemberWithoutLabelsGetsTheWizardWhichSavesThemAndTheFeedFollows() {
        val (home, wizard) = openWizard("lina", "ln123456")
        // Next stays disabled until a label is picked.
        assertFalse(wizard.findViewById<View>(R.id.nextFoot).isEnabled)
        tapRow(wizard.list(R.id.wizardRecycle), R.id.item_aizard, "建筑工程")
        tap(wizard.findViewById(R.id.nextFoot))
        val regions = openNext(WizardCheckAddressActivity::class.java)
        waitUntil { regions.list(R.id.frag_SearchProvinces).n() == 7 }
        tap(regions.findViewById(R.id.addressSure))
        // Confirming before any region is chosen is refused with a toast.
        assertTrue(toasted("请选择地区"))
        tapRow(regions.list(R.id.frag_SearchProvinces), R.id.item_Provinces, "上海")
        tapRow(regions.list(R.id.frag_SearchCity), R.id.item_city, "徐汇区")
        tap(regions.findViewById(R.id.addressSure))
        waitUntil { regions.isFinishing }
        assertTrue(toasted("添加成功"))

        // Pulled again, the big-customer and free sections keep to the chosen industry and region.
        val page = feed(home)
        val cards = page.list(R.id.home_message_recycle)
        page.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).autoRefresh()
        // After the pull, the feed holds four items, the last being the free tender of the chosen
        // region.
        waitUntil { texts(cards, R.id.item_home_title).size == 4 }
        assertEquals("徐汇区老旧小区加装电梯工程招标公告", texts(cards, R.id.item_home_title).last())
    }

    @Test
    fun aSixthLabelIsRefused() {
        val wizard = openWizard("wangqiang", "wq123456").second
        // Six taps on six labels: the sixth is refused with a toast, and Next stays enabled
        // because five are chosen.
        for (name in listOf("建筑工程", "医疗卫生", "信息技术", "交通运输", "市政环保", "教育")) tapRow(wizard.list(R.id.wizardRecycle), R.id.item_aizard, name)
        assertTrue(toasted("最多添加5个标签"))
        assertTrue(wizard.findViewById<View>(R.id.nextFoot).isEnabled)
    }

    @Test
    fun theCityOfTheFeedIsChosenAndItsMoreListShowsThatCity() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // An enabled GPS provider with a last known fix lets the app try to locate the device.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.27; longitude = 120.15; time = 1 })
        logIn()
        val home = LoginApp.startApp()
        val cards = feed(home).list(R.id.home_message_recycle)
        // The fix could not be named, so the feed is for the whole country until a city is chosen.
        waitUntil { texts(cards, R.id.location_txt).firstOrNull() == "全国" }
        tap(rows(cards, R.id.home_location_check).first())
        val choose = openNext(LocationUpdateActivity::class.java)
        waitUntil { choose.list(R.id.frag_SearchProvinces).n() == 6 }
        tapRow(choose.list(R.id.frag_SearchProvinces), R.id.item_Provinces, "浙江")
        tapRow(choose.list(R.id.frag_SearchCity), R.id.item_city, "杭州")
        tap(choose.findViewById(R.id.confirm_but))
        // Confirming the city posts HOME_UPDATE_LOCATION, which LoginApp records in posted.
        assertTrue("HOME_UPDATE_LOCATION" in LoginApp.posted)
        // Waits for both the city label and the eight items of the reloaded feed, since they
        // arrive separately.
        waitUntil { texts(cards, R.id.location_txt).firstOrNull() == "杭州" && texts(cards, R.id.item_home_title).size == 8 }
        assertEquals(HANGZHOU, texts(cards, R.id.item_home_title).take(2))

        tap(rows(cards, R.id.item_home_lookmore).first())
        val more = openNext(LocationActivity::class.java)
        val list = more.list(R.id.location_more_recycle)
        waitUntil { list.n() > 0 }
        // The more list states the current city and lists only that city's two tenders.
        assertEquals("当前定位城市：杭州", more.findViewById<TextView>(R.id.nowcity_txt).text.toString())
        assertEquals(HANGZHOU, texts(list, R.id.item_home_title))
    }

    @Test
    fun aSearchKeepsItsKeywordNewestFirstAndListsEachTabsResults() {
        val search = openSearch()
        // The six hot-word chips come from the server.
        waitUntil { search.findViewById<ViewGroup>(R.id.hot_search).childCount == 6 }
        for (word in listOf("道路", "医院")) {
            type(search.findViewById(R.id.search_key), word)
            tap(search.findViewById(R.id.search_newview))
        }
        // The history shows the newest keyword first, each keyword once.
        assertEquals(listOf("医院", "道路"), chips(search.findViewById(R.id.histroy_search)))
        val bar = search.tendersSearchFragment!!.requireView()
        val tenders = bar.list(R.id.search_recycle_tender)
        waitUntil { texts(tenders, R.id.itemTitle).size == 3 }
        assertEquals(listOf("广州市第一人民医院医疗设备采购项目招标公告", "南京市鼓楼医院物业服务采购项目中标结果", "海淀区医院信息系统升级改造项目招标公告"),
            texts(tenders, R.id.itemTitle))
        val projects = search.projectSearchFragment!!.requireView().list(R.id.search_recycle_tender)
        waitUntil { texts(projects, R.id.projectTitle) == listOf("广州南沙人民医院二期扩建工程") }
        // The filter bar narrows the tenders to one kind of notice.
        val types = bar.list(R.id.infortype_recycle)
        tapRow(types, R.id.infortype_txt, "招标结果")
        // Walks up from the filter list to the nearest ancestor that holds the sure button, which
        // sits next to the list rather than inside it.
        tap(generateSequence<View>(types) { it.parent as? View }.firstNotNullOf { it.findViewById(R.id.sure_but) })
        waitUntil { texts(tenders, R.id.itemTitle) == listOf("南京市鼓楼医院物业服务采购项目中标结果") }
    }

    @Test
    fun anEmptySearchIsRefusedAndTheHistoryIsClearedOnConfirm() {
        val search = openSearch()
        // A key of spaces counts as empty and is refused like a blank one.
        type(search.findViewById(R.id.search_key), "  ")
        tap(search.findViewById(R.id.search_newview))
        assertTrue(toasted("请输入搜索内容"))
        type(search.findViewById(R.id.search_key), "监控")
        tap(search.findViewById(R.id.search_newview))
        tap(search.findViewById(R.id.searchClean))
        // The confirm view belongs to a common_base layout on the window, so it is found from the
        // decor view.
        tap(search.window.decorView.findViewById(com.eltarix.common_base.R.id.clear_or_sure_confirm))
        assertEquals(0, search.findViewById<ViewGroup>(R.id.histroy_search).childCount)
        // Once the history is cleared, its chips are gone and the clean button hides.
        assertEquals(View.GONE, search.findViewById<View>(R.id.searchClean).visibility)
    }
}
