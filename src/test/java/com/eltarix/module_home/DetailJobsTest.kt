/*
 * Opens the tender, proposed-project and approval detail screens from a fresh app start as
 * different accounts, and checks what each screen shows and what its buttons leave on the server.
 * Screens are reached either through the tender list and a row tap, or by ARouter path with a
 * projectId extra, whose path is resolved to its activity class to pick the started intent. The
 * helpers drain started activities until one of a class appears, lay lists out to get rows, wait
 * for popups added to the content view, and call the server directly with the stored token. Each
 * test runs between LoginApp.begin and LoginApp.end.
 */
package com.eltarix.module_home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.greendao.MyGreenDao
import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.pop.DeriveMsgEmailsPopup
import com.eltarix.common_base.pop.DownLoadFileEmailsPopup
import com.eltarix.common_base.pop.DownLoadPhonePopup
import com.eltarix.common_base.pop.DownloadEmailsPopup
import com.eltarix.common_base.pop.ShareFilesPopup
import com.eltarix.common_base.pop.ShareDetailsPopup
import com.eltarix.common_base.pop.TenderCallPhonePopup
import com.eltarix.module_home.ui.activity.OpenValueAddedActivity
import com.eltarix.module_home.ui.activity.PreviewActivity
import com.eltarix.module_home.ui.activity.PreviewLongImageActivity
import com.eltarix.module_home.ui.pop.ProjectLinkmanPopup
import com.eltarix.module_home.ui.pop.TenderLinkmanPop
import com.eltarix.module_home.ui.activity.NativeProjectDetailsActivtiy
import com.eltarix.module_home.ui.activity.TenderPurchaseActivity
import com.eltarix.module_login.LoginApp
import com.eltarix.module_login.LoginApp.waitUntil
import com.eltarix.module_login.LoginApp.open
import com.eltarix.module_login.LoginApp.server
import com.eltarix.module_login.LoginApp.startApp
import com.eltarix.module_login.LoginApp.tap
import com.eltarix.module_login.LoginApp.toasted
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.eltarix.common_base.custom.X5WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/** The detail screens and what they offer, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DetailJobsTest {

    @Before
    fun begin() = LoginApp.begin()

    @After
    fun end() = LoginApp.end()

    /** Signs in on the server's endpoint and keeps token and user the way the app does. */
    private fun login(user: String, pwd: String) {
        com.eltarix.module_login.LoginApp.logIn(user, pwd)
    }

    /** The next screen of the class the app started; others it started meanwhile (the home's wizard) are passed over. */
    private fun started(cls: Class<out Activity>): Intent {
        // Drains the application's started intents until one of the class turns up, retried inside
        // waitUntil so the looper can run between tries. Intents drained along the way are
        // dropped, so no later call can see them.
        var found: Intent? = null
        waitUntil {
            found = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.component!!.className == cls.name }
            found != null
        }
        // found is only read after waitUntil has returned, which happens once it is set.
        return found!!
    }

    /**
     * Lays the list out at 1080 by 4000 so the visible rows become children; rows beyond that
     * height are not returned.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** From the app's start, the tender list by its route, then a tap on the row with the title. */
    private fun openTender(title: String): NativeProjectDetailsActivtiy {
        startApp()
        // Navigating by route only records the start; the activity is then built from that intent
        // with open.
        ARouter.getInstance().build("/module_home/ui.activity.TenderPurchaseActivity").navigation()
        val list = open<TenderPurchaseActivity>(started(TenderPurchaseActivity::class.java)).findViewById<RecyclerView>(R.id.national_pro_recycle)
        // The list loads asynchronously, so the test waits for the titled row, which must fit in
        // the 4000-pixel layout, before tapping it.
        waitUntil { rows(list).any { it.findViewById<TextView>(R.id.itemTitle)?.text?.toString() == title } }
        tap(rows(list).first { it.findViewById<TextView>(R.id.itemTitle)?.text?.toString() == title })
        return open(started(NativeProjectDetailsActivtiy::class.java))
    }

    /** A popup of the given class the app laid over the screen. */
    private inline fun <reified T : View> popup(a: Activity): T {
        // Only the direct children of android.R.id.content are searched; when several of the type
        // are present, the last one, the most recently added, is returned.
        val root = a.findViewById<ViewGroup>(android.R.id.content)
        waitUntil { (0 until root.childCount).any { root.getChildAt(it) is T } }
        return (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<T>().last()
    }

    /** The stand-in's whole answer (code, msg, data) to a call with the session's token. */
    private fun api(path: String, method: String = "GET"): JsonObject {
        // The whole JSON body is returned so tests can read code as well as data; an HTTP error
        // status makes inputStream throw.
        val c = URL(server.baseUrl() + "rest/" + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("X-Auth-Token", SpUtils.getInstance().tokenMsg)
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    /**
     * Returns data as a JsonElement, which callers read as a number, a string or an object.
     */
    private fun get(path: String) = api(path).get("data")

    /** What the app handed the web view once its page finished loading. */
    private fun pushed(web: X5WebView): String {
        // Calls the client's onPageFinished by hand, since Robolectric loads no real page; the app
        // answers by loading a javascript URL that carries the content.
        web.webViewClient.onPageFinished(web, "embedDetail.html")
        val url = shadowOf(web.view as WebView).lastLoadedUrl
        assertTrue(url, url.startsWith("javascript:pushDetailContent("))
        // The argument is the JSON between (' and the next ', and its content member is Base64,
        // decoded into text with the platform charset.
        val json = JsonParser.parseString(url.substringAfter("('").substringBefore("',")).asJsonObject
        return String(Base64.getDecoder().decode(json.get("content").asString))
    }

    /** From the app's start, a notice opened by its id as the app's links do (HomeActivity's H5 route). */
    private fun openById(path: String, id: String): Activity {
        startApp()
        // The route gets the id and isSave false, as the app's own links pass them.
        ARouter.getInstance().build(path).withString("projectId", id).withBoolean("isSave", false).navigation()
        // LogisticsCenter.completion fills the postcard's destination, the activity class the
        // route maps to, so that started can wait for that class.
        return open(started(ARouter.getInstance().build(path).let { LogisticsCenter.completion(it); it.destination as Class<out Activity> }))
    }

    @Test
    fun tenderDetailShowsTheNoticeAndKeepsCollectTrackAndHistory() {
        login("zhangwei", "zw123456")
        val d = openTender("深圳市南山区智慧社区监控系统建设项目中标结果公告")
        waitUntil { d.findViewById<TextView>(R.id.project_title).text.isNotEmpty() }
        // The notice text reaches the web view rather than a TextView, so the amount string is
        // looked for in the pushed content.
        assertTrue(pushed(d.findViewById(R.id.tender_center_web)).contains("中标金额1088万元"))
        tap(d.findViewById(R.id.look_details_but))
        assertEquals("13900000021", popup<TenderLinkmanPop>(d).findViewById<TextView>(R.id.zhongblink_number).text.toString())
        // Opening the details stored contentId 50002 in the local tender store.
        assertTrue(MyGreenDao.getTenderDao().getquestAll().any { it.contentId == "50002" })
        // related notices recommended under the detail
        waitUntil { rows(d.findViewById(R.id.business_recy)).isNotEmpty() }

        // collected before: the screen shows what it read, and the tap removes it
        waitUntil { shadowOf(d.findViewById<ImageView>(R.id.collection_icon).drawable).createdFromResId == R.mipmap.new_collect_icon }
        // After each tap the collect status is read back from the server, so the toast alone does
        // not pass the test.
        tap(d.findViewById(R.id.collection_but))
        waitUntil { toasted("取消收藏成功") }
        assertEquals(10003, get("account/collect/status/50002").asInt)
        tap(d.findViewById(R.id.collection_but))
        waitUntil { toasted("收藏成功") }
        assertEquals(10002, get("account/collect/status/50002").asInt)

        tap(d.findViewById(R.id.is_tracking_img))
        waitUntil { toasted("跟踪成功") }
        // The trace status reads 1 once tracking succeeded.
        assertEquals(1, get("app/trace/getTraceStatus?contentId=50002").asInt)
    }

    /**
     * The route of the tender detail, shared by several tests.
     */
    private val tenderPath = "/module_home/ui.activity.NativeProjectDetailsActivtiy"

    /** The purchaser's contact on the tender's summary: its "more contacts" button. */
    private fun moreContacts(d: Activity) = d.findViewById<View>(R.id.zb_linkman).findViewById<View>(R.id.business_linear_but)

    @Test
    fun aContactIsCalledThroughAVirtualNumberThatIsUnboundOnClose() {
        login("zhoujie", "zj123456")
        val d = openById("/module_home/ui.activity.NativeProjectActivity", "60001")
        waitUntil { d.findViewById<TextView>(R.id.look_project_details).isEnabled }
        // The area values come from the server's record for 60001.
        waitUntil { d.findViewById<TextView>(R.id.project_construction_area_value).text.toString() == "12.8万平方米" }
        assertEquals("3.2万平方米", d.findViewById<TextView>(R.id.project_covers_area_value).text.toString())
        tap(d.findViewById(R.id.look_project_details))
        val contacts = popup<ProjectLinkmanPopup>(d).findViewById<RecyclerView>(R.id.project_linked_recycle)
        tap(rows(contacts)[0])
        val call = popup<TenderCallPhonePopup>(d)
        val vm = call.findViewById<TextView>(R.id.phone_number_txt).text.toString()
        // Binding the same resource again while the popup is open must return the virtual number
        // the popup shows.
        assertEquals(vm, api("app/api/po/bind?resource=13900000011", "POST").getAsJsonObject("data").get("vmMobile").asString)
        tap(call.findViewById(R.id.close_pop))
        // unbound on the stand-in: the same number now gets a fresh binding
        waitUntil { !api("app/api/po/bind?resource=13900000011", "POST").getAsJsonObject("data").get("fromRecord").asBoolean }
    }

    @Test
    fun withoutThePaidServiceContactsOpenThePaymentWhichNeedsWeChatAndUnlocksNothing() {
        login("lina", "ln123456")
        val d = openById(tenderPath, "50001")
        // isShown needs every ancestor to be visible as well, so this waits for the summary
        // section to load and appear.
        waitUntil { moreContacts(d).isShown }
        assertEquals("查看详情", d.findViewById<TextView>(R.id.look_details_but).text.toString())
        tap(moreContacts(d))
        val intent = started(OpenValueAddedActivity::class.java)
        // This path starts the payment with paytype 2; 0 is only the default when the extra is
        // missing.
        assertEquals(2, intent.getIntExtra("paytype", 0))
        val pay = open<OpenValueAddedActivity>(intent)
        waitUntil { pay.findViewById<TextView>(R.id.bay_service_price).text.toString() == "¥1980" }
        tap(pay.findViewById(R.id.immediate_payment))
        // With no WeChat app present the payment cannot start, and the screen only shows a toast.
        waitUntil { toasted("未检测到微信，请安装后重试") }
        // Both checks are read from the server after the failed payment, so they show what the
        // account still has.
        assertEquals(5, get("u/company/mobile/user/info").asJsonObject.get("memberLevel").asInt)
        assertEquals(-2, api("enterprise/enterprise/contacts/list?company=c9a1e001&pageNo=1").get("code").asInt)
    }

    @Test
    fun sharingFetchesTheEncryptedLinkAndReportsTheAppMissing() {
        login("zhangwei", "zw123456")
        val d = openById(tenderPath, "50001") as NativeProjectDetailsActivtiy
        // shareUrl is filled asynchronously once the share link arrives.
        waitUntil { d.shareUrl.isNotEmpty() }
        // The link's contentId must be the server's encrypted form of 50001, which is fetched here
        // rather than written into the test.
        assertTrue(d.shareUrl, d.shareUrl.endsWith("contentId=" + get("app/detail/encryptValue?value=50001").asString))
        tap(d.findViewById<View>(R.id.project_title_bar).findViewById(R.id.share_but))
        tap(popup<ShareDetailsPopup>(d).findViewById(R.id.share_friend))
        // Sharing to a friend needs an app that is not installed, so only a toast follows.
        assertTrue(toasted("没有安装应用"))
        // the long screenshot of the detail, shown in its preview
        waitUntil { d.findViewById<TextView>(R.id.project_title).text.isNotEmpty() }
        tap(d.findViewById<View>(R.id.project_title_bar).findViewById(R.id.share_but))
        tap(popup<ShareDetailsPopup>(d).findViewById(R.id.long_figure_con))
        // The long capture is written to a file whose path travels in imageUrl; a non-empty file
        // shows the image was drawn.
        assertTrue(File(started(PreviewLongImageActivity::class.java).getStringExtra("imageUrl")!!).length() > 0)
    }

    @Test
    fun attachmentsAreListedAndPreviewedAndTheNoticeIsExportedToTheUsersMail() {
        login("zhangwei", "zw123456")
        val d = openById(tenderPath, "50001")
        val files = d.findViewById<RecyclerView>(R.id.file_list)
        // Notice 50001 has two attachments, and the file container becomes visible once they are
        // listed.
        waitUntil { rows(files).size == 2 }
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.file_container).visibility)
        tap(rows(files)[1].findViewById(R.id.preview_file))
        val preview = started(PreviewActivity::class.java)
        // The preview receives the file's server URL, which ends in the second attachment's file
        // id.
        assertTrue(preview.getStringExtra("previewUrl")!!.endsWith("/rest/app/file/f500012"))
        waitUntil { d.findViewById<TextView>(R.id.project_title).text.isNotEmpty() }
        tap(d.findViewById(R.id.export_but))
        // Export goes to the mail address stored for the account, and that address appears in the
        // success toast.
        waitUntil { toasted("已发送至zhangwei@huajian.example") }
    }

    @Test
    fun anAttachmentSentToWeChatIsDownloadedAndHandedToIt() {
        login("zhangwei", "zw123456")
        val d = openById(tenderPath, "50001") as NativeProjectDetailsActivtiy
        val files = d.findViewById<RecyclerView>(R.id.file_list)
        waitUntil { rows(files).size == 2 }
        tap(rows(files)[0].findViewById(R.id.send_share))
        tap(popup<ShareFilesPopup>(d).findViewById(R.id.share_files_wx))
        var sent: Intent? = null
        // Takes the first activity started, whatever its class, and retries until there is one;
        // the download has to finish first.
        waitUntil { sent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; sent != null }
        // Pairs let one assert compare both the action and the target package.
        assertEquals(Intent.ACTION_SEND to "com.tencent.mm", sent!!.action to sent!!.`package`)
        // d.file holds the downloaded attachment; its length must equal the size the server
        // serves.
        assertEquals(204800L, d.file!!.length())
    }

    @Test
    fun approvalAttachmentsAreSavedToThePhoneAndMailedToAGoodAddress() {
        login("zhoujie", "zj123456")
        val d = openById("/module_home/ui.activity.NativeEamineProjectDetailsActivity", "70001")
        // fileList is private, so it is read by reflection to wait until the attachments have
        // loaded before the button is tapped.
        val loaded = d.javaClass.getDeclaredField("fileList").apply { isAccessible = true }
        waitUntil { (loaded.get(d) as List<*>).isNotEmpty() }
        tap(d.findViewById(R.id.eamine_attachment_but))
        tap(popup<DownloadEmailsPopup>(d).findViewById(R.id.daochu_phone))
        val files = popup<DownLoadPhonePopup>(d).findViewById<RecyclerView>(R.id.file_recycle)
        waitUntil { rows(files).size == 1 }
        tap(rows(files)[0].findViewById(R.id.load_file_img))
        // The row's status text changes once the download completes.
        waitUntil { rows(files)[0].findViewById<TextView>(R.id.load_stage_txt).text.toString() == "下载成功" }
        // The file lands in the app's external files dir, under detailsShare, with the
        // attachment's name.
        assertEquals(102400L, File(d.getExternalFilesDir("detailsShare"), "备案证明.pdf").length())
        tap(rows(files)[0].findViewById(R.id.open_file_buttom))
        // Opening the downloaded file starts a VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)

        tap(d.findViewById(R.id.eamine_attachment_but))
        tap(popup<DownloadEmailsPopup>(d).findViewById(R.id.daochu_email))
        val mail = popup<DownLoadFileEmailsPopup>(d)
        val address = mail.findViewById<EditText>(R.id.edit_file_email)
        // The popup prefills the account's stored address; the test waits for it so the later
        // setText is not overwritten.
        waitUntil { address.text.toString() == "zhoujie@qihang.example" }
        refusedThenSent(address, mail.findViewById(R.id.load_file_buttom), "files@qihang.example", "导出成功")
    }

    /** The popup's own check refuses a malformed address; a good one is sent. */
    private fun refusedThenSent(address: EditText, send: View, good: String, sent: String) {
        // This address has no domain suffix, and the popup must refuse it with a toast.
        address.setText("zhoujie@qihang")
        tap(send)
        assertTrue(toasted("请输入正确的邮箱格式"))
        address.setText(good)
        tap(send)
        // The good address goes to the server, so the success toast is waited for rather than
        // asserted at once.
        waitUntil { toasted(sent) }
    }

    @Test
    fun proposedProjectDetailShowsItsUnitsAndContactsAndIsCollected() {
        login("zhoujie", "zj123456")
        val d = openById("/module_home/ui.activity.NativeProjectActivity", "60001")
        // The title appears only after the project's detail has loaded from the server.
        waitUntil { d.findViewById<TextView>(R.id.project_title).text.toString() == "广州南沙人民医院二期扩建工程" }
        waitUntil { rows(d.findViewById(R.id.project_linkman)).isNotEmpty() }
        tap(d.findViewById(R.id.project_collection))
        waitUntil { toasted("收藏成功") }
        // The collect status for 60001 is read back from the server after the tap.
        assertEquals(10002, get("account/collect/status/60001").asInt)
    }

    @Test
    fun approvalDetailShowsTheRecordInTheRendererIsCollectedAndExportNeedsTheLevel() {
        login("lina", "ln123456")
        val d = openById("/module_home/ui.activity.NativeEamineProjectDetailsActivity", "70001")
        waitUntil { d.findViewById<TextView>(R.id.eamine_title).text.toString() == "杭州市西湖区文三路地下停车场项目备案" }
        // The approval record is rendered through a web view that loaded embedDetail.html.
        assertTrue(shadowOf(d.findViewById<WebView>(R.id.eamine_center_web)).lastLoadedUrl.endsWith("embedDetail.html"))
        tap(d.findViewById(R.id.eamine_collection_but))
        waitUntil { toasted("收藏成功") }
        assertEquals(10002, get("account/collect/status/70001").asInt)
        tap(d.findViewById(R.id.eamine_export_but))
        // For this account export is refused with a toast at once, with no wait.
        assertTrue(toasted("您的会员等级不支持导出"))
    }

    @Test
    fun exportToMailRefusesAMalformedAddressAndSendsToAGoodOne() {
        login("zhoujie", "zj123456")
        val d = openById("/module_home/ui.activity.NativeEamineProjectDetailsActivity", "70001")
        waitUntil { d.findViewById<TextView>(R.id.eamine_title).text.isNotEmpty() }
        tap(d.findViewById(R.id.eamine_export_but))
        val pop = popup<DeriveMsgEmailsPopup>(d)
        val mail = pop.findViewById<EditText>(R.id.edit_daochu_email)
        // The popup prefills the account's address; the test waits for it before trying a bad
        // address.
        waitUntil { mail.text.toString() == "zhoujie@qihang.example" }
        tap(pop.findViewById(R.id.daochu_email))
        refusedThenSent(mail, pop.findViewById(R.id.daochu_w_but), "bids@qihang.example", "已发送至bids@qihang.example")
    }
}
