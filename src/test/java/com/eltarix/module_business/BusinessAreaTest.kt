/*
 * Exercises the business tab and the area tab of HomeActivity after a login, using LoginApp's
 * helpers to start the app, tap views and wait on the main looper. Stand logs in through LoginApp,
 * calls the server's REST paths with the stored token, and reads a server table by reflection, so
 * tests can compare the screens with the server's own answers. The private helpers lay a
 * RecyclerView out at a fixed size so its rows exist as children, then gather the text of every
 * TextView with a given id under a view. Each test runs between LoginApp.begin and LoginApp.end,
 * which a test may also call in between to start again as another account.
 */
package com.eltarix.module_business

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.eltarix.common_base.bean.ImplementaionBean
import com.eltarix.common_base.greendao.MyGreenDao
import com.eltarix.common_base.util.SpUtils
import com.eltarix.eltarix.activity.HomeActivity
import com.eltarix.module_area.ui.AreaFragment
import com.eltarix.module_business.ui.activity.SearchCustomDataActiity
import com.eltarix.module_home.ui.activity.NationalProjectActivity
import com.eltarix.module_home.ui.activity.NativeProjectDetailsActivtiy
import com.eltarix.module_home.ui.activity.SearchActivity
import com.eltarix.module_login.LoginApp
import com.eltarix.module_login.LoginApp.idleUntil
import com.eltarix.module_login.LoginApp.nextStarted
import com.eltarix.module_login.LoginApp.server
import com.eltarix.module_login.LoginApp.tap
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import android.os.Looper
import java.time.Duration
import java.net.HttpURLConnection
import java.net.URL

/** The stand-in: a log-in kept as the app keeps it, calls, its store. */
internal object Stand {
    fun login(user: String, password: String) {
        com.eltarix.module_login.LoginApp.logIn(user, password)
    }

    /**
     * The account the tests use as the manager; in the tab test it is the only one shown four
     * business pages.
     */
    fun manager() = login("zhangwei", "zw123456")

    /**
     * The URL is baseUrl plus rest/ plus path, so baseUrl must end with a slash. The result is the
     * data member only when it is a JSON object: null when data is missing or is a primitive or an
     * array. An HTTP error status makes inputStream throw instead.
     */
    fun call(path: String, method: String = "GET"): JsonObject? {
        val c = URL(server.baseUrl() + "rest/" + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        // Sends whatever token SpUtils holds, so the call acts as an account only after a login.
        c.setRequestProperty("X-Auth-Token", SpUtils.getInstance().tokenMsg)
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
    }

    @Suppress("UNCHECKED_CAST")
    fun store(table: String): List<JsonObject> {
        // Reads the server's private db field and then its private list method by reflection; the
        // listing runs while holding db's monitor.
        val db = server.javaClass.getDeclaredField("db").apply { isAccessible = true }.get(server)
        // The cast to List<JsonObject> is unchecked, so a different element type fails only when a
        // row is used.
        return synchronized(db) { db.javaClass.getDeclaredMethod("list", String::class.java).apply { isAccessible = true }.invoke(db, table) as List<JsonObject> }
    }
}

@RunWith(RobolectricTestRunner::class)
class BusinessAreaTest {

    @Before
    fun begin() = LoginApp.begin()

    @After
    fun end() = LoginApp.end()

    /**
     * Measures and lays out at exactly 1080 by 4000 pixels so the RecyclerView binds the rows that
     * fit; rows below 4000 pixels are not children and are not seen by rows or texts.
     */
    private fun laidOut(v: RecyclerView) = v.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    /**
     * Walks the tree depth first: a node adds its text when it is a TextView with the id, and a
     * RecyclerView is laid out before its children are read. Passing View.NO_ID matches TextViews
     * that have no id, as the history chips are read below.
     */
    private fun texts(root: View, id: Int): List<String> =
        (if (root.id == id && root is TextView) listOf(root.text.toString()) else emptyList()) +
            (if (root is RecyclerView) laidOut(root) else root).let { v -> if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it), id) } else emptyList() }

    /**
     * Returns only the rows laid out in the 4000-pixel window, top to bottom.
     */
    private fun rows(list: RecyclerView) = laidOut(list).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }

    private fun businessTab(home: HomeActivity): BusinessDivisionFragment {
        // The tap makes HomeActivity show its business fragment, which is read from its field
        // right after.
        tap(home.findViewById(R.id.business_message))
        // one fragment per process: an earlier start in this JVM may have left its pager elsewhere
        return (home.businessDivisionFragment as BusinessDivisionFragment).also { page(it, 0) }
    }

    private fun page(tab: BusinessDivisionFragment, n: Int) {
        tab.requireView().findViewById<ViewPager>(R.id.business_viewpage).currentItem = n
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a frame lays the pager out
    }

    /**
     * Waits until the adapter holds at least one item; a list without an adapter counts as zero.
     */
    private fun feed(tab: BusinessDivisionFragment): RecyclerView {
        val list = tab.requireView().findViewById<RecyclerView>(R.id.custom_data_recycle)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    @Test
    fun businessUserSeesTheFeedCollectsARowAndFindsItInTheCollectedTab() {
        Stand.manager()
        val tab = businessTab(LoginApp.startApp())
        // The first row's title is kept so the collected page can later be searched for that same
        // title.
        val row = rows(feed(tab))[0]
        val title = texts(row, R.id.itemTitle).single()
        tap(row.findViewById(R.id.tender_love_img))
        idleUntil { LoginApp.toasted("收藏成功!") }

        // Page 1 of the pager is the collected list.
        page(tab, 1)
        // it loaded when the tab opened; a pull reloads it
        tab.requireView().findViewById<SmartRefreshLayout>(R.id.collect_refresh).autoRefresh()
        idleUntil { texts(tab.requireView().findViewById(R.id.collect_recycle), R.id.itemTitle).contains(title) }
    }

    @Test
    fun keywordSearchRefusesBlanksListsMatchesAndKeepsTheKeyword() {
        Stand.manager()
        tap(businessTab(LoginApp.startApp()).requireView().findViewById(R.id.customdata_search))
        val search = LoginApp.open<SearchCustomDataActiity>(nextStarted(SearchCustomDataActiity::class.java))
        val key = search.findViewById<TextView>(R.id.search_key)
        // Enter with an empty key is refused with a toast, and the list stays without items.
        key.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        assertTrue(LoginApp.toasted("请输入搜索内容"))
        key.text = "医院"
        key.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        val list = search.findViewById<RecyclerView>(R.id.search_recycle_mes)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue(texts(list, R.id.itemTitle).all { it.contains("医院") })
        // A later page that comes back without a list leaves the rows as they are.
        val shown = texts(list, R.id.itemTitle)
        // Calls the response handler directly with a bean that has infoCount but no list, the case
        // where the adapter must keep the rows it has.
        search.responseTenderList(Gson().fromJson("{\"infoCount\":1}", ImplementaionBean::class.java))
        assertEquals(shown, texts(list, R.id.itemTitle))
        // A new search screen reads the saved history, which must hold the keyword exactly once.
        val again = LoginApp.open<SearchCustomDataActiity>(android.content.Intent(search, SearchCustomDataActiity::class.java))
        assertEquals(listOf("医院"), texts(again.findViewById(R.id.histroy_search), View.NO_ID))
    }

    @Test
    fun openedDetailsShowInTheHistoryTabByDateUntilClearedAfterConfirming() {
        Stand.manager()
        val tab = businessTab(LoginApp.startApp())
        val row = rows(feed(tab))[0]
        // Opening a row's details also records it in the local tender store that the history page
        // and the later delete read.
        tap(row)
        LoginApp.open<NativeProjectDetailsActivtiy>(nextStarted(NativeProjectDetailsActivtiy::class.java))
        // home pauses under the details and resumes when the user comes back
        (LoginApp::class.java.getDeclaredField("opened").apply { isAccessible = true }.get(LoginApp) as List<*>)
            .map { it as ActivityController<*> }.first { it.get() === tab.requireActivity() }.pause().resume()

        page(tab, 2)
        val history = tab.requireView().findViewById<RecyclerView>(R.id.history_recycle)
        assertEquals(texts(row, R.id.itemTitle), texts(history, R.id.itemTitle))
        // The expected date is formatted from the JVM clock with the default locale, so the row's
        // date must begin with today's date in that pattern.
        assertTrue(texts(history, R.id.tender_date).single().startsWith(java.text.SimpleDateFormat("yyyy年MM月dd日").format(java.util.Date())))
        tap(rows(history)[0].findViewById(R.id.delete_history))
        // The confirm button belongs to a common_base layout attached to the window, so it is
        // found from the decor view rather than from the fragment.
        tap(tab.requireActivity().window.decorView.findViewById(com.eltarix.common_base.R.id.clear_or_sure_confirm))
        // After confirming, the local store is empty and the list shows no titles.
        assertTrue(MyGreenDao.tenderDao!!.allData.isEmpty())
        assertEquals(emptyList<String>(), texts(history, R.id.itemTitle))
    }

    /**
     * The number of tabs the SlidingTabLayout shows; it differs by account.
     */
    private fun tabs(tab: BusinessDivisionFragment) = tab.requireView().findViewById<com.flyco.tablayout.SlidingTabLayout>(R.id.business_tablayout).tabCount

    @Test
    fun theTabIsForBusinessUsersAndTheUsedTabForTheManagerListingWhatTheAccountsOpened() {
        Stand.login("lina", "ln123456")
        // For this account the bottom business button is GONE, so it never reaches the business
        // tab.
        assertEquals(View.GONE, LoginApp.startApp().findViewById<View>(R.id.business_message).visibility)
        // end then begin resets the app, so the next account starts from a fresh state within the
        // same test.
        LoginApp.end(); LoginApp.begin()

        Stand.login("liuyang", "ly123456")
        // This account's POST read of content 50003 is what the manager's fourth page later lists
        // as its single entry.
        Stand.call("app/api/v1/detail/read?contentId=50003", "POST")
        assertEquals(3, tabs(businessTab(LoginApp.startApp())))
        LoginApp.end(); LoginApp.begin()

        Stand.manager()
        val tab = businessTab(LoginApp.startApp())
        assertEquals(4, tabs(tab))
        // Page 3, the fourth, exists only for the manager's four tabs.
        page(tab, 3)
        val used = tab.requireView().findViewById<RecyclerView>(R.id.consume_recycle)
        // The whole list must equal that one line, so any extra consumed entry fails the wait.
        idleUntil { texts(used, R.id.item_centent) == listOf("消耗帐号：刘洋") }
    }

    @Test
    fun areaTabShowsTheChosenProvincesFiguresAndItsChipsOpenSearchAndListsThere() {
        Stand.manager()
        val home = LoginApp.startApp()
        tap(home.findViewById(R.id.area_model_tab))
        val area = home.areaFragment as AreaFragment
        // The header is taken before the province changes; the same header later shows the new
        // rank.
        val header = area.headerView!!
        tap(area.requireView().findViewById(R.id.area_txt_but))
        val root = home.window.decorView
        // The province list lives in a popup on the decor view, so it may be null until shown; a
        // missing list counts as zero items.
        idleUntil { root.findViewById<RecyclerView>(R.id.frag_SearchProvinces)?.adapter?.itemCount ?: 0 > 0 }
        tap(rows(root.findViewById(R.id.frag_SearchProvinces)).first { texts(it, R.id.item_Provinces) == listOf("江苏") })
        // Any first city is taken; the asserts check only the province.
        tap(rows(root.findViewById(R.id.frag_SearchCity))[0])
        tap(root.findViewById(R.id.confirm_but))
        assertEquals("江苏", home.findViewById<TextView>(R.id.area_txt).text.toString())

        // The rank, first keyword and area id are read from the server's own answer, so the screen
        // is compared with live figures instead of numbers fixed in the test.
        val figures = Stand.call("app/areamodel/areaRankingsAndUpNumber?area=%E6%B1%9F%E8%8B%8F")!!
        // The rank text is the number placed between two fixed strings.
        idleUntil { header.findViewById<TextView>(R.id.area_rank).text == "第" + figures.get("areaRank").asInt + "名" }
        val list = area.requireView().findViewById<RecyclerView>(R.id.area_recycle_view)
        // The list must be non-empty, since all of an empty list is true, and every address must
        // contain one of the two city names.
        idleUntil { texts(list, R.id.area_row_address).let { a -> a.isNotEmpty() && a.all { it.contains("南京") || it.contains("苏州") } } }

        tap(header.findViewById(R.id.first_keyword))
        val search = nextStarted(SearchActivity::class.java)
        // The keyword chip passes its word as name and the area id as an int extra named areaName;
        // 0 is only the default when the extra is missing.
        assertEquals(figures.get("firstKeyWord").asString, search.getStringExtra("name"))
        assertEquals(figures.get("areaId").asInt, search.getIntExtra("areaName", 0))
        // Only the row of the given message type has its more button tapped, and that screen must
        // also receive the area id.
        tap(rows(list).first { texts(it, R.id.area_message_type) == listOf("国家项目") }.findViewById(R.id.area_message_more))
        assertEquals(figures.get("areaId").asInt, nextStarted(NationalProjectActivity::class.java).getIntExtra("areaName", 0))
    }
}
