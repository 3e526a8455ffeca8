/*
 * Drives the home module's list and search screens end to end under Robolectric against a stub
 * server, checking the rows they show, paging, category filtering, collecting and what each row
 * opens. Each test logs in first, then reaches a screen either by tapping its title in the home
 * function grid or by navigating its route with ARouter. Rows are read by forcing a layout pass on
 * the RecyclerView and collecting the text of a given view id from each attached child. Collect
 * state is checked twice, once through the toast the app shows and once by asking the server
 * directly with the session token, so the two must agree before a wait ends.
 */
package com.eltarix.module_home

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.bean.EamineBean
import com.eltarix.common_base.bean.EamineProList
import com.eltarix.common_base.bean.ProjectResDataBean
import com.eltarix.common_base.bean.TenderListBean
import com.eltarix.common_base.constant.ARouterConfig.HOME
import com.eltarix.module_home.ui.activity.*
import com.eltarix.module_login.LoginApp
import com.eltarix.module_login.LoginApp.waitUntil
import com.eltarix.module_login.LoginApp.server
import com.eltarix.module_login.LoginApp.tap
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/** The tender, winning-bid, free-tender, proposed and approval project lists and their searches. */
@RunWith(RobolectricTestRunner::class)
class HomeListsTest {

    /**
     * Runs before every test, so each one starts from a fresh environment with this user already
     * logged in; begin must come before logIn.
     */
    @Before
    fun begin() {
        LoginApp.begin()
        com.eltarix.module_login.LoginApp.logIn("zhangwei", "zw123456")
    }

    @After
    fun end() = LoginApp.end()

    /**
     * Without a layout pass the RecyclerView attaches no rows. Measuring exactly 1080 wide and
     * 20000 tall lays out every row that fits in 20000 pixels, and only those attached children
     * are returned. Rows past that height never appear in the result.
     */
    private fun items(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Rows that lack the view id are skipped, so a header row or the empty view adds nothing; the
     * result is empty when no row has it.
     */
    private fun texts(list: RecyclerView, id: Int) = items(list).mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }

    /**
     * first throws NoSuchElementException when no row shows the text, so callers wait for the text
     * to appear before calling this.
     */
    private fun row(list: RecyclerView, id: Int, text: String) = items(list).first { it.findViewById<TextView>(id)?.text?.toString() == text }

    /** The home tab's function grid item with this title, tapped; the screen it starts, opened. */
    private fun <T : Activity> fromMenu(title: String, cls: Class<T>): T {
        // The grid fills after the home screen starts, so the title is awaited before the row is
        // looked up; row would throw otherwise.
        val home = LoginApp.startApp()
        val grid = home.findViewById<RecyclerView>(R.id.function_recycle)
        waitUntil { texts(grid, R.id.function_txt).contains(title) }
        tap(row(grid, R.id.function_txt, title))
        return LoginApp.open(LoginApp.nextStarted(cls))
    }

    /** Whether the server's store holds the row among the user's collections (10002 collected, 10003 not). */
    private fun collected(id: String): Boolean {
        // Reads collect state straight from the server rather than from the app, authenticated
        // with the session token the app holds.
        val c = URL(server.baseUrl() + "rest/account/collect/status/$id").openConnection() as HttpURLConnection
        c.setRequestProperty("X-Auth-Token", LoginApp.token())
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject.get("data").asInt == 10002
    }

    @Test
    fun tenderPurchaseFromTheHomeMenuListsPagesCollectsAndOpensTheDetail() {
        val screen = fromMenu("招标采购", TenderPurchaseActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.national_pro_recycle)
        // The first page is 15 rows. autoLoadMore then asks for the next page, which brings the
        // total to 16.
        waitUntil { screen.tenderDataList.size == 15 }
        assertEquals("广州市第一人民医院医疗设备采购项目招标公告", texts(list, R.id.itemTitle)[0])
        screen.findViewById<SmartRefreshLayout>(R.id.smart_refresh).autoLoadMore()
        waitUntil { screen.tenderDataList.size == 16 }

        // Two taps on the same icon toggle the collect. Each wait needs both the matching toast
        // and the server's agreement, so a toast alone does not end it.
        tap(items(list)[0].findViewById(R.id.tender_love_img))
        waitUntil { LoginApp.toasted("收藏成功!") && collected("50001") }
        tap(items(list)[0].findViewById(R.id.tender_love_img))
        waitUntil { LoginApp.toasted("取消收藏!") && !collected("50001") }

        tap(items(list)[0])
        val detail = LoginApp.nextStarted(NativeProjectDetailsActivtiy::class.java)
        // The detail screen receives the whole row bean, serialized under "itemBean"; its
        // contentId ties it back to the tapped row.
        assertEquals("50001", (detail.getSerializableExtra("itemBean") as TenderListBean).contentId)
    }

    @Test
    fun choosingACategoryInTheTenderListShowsOnlyThatCategory() {
        val screen = fromMenu("招标采购", TenderPurchaseActivity::class.java)
        waitUntil { screen.tenderDataList.size == 15 }
        val tabs = screen.findViewById<ViewGroup>(R.id.tab_check_view)
        // The second tab (the category; its title shows the choice once made).
        tap((tabs.getChildAt(0) as ViewGroup).getChildAt(1))
        val types = tabs.findViewById<RecyclerView>(R.id.infortype_recycle)
        tap(row(types, R.id.infortype_txt, "招标结果"))
        // The confirm button is not inside the type list, so the walk climbs the parents until it
        // reaches a view that contains sure_but.
        var menu = types as View
        while (menu.findViewById<View>(R.id.sure_but) == null) menu = menu.parent as View
        tap(menu.findViewById(R.id.sure_but))
        // After the filter, the server returns 4 rows. distinct collapses every row's type label,
        // so a single-element list means every row shares the chosen category.
        waitUntil { screen.tenderDataList.size == 4 }
        assertEquals(listOf("中标结果"), texts(screen.findViewById(R.id.national_pro_recycle), R.id.tender_Types).distinct())
    }

    /** A screen the app opens by its route, after the app's start. */
    private fun <T : Activity> byRoute(path: String, cls: Class<T>): T {
        // The app is started before the route is navigated, and the activity that navigation
        // starts is then opened and returned.
        LoginApp.startApp()
        ARouter.getInstance().build(path).navigation()
        return LoginApp.open(LoginApp.nextStarted(cls))
    }

    /**
     * The keyword is typed into search_key and the search is run by tapping search_newview;
     * nothing is trimmed here.
     */
    private fun search(screen: Activity, keyword: String) {
        LoginApp.type(screen.findViewById(R.id.search_key), keyword)
        tap(screen.findViewById(R.id.search_newview))
    }

    @Test
    fun tenderSearchShowsTheMatchingCompanyAboveTheResultsAndCollectsTheRowBelowIt() {
        val screen = byRoute(HOME.SEARCH_TENDER_PURCHASE_ACTIVITY, SearchTenderPurchaseActivity::class.java)
        search(screen, "广州市第一人民医院")
        val list = screen.findViewById<RecyclerView>(R.id.search_recycle_mes)
        // The company header and the tender rows are filled by separate answers, so the wait needs
        // both before the rows are read.
        waitUntil { texts(list, R.id.cpmmany_name).isNotEmpty() && texts(list, R.id.itemTitle).isNotEmpty() }
        assertEquals(listOf("广州市第一人民医院医疗设备采购项目招标公告"), texts(list, R.id.itemTitle))
        assertEquals(listOf("广州市第一人民医院"), texts(list, R.id.cpmmany_name))
        // The header is row 0, so the tender's collect icon is on row 1 of the adapter.
        tap(row(list, R.id.itemTitle, "广州市第一人民医院医疗设备采购项目招标公告").findViewById(R.id.tender_love_img))
        waitUntil { LoginApp.toasted("收藏成功!") && collected("50001") }
        tap(row(list, R.id.itemTitle, "广州市第一人民医院医疗设备采购项目招标公告").findViewById(R.id.tender_love_img))
        waitUntil { LoginApp.toasted("取消收藏!") && !collected("50001") }
        // The adapter holds the header in a layout of its own.
        tap((items(list)[0] as ViewGroup).getChildAt(0))
        val company = LoginApp.nextStarted(EnterpriseDetailsActivity::class.java)
        assertEquals("广州市第一人民医院", company.getStringExtra("noMd5Company"))
        // A keyword that names no company takes the header out of the list, and row 0 is a tender again.
        search(screen, "道路")
        // The wait ends once no company name shows and every title contains the keyword.
        waitUntil { texts(list, R.id.cpmmany_name).isEmpty() && texts(list, R.id.itemTitle).all { "道路" in it } }
        tap(items(list)[0].findViewById(R.id.tender_love_img))
        // The expected id comes from the screen's own first data row, because this result set is
        // whatever the server matches for the keyword.
        waitUntil { collected(screen.tenderDataList[0].contentId) }
    }

    @Test
    fun newestBidsFromTheHomeMenuListOnlyResultsAndOpenTheDetail() {
        val screen = fromMenu("最新中标", NewestTenderActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.national_pro_recycle)
        waitUntil { screen.tenderDataList.isNotEmpty() }
        assertEquals(listOf("中标结果"), texts(list, R.id.tender_Types).distinct())
        // The second row is tapped, so the detail must carry that row's id, 50006.
        tap(items(list)[1])
        assertEquals("50006", (LoginApp.nextStarted(NativeProjectDetailsActivtiy::class.java).getSerializableExtra("itemBean") as TenderListBean).contentId)
    }

    @Test
    fun newestBidsSearchListsResultsWithTheKeyword() {
        val screen = byRoute(HOME.SEARCH_NEWES_TENDER_ACTIVITY, SearchNewestTenderActivity::class.java)
        search(screen, "医院")
        val list = screen.findViewById<RecyclerView>(R.id.search_recycle_mes)
        waitUntil { screen.tenderDataList.isNotEmpty() }
        assertEquals(listOf("南京市鼓楼医院物业服务采购项目中标结果"), texts(list, R.id.itemTitle))
    }

    @Test
    fun freeTendersFromTheHomeMenuListTheFreeOnesAndCollect() {
        val screen = fromMenu("免费招标", FreeTenderActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.national_pro_recycle)
        waitUntil { screen.tenderDataList.isNotEmpty() }
        // The three titles are listed in the order the adapter lays them out.
        assertEquals(listOf("佛山市禅城区道路改造工程施工招标公告", "徐汇区老旧小区加装电梯工程招标公告", "绵阳市科技城学校食堂设备采购项目"), texts(list, R.id.itemTitle))
        // The third row is collected here and left collected.
        tap(items(list)[2].findViewById(R.id.tender_love_img))
        waitUntil { LoginApp.toasted("收藏成功!") && collected("50013") }
        tap(items(list)[2])
        assertEquals("50013", (LoginApp.nextStarted(NativeProjectDetailsActivtiy::class.java).getSerializableExtra("itemBean") as TenderListBean).contentId)
    }

    @Test
    fun proposedProjectsFromTheHomeMenuListCollectUncollectAndOpenTheProject() {
        val screen = fromMenu("拟建项目", NationalProjectActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.national_pro_recycle)
        waitUntil { screen.listData.isNotEmpty() }
        // All 6 rows of the first page fit inside the 20000-pixel layout, so all 6 titles are
        // counted.
        assertEquals(6, texts(list, R.id.projectTitle).size)
        assertEquals("广州南沙人民医院二期扩建工程", texts(list, R.id.projectTitle)[0])
        tap(items(list)[0].findViewById(R.id.project_isLove))
        waitUntil { LoginApp.toasted("收藏成功!") && collected("60001") }
        tap(items(list)[0].findViewById(R.id.project_isLove))
        waitUntil { LoginApp.toasted("取消收藏!") && !collected("60001") }
        tap(items(list)[0])
        assertEquals("60001", (LoginApp.nextStarted(NativeProjectActivity::class.java).getSerializableExtra("itemBean") as ProjectResDataBean).projectId)

        // A filter menu opens again after it was closed twice in quick succession.
        val menus = screen.findViewById<ViewGroup>(R.id.tab_check_view)
        // The filter view holds the tab bar as its first child and, as its second, a container
        // whose first child is the shadow and whose second holds the menu.
        val tab = (menus.getChildAt(0) as ViewGroup).getChildAt(0)
        val shadow = (menus.getChildAt(1) as ViewGroup).getChildAt(0)
        val menu = ((menus.getChildAt(1) as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(0)
        // Each round waits for the open to finish, with the menu visible and the shadow fully
        // opaque, before closing, and then waits for the menu to be gone. Three rounds cover
        // opening again after two quick closes.
        repeat(3) {
            tap(tab)
            waitUntil { menu.visibility == View.VISIBLE && shadow.alpha == 1f }
            tap(tab)
            waitUntil { menu.visibility == View.GONE }
        }
    }

    @Test
    fun proposedProjectSearchListsTheMatchingProjects() {
        val screen = byRoute(HOME.SEARCH_NATIONAL_PROJECT_ACTIVITY, SearchNationalProjectActivity::class.java)
        search(screen, "医院")
        val list = screen.findViewById<RecyclerView>(R.id.search_recycle_mes)
        waitUntil { screen.projectListData.isNotEmpty() }
        assertEquals(listOf("广州南沙人民医院二期扩建工程"), texts(list, R.id.projectTitle))
        tap(items(list)[0])
        assertEquals("60001", (LoginApp.nextStarted(NativeProjectActivity::class.java).getSerializableExtra("itemBean") as ProjectResDataBean).projectId)
    }

    @Test
    fun approvalProjectsFromTheHomeMenuListAndOpenTheApproval() {
        val screen = fromMenu("审批项目", EamineProjectActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.national_pro_recycle)
        waitUntil { screen.eamineList.isNotEmpty() }
        assertEquals(6, texts(list, R.id.eamineproject_title).size)
        tap(items(list)[0])
        assertEquals("70001", (LoginApp.nextStarted(NativeEamineProjectDetailsActivity::class.java).getSerializableExtra("itemBean") as EamineBean).contentid)
    }

    @Test
    fun approvalSearchListsTheMatchingApprovals() {
        val screen = byRoute(HOME.SEARCH_EAMINE_PROJECT_ACTIVITY, SearchEamineProjectActivity::class.java)
        search(screen, "医院")
        val list = screen.findViewById<RecyclerView>(R.id.search_recycle_mes)
        waitUntil { screen.eamineList.isNotEmpty() }
        assertEquals(listOf("上海市浦东新区张江医院改扩建项目备案"), texts(list, R.id.eamineproject_title))
        // A lost connection clears the rows; the next page then shows once.
        val row = screen.eamineList[0]
        screen.showError("HTTP 00")
        // The page is delivered by calling the screen's response method directly, not through the
        // server. The assert then shows the row exactly once rather than twice.
        screen.responseEamineList(EamineProList(1, 1, 0, listOf(row)))
        assertEquals(listOf("上海市浦东新区张江医院改扩建项目备案"), texts(list, R.id.eamineproject_title))
        tap(items(list)[0])
        // The tapped row is the re-delivered bean, so its contentid, 70005, reaches the detail
        // screen.
        assertEquals("70005", (LoginApp.nextStarted(NativeEamineProjectDetailsActivity::class.java).getSerializableExtra("itemBean") as EamineBean).contentid)
    }

    @Test
    fun aSearchWithNoMatchShowsTheEmptyViewAndNoCompanyHeader() {
        val screen = byRoute(HOME.SEARCH_TENDER_PURCHASE_ACTIVITY, SearchTenderPurchaseActivity::class.java)
        search(screen, "无此内容")
        val list = screen.findViewById<RecyclerView>(R.id.search_recycle_mes)
        // The company header, hidden until the company search answers, leaves the list when that answer is empty.
        waitUntil { texts(list, R.id.textOne) == listOf("暂无信息") && texts(list, R.id.cpmmany_name).isEmpty() }
        assertEquals(emptyList<String>(), texts(list, R.id.itemTitle))
    }

    @Test
    fun aBlankKeywordIsRefusedAndNeitherSearchedNorKept() {
        val screen = byRoute(HOME.SEARCH_NATIONAL_PROJECT_ACTIVITY, SearchNationalProjectActivity::class.java)
        val history = screen.findViewById<ViewGroup>(R.id.histroy_search)
        // The history row count is taken before the search, so the later assert proves the blank
        // keyword added nothing.
        val kept = history.childCount
        search(screen, "  ")
        assertTrue(LoginApp.toasted("请输入搜索内容"))
        // The search panel stays visible and the result list stays hidden, so no search ran.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.searchView).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.NewMessageList).visibility)
        assertEquals(kept, history.childCount)
    }
}
