/*
 * Robolectric tests that drive the subscription screens through taps against the server LoginApp
 * runs, checking both what the screens show and what the server then holds. Each test first logs
 * in through api(), which stores the token and the user in SpUtils; later api() calls send that
 * stored token. The helpers follow the order in which the screens open. subTab gives the tab,
 * manage opens the manager from it, and addByType opens an editor from the manager's popup.
 * resultShown and renameThenDelete then go back to the tab and the manager. Waits use waitUntil on
 * views or on server data, and Constant.subPermissions is a static flag shared with the app that
 * begin() resets.
 */
package com.eltarix.module_schedule

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.eltarix.common_base.bean.UserLoginBean
import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.util.SpUtils
import com.eltarix.eltarix.activity.subscription.activity.AddBusinessActivity
import com.eltarix.eltarix.activity.subscription.activity.AddProjectActivity
import com.eltarix.eltarix.activity.subscription.activity.AddTenderActivity
import com.eltarix.module_home.ui.activity.ProjectTypeActivity
import com.eltarix.module_home.ui.activity.TenderAddressActivity
import com.eltarix.module_login.LoginApp
import com.eltarix.module_login.LoginApp.waitUntil
import com.eltarix.module_login.LoginApp.nextStarted
import com.eltarix.module_login.LoginApp.open
import com.eltarix.module_login.LoginApp.server
import com.eltarix.module_login.LoginApp.tap
import com.eltarix.module_login.LoginApp.toasted
import com.eltarix.module_login.LoginApp.type
import com.eltarix.module_schedule.ui.SubscriptionFragment
import com.eltarix.module_schedule.ui.activity.AddExamineActivity
import com.eltarix.module_schedule.ui.activity.SubscribeActivity
import com.eltarix.module_schedule.ui.adapter.TabOldSubscriptionAdapter
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/** The subscription tab, the subscription manager and the tender, project and approval editors. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionJobsTest {

    @Before
    fun begin() {
        LoginApp.begin()
        // Constant.subPermissions is static and outlives each test, so clearing it here stops
        // addByType's wait from passing on a value left by an earlier test.
        Constant.subPermissions = false // as the app starts: no user's right is known yet
    }

    @After
    fun end() = LoginApp.end()

    /** A call to the server; with "user:password", a log-in kept as the app keeps it. */
    private fun api(method: String, path: String, login: String? = null) = (URL(server.baseUrl() + "rest/" + path).openConnection() as HttpURLConnection).run {
        // The method and headers are set before inputStream is read below, because reading it
        // opens the connection and HttpURLConnection refuses header changes after that.
        requestMethod = method
        // With a log-in, the "user:password" text goes as Basic auth. Without one, the token saved
        // by an earlier log-in is sent, so login() must come first in every test.
        if (login != null) setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(login.toByteArray()))
        else setRequestProperty("X-Auth-Token", SpUtils.getInstance().tokenMsg)
        // Only the body's data member is returned. A status of 400 or above makes inputStream
        // throw, and a body that is not a JSON object makes asJsonObject throw, so either fails
        // the test here.
        val data = JsonParser.parseString(inputStream.reader().readText()).asJsonObject.get("data")
        // The log-in answer's token header is kept under "token" and the user parsed from data is
        // saved, so later calls without a log-in can send it.
        if (login != null) SpUtils.getInstance().putString("token", getHeaderField("X-Auth-Token"))
        if (login != null) SpUtils.getInstance().saveUserInfor(Gson().fromJson(data, UserLoginBean::class.java))
        data
    }

    private fun login(user: String) = api("GET", "u/api/user/login", user)

    /** The user's subscriptions on the server in their order: title to the type the app reads (1 project, 2 tender, 3 approval). */
    private fun subs() = api("POST", "app/api/sub/subContentList").asJsonArray.associate { it.asJsonObject["title"].asString to it.asJsonObject["type"].asInt }

    /**
     * The list is measured and laid out at exactly 8000 px square on every call, because a
     * RecyclerView only makes child views for rows that fit its laid-out area. Rows beyond that,
     * and children without the id or its text, are left out of the result.
     */
    private fun texts(list: RecyclerView, id: Int): List<String> {
        val size = View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY)
        list.measure(size, size)
        list.layout(0, 0, 8000, 8000)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    /**
     * The wait lays the list out again until the text appears. The row is then picked from that
     * last layout's children by exact text, so a title that only contains the text does not match.
     */
    private fun row(list: RecyclerView, id: Int, text: String): View {
        waitUntil { text in texts(list, id) }
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(id)?.text?.toString() == text }
    }

    /**
     * isShown is true only when the view and every ancestor are visible and attached, so a view
     * that is inflated but hidden keeps the wait going.
     */
    private fun shown(a: Activity, id: Int): View {
        waitUntil { a.window.decorView.findViewById<View>(id)?.isShown == true }
        return a.window.decorView.findViewById(id)
    }

    private fun subTab(wizard: Boolean = false): SubscriptionFragment {
        val home = LoginApp.startApp(wizard)
        tap(home.findViewById(R.id.subscriable))
        return home.subscriptionFragment as SubscriptionFragment
    }

    /** The subscription tab's settings button opens the manager. */
    private fun manage(tab: SubscriptionFragment): SubscribeActivity {
        // title_share is looked up inside the f_sub_title bar because the manager's own bar,
        // subs_activity_title, has a button with the same id.
        tap(tab.requireView().findViewById<View>(R.id.f_sub_title).findViewById(R.id.title_share))
        // This returns only once the manager's list has at least one row, so each test needs a
        // user who already has a subscription; the keyword test makes one on the server first.
        return open<SubscribeActivity>(nextStarted(SubscribeActivity::class.java)).also { m ->
            waitUntil { (m.findViewById<RecyclerView>(R.id.sub_recycle).adapter?.itemCount ?: 0) > 0 }
        }
    }

    /** The manager's add button, once the user's right to add has arrived, then the type picked in AddSchedulePopup. */
    private fun <T : Activity> addByType(manage: SubscribeActivity, id: Int, cls: Class<T>): T {
        // begin() leaves Constant.subPermissions false, so this waits until the app has set it
        // before tapping add.
        waitUntil { Constant.subPermissions }
        tap(manage.findViewById<View>(R.id.subs_activity_title).findViewById(R.id.title_share))
        tap(shown(manage, id))
        return open(nextStarted(cls))
    }

    /** A word typed in AddBusinessActivity, opened by an editor's add icon (the first child of its word list). */
    private fun addWord(words: ViewGroup, word: String) {
        // The word only reaches the editor after AddBusinessActivity's complete button is tapped.
        // Callers then wait on the editor's match count rather than on this.
        tap(words.getChildAt(0))
        val add = open<AddBusinessActivity>(nextStarted(AddBusinessActivity::class.java))
        type(add.findViewById(R.id.editBusiness), word)
        tap(add.findViewById(R.id.addBusinessComplet))
    }

    /** On the tab's page of a type: the subscription's own tab, once the page's list is not refreshing (the app refuses the switch then), then a row of its results. */
    private fun resultShown(tab: SubscriptionFragment, pageNo: Int, sub: String, titleId: Int, title: String) {
        // Page numbers follow the fragment list below: 0 tender, 1 project, 2 approval. This
        // differs from the type numbers subs() returns (project 1, tender 2, approval 3); for
        // example, pageNo 1 picks subProjectMessageFragment.
        tab.requireView().findViewById<ViewPager>(R.id.sub_viewpage).currentItem = pageNo
        val page = listOf(tab.subTenderMessageFragment, tab.subProjectMessageFragment, tab.subExaminMessageFragment)[pageNo]!!.requireView()
        val tabs = page.findViewById<RecyclerView>(R.id.tab_recycle)
        waitUntil { sub in texts(tabs, R.id.item_tab_txt_title) && page.findViewById<SmartRefreshLayout>(R.id.tendersub_smart).state == RefreshState.None }
        tap(row(tabs, R.id.item_tab_txt_title, sub))
        // Titles match by containment, so a result whose title holds extra words still counts.
        waitUntil { texts(page.findViewById(R.id.tendersub_recycle), titleId).any { title in it } }
    }

    /** The manager row's edit button opens its editor filled in: renamed and saved, then opened again and deleted. */
    private fun <T : Activity> renameThenDelete(manage: SubscribeActivity, cls: Class<T>, old: String, new: String, name: Int, save: Int, saved: String) {
        val rows = manage.findViewById<RecyclerView>(R.id.sub_recycle)
        // edit finds the row by its shown name, so after the rename it succeeds only once the
        // manager lists the new name.
        fun edit(title: String): T = tap(row(rows, R.id.sub_name, title).findViewById(R.id.update_sub_message)).let { open<T>(nextStarted(cls)) }
        edit(old).run {
            // The editor must open already filled with the saved name.
            assertEquals(old, findViewById<EditText>(name).text.toString())
            type(findViewById(name), new)
            tap(findViewById(save))
        }
        // Both the toast and the server are waited on, so the rename has to reach the server and
        // not only the screen; each subs() is a fresh server call.
        waitUntil { toasted(saved) && new in subs() }
        edit(new).run { tap(findViewById(R.id.delete_sub)); tap(shown(this, R.id.confirm_dialog)) }
        waitUntil { toasted("删除成功") }
        // The user's other subscriptions must survive the delete: the list must be non-empty as
        // well as free of the new name.
        assertTrue(new !in subs() && subs().isNotEmpty())
    }

    @Test
    fun subscriptionTabShowsEachSubscriptionsResultsFilteredAndCollects() {
        login("zhangwei:zw123456")
        val tab = subTab()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.tendersub_recycle)
        // Exact equality: with the default time filter only this one notice is listed.
        waitUntil { texts(list, R.id.itemTitle) == listOf("广州市第一人民医院医疗设备采购项目招标公告") }
        // The time filter set to all time also finds the older match.
        tap(tab.requireView().findViewById(R.id.screen_four))
        // With a null view and id 0, performItemClick gives the filter list's listener only
        // position 0.
        tab.requireView().findViewById<ListView>(R.id.listview).performItemClick(null, 0, 0)
        row(list, R.id.itemTitle, "深圳市福田区医院污水处理设施改造工程招标公告")
        tap(row(list, R.id.itemTitle, "广州市第一人民医院医疗设备采购项目招标公告").findViewById(R.id.tender_love_img))
        waitUntil { toasted("收藏成功!") }
        assertEquals(10002, api("GET", "account/collect/status/50001").asInt)
    }

    @Test
    fun tenderSubscriptionMadeInTheManagerShowsOnTheTabThenIsEditedAndDeleted() {
        login("zhangwei:zw123456")
        val tab = subTab()
        val manage = manage(tab)
        val add = addByType(manage, R.id.add_tender_schedule, AddTenderActivity::class.java)
        waitUntil { add.findViewById<TextView>(R.id.hintCheck).text == "广东" }
        addWord(add.findViewById(R.id.typeCustonFloew), "监控")
        // The match count is recomputed once the word is added. Waiting on it also keeps the save
        // from being tapped before the editor holds the word.
        waitUntil { add.findViewById<TextView>(R.id.updateNumMessage).text == "近三个月内有1条商机" }
        tap(add.findViewById(R.id.addSubComplte))
        waitUntil { toasted("保存成功,每天有更新及时提醒您") }
        // Stored as the server's tender type (1), listed as the app's (2).
        assertEquals(2, subs()["监控"])
        resultShown(tab, 0, "监控", R.id.itemTitle, "深圳市南山区智慧社区监控系统建设项目中标结果公告")
        renameThenDelete(manage, AddTenderActivity::class.java, "监控", "监控设备", R.id.tenderName, R.id.addSubComplte, "修改成功")
    }

    /** The project editor, named, with the types that pick taps in the type screen and the 设计 stage. */
    private fun projectEditor(manage: SubscribeActivity, name: String, pick: (ProjectTypeActivity) -> Unit): AddProjectActivity {
        val add = addByType(manage, R.id.add_project_schedule, AddProjectActivity::class.java)
        waitUntil { add.findViewById<TextView>(R.id.hintCheck).text == "广东" }
        type(add.findViewById(R.id.programmeName), name)
        tap(add.findViewById(R.id.youAddywu))
        val types = open<ProjectTypeActivity>(nextStarted(ProjectTypeActivity::class.java))
        pick(types)
        tap(types.findViewById(R.id.addressSure))
        tap(add.findViewById(R.id.projectStage))
        // The stage picker is a Dialog, so it is reached through Robolectric's ShadowDialog rather
        // than the activity's views.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val stages = ShadowDialog.getLatestDialog()
        // The tap goes to the xmTypes view inside the row, not to the row itself.
        tap(row(stages.findViewById(R.id.popup_messageTypeRecycle), R.id.xmTypes, "设计").findViewById(R.id.xmTypes))
        tap(stages.findViewById(R.id.typesSure))
        return add
    }

    @Test
    fun projectSubscriptionOfTypesAndStagesShowsOnTheTabThenIsEditedAndDeleted() {
        login("zhangwei:zw123456")
        val tab = subTab()
        val manage = manage(tab)
        val add = projectEditor(manage, "医院工程") { types ->
            tap(row(types.findViewById(R.id.frag_SearchProvinces), R.id.item_Provinces, "公共建筑"))
            tap(row(types.findViewById(R.id.frag_SearchCity), R.id.item_city, "医院"))
        }
        waitUntil { add.findViewById<TextView>(R.id.updateNumMessage).text == "近三个月内有1条商机" }
        tap(add.findViewById(R.id.addSubComplte))
        waitUntil { toasted("保存成功,每天有更新及时提醒您") }
        assertEquals(1, subs()["医院工程"])
        resultShown(tab, 1, "医院工程", R.id.projectTitle, "广州南沙人民医院二期扩建工程")
        renameThenDelete(manage, AddProjectActivity::class.java, "医院工程", "医院项目", R.id.programmeName, R.id.addSubComplte, "修改成功")
    }

    @Test
    fun aTypeOfTheFirstGroupIsSubscribedWithoutItsWholeGroup() {
        login("zhangwei:zw123456")
        val add = projectEditor(manage(subTab()), "住宅工程") { types ->
            tap(row(types.findViewById(R.id.frag_SearchCity), R.id.item_city, "商品住宅"))
        }
        tap(add.findViewById(R.id.addSubComplte))
        waitUntil { toasted("保存成功,每天有更新及时提醒您") }
        // The raw server record is read instead of subs(), which keeps only title and type. first
        // throws if no subscription has this title.
        val sub = api("POST", "app/api/sub/subContentList").asJsonArray.map { it.asJsonObject }.first { it["title"].asString == "住宅工程" }
        assertEquals("101", sub["proTypemapping"].asString)
    }

    @Test
    fun approvalSubscriptionShowsOnTheTabThenIsEditedAndDeleted() {
        login("zhangwei:zw123456")
        val tab = subTab()
        val manage = manage(tab)
        val add = addByType(manage, R.id.add_examine_schedule, AddExamineActivity::class.java)
        waitUntil { add.findViewById<TextView>(R.id.hint_address).text == "广东" }
        addWord(add.findViewById(R.id.pitch_keyword), "生物医药")
        tap(add.findViewById(R.id.check_stage))
        tap(row(shown(add, R.id.prostage_recycle) as RecyclerView, R.id.prostage_txt, "核准"))
        tap(shown(add, R.id.sure_but))
        waitUntil { add.findViewById<TextView>(R.id.update_num_message).text == "最近三个月内有1条商机" }
        tap(add.findViewById(R.id.add_examine_project))
        waitUntil { toasted("保存成功,每天有更新及时提醒您") }
        assertEquals(3, subs()["生物医药"])
        resultShown(tab, 2, "生物医药", R.id.eamineproject_title, "广州市黄埔区生物医药产业园项目核准")
        // The approval editor's save toast differs from the other editors', so the expected text
        // is passed in.
        renameThenDelete(manage, AddExamineActivity::class.java, "生物医药", "园区审批", R.id.examine_name, R.id.add_examine_project, "修改成功,每天有更新及时提醒您")
    }

    @Test
    fun managerKeepsTheDraggedOrderOnTheServer() {
        login("zhangwei:zw123456")
        val tab = subTab()
        val list = manage(tab).findViewById<RecyclerView>(R.id.sub_recycle)
        waitUntil { "审批关注" in texts(list, R.id.sub_name) }
        val adapter = list.adapter as TabOldSubscriptionAdapter
        // The index from texts is used as the adapter position. This holds while the laid-out
        // children start at position 0 and each one has a sub_name.
        val from = list.findViewHolderForAdapterPosition(texts(list, R.id.sub_name).indexOf("审批关注"))!!
        // The drag is driven through the adapter's callbacks instead of touches: start, one move
        // onto row 0, then end. After that, the server is waited on to list the dragged
        // subscription first.
        adapter.onItemDragStart(from)
        adapter.onItemDragMoving(from, list.findViewHolderForAdapterPosition(0)!!)
        adapter.onItemDragEnd(from)
        // subs() keeps the server's order because associate builds a LinkedHashMap, so
        // keys.first() is the first subscription listed.
        waitUntil { subs().keys.first() == "审批关注" }
        // A second manager is opened so the order is read from a fresh load rather than from the
        // dragged list.
        manage(tab).findViewById<RecyclerView>(R.id.sub_recycle).let { waitUntil { texts(it, R.id.sub_name).firstOrNull() == "审批关注" } }
    }

    @Test
    fun aSubAccountMayNotAddSubscriptions() {
        login("wangqiang:wq123456")
        Constant.subPermissions = true // as a main account left it
        val tab = subTab()
        // The app must clear the flag for this account by itself, since the test set it to true.
        waitUntil { !Constant.subPermissions }
        // This account's tender page is expected to show its empty view; the !! fails if there is
        // none.
        tap(tab.subTenderMessageFragment!!.emptyNullView!!.findViewById(R.id.lookMore))
        // The toast is checked without waiting, so it has to be raised within the tap itself.
        assertTrue(toasted("暂无配置订阅器权限，请联系主账号开通"))
    }

    @Test
    fun keywordsKeepTo60UnitsWithChineseCountingDoubleAndAFreeMemberHasOneSubscription() {
        login("lina:ln123456")
        // The subscription is made straight through the server before the app starts. The manager
        // needs at least one row to open, and this is the only subscription expected at the end.
        api("POST", "app/api/sub/addSubTenderingInfo?title=%E7%94%B5%E6%A2%AF&keys=%E7%94%B5%E6%A2%AF&proAreas=1")
        val add = addByType(manage(subTab(wizard = true)), R.id.add_tender_schedule, AddTenderActivity::class.java)
        waitUntil { add.findViewById<TextView>(R.id.hintCheck).text == "北京" }
        tap(add.findViewById(R.id.addSubComplte))
        assertTrue(toasted("请添加主营业务"))
        tap(add.findViewById<ViewGroup>(R.id.typeCustonFloew).getChildAt(0))
        val word = open<AddBusinessActivity>(nextStarted(AddBusinessActivity::class.java))
        val edit = word.findViewById<EditText>(R.id.editBusiness)
        // Chinese characters count as two units against a limit of 60. Thirty-one of them would
        // make 62, so the 31st is dropped, and 30 make 60, as the counter shows.
        type(edit, "监".repeat(31))
        assertEquals("监".repeat(30), edit.text.toString())
        assertEquals("（60/60）", word.findViewById<TextView>(R.id.editTextNum).text.toString())
        // Mixed input: 59 Latin letters make 59 units, and the Chinese character would bring the
        // total to 61, so it is dropped.
        type(edit, "a".repeat(59) + "监")
        assertEquals("a".repeat(59), edit.text.toString())
        type(edit, "监控,")
        tap(word.findViewById(R.id.addBusinessComplet))
        // A word with punctuation is refused, and the word screen stays open.
        assertTrue(toasted("请勿输入标点、空格") && !word.isFinishing)
        type(edit, "监控")
        tap(word.findViewById(R.id.addBusinessComplet))
        tap(add.findViewById(R.id.addSubComplte))
        // The save is refused by the quota, and the server still holds only the subscription made
        // at the start.
        waitUntil { toasted("额度上限") }
        assertEquals(listOf("电梯"), subs().keys.toList())
    }

    @Test
    fun projectAndApprovalEditorsAskForWhatIsMissingAndTakeRegionsFromThePicker() {
        login("zhangwei:zw123456")
        val manage = manage(subTab())
        val project = addByType(manage, R.id.add_project_schedule, AddProjectActivity::class.java)
        waitUntil { project.findViewById<TextView>(R.id.hintCheck).text == "广东" }
        // Each missing piece is reported in turn, each checked without waiting: for projects the
        // type; for approvals the keyword, then the stage.
        tap(project.findViewById(R.id.addSubComplte))
        assertTrue(toasted("请添加项目类型"))
        val approval = addByType(manage, R.id.add_examine_schedule, AddExamineActivity::class.java)
        waitUntil { approval.findViewById<TextView>(R.id.hint_address).text == "广东" }
        tap(approval.findViewById(R.id.add_examine_project))
        assertTrue(toasted("请添加主营业务"))
        addWord(approval.findViewById(R.id.pitch_keyword), "医院")
        tap(approval.findViewById(R.id.add_examine_project))
        assertTrue(toasted("请选择项目阶段"))
        // The picker starts from the chosen regions; a province's first entry stands for all of it.
        tap(approval.findViewById(R.id.chect_address))
        val regions = open<TenderAddressActivity>(nextStarted(TenderAddressActivity::class.java))
        tap(row(regions.findViewById(R.id.frag_SearchProvinces), R.id.item_Provinces, "浙江"))
        tap(row(regions.findViewById(R.id.frag_SearchCity), R.id.item_city, "全浙江"))
        tap(regions.findViewById(R.id.addressSure))
        // The picked province is added after the default region, joined by a comma.
        assertEquals("广东,浙江", approval.findViewById<TextView>(R.id.pitch_address).text.toString())
    }
}
