/*
 * Shows one project record, taking its id either from a saved EamineBean passed in the intent or
 * from a plain "projectId" extra. initData asks the presenter for the details.
 * responseProjectDetails then fills the header views, builds the share data and pushes the
 * record's content into an embedded WebView page, and only after that asks for the collect state
 * and the attachment list. Share, export, collect and attachment buttons are gated by memberLevel
 * and isLookView. Calls from the page's JavaScript come back as EventBus messages, and
 * getEventMessage handles the enterprise-details and phone-call tags.
 */
package com.eltarix.module_home.ui.activity

import android.content.Intent
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.lxj.xpopup.XPopup
import com.eltarix.common_base.RSA.Base64
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.BusinessData
import com.eltarix.common_base.bean.DeriveMsg
import com.eltarix.common_base.bean.EamineBean
import com.eltarix.common_base.bean.EamineDate
import com.eltarix.common_base.bean.ZBFileItem
import com.eltarix.common_base.callback.TestRunMaiCreatImgSuccess
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.greendao.AddHistoryTender
import com.eltarix.common_base.pop.DeriveMsgEmailsPopup
import com.eltarix.common_base.pop.DownloadEmailsPopup
import com.eltarix.common_base.pop.EnterpriseMesPopup
import com.eltarix.common_base.pop.ShareDetailsPopup
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.LayoutToLongFigureUtils
import com.eltarix.common_base.util.PhoneUtils
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.WebViewUtil
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.doResponse
import com.eltarix.common_base.util.isNotnullOrNull
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.mvp.NativeEamineProjectDetailsContract
import com.eltarix.module_home.ui.mvp.NativeEamineProjectDetailsPresenter
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import com.eltarix.common_base.retrofit.ServerSetting

/**
 * Implements TestRunMaiCreatImgSuccess so that LayoutToLongFigureUtils can hand the finished long
 * screenshot back through onTestRunMaiCreatImgSuccess.
 */
class NativeEamineProjectDetailsActivity : BaseMvpActivity<NativeEamineProjectDetailsContract.View, NativeEamineProjectDetailsContract.Presenter>(), NativeEamineProjectDetailsContract.View, TestRunMaiCreatImgSuccess {
    override fun createPresenter(): NativeEamineProjectDetailsContract.Presenter {
        return NativeEamineProjectDetailsPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_native_eamine_project_details
    }

    /**
     * Looked up in initData from inside the title bar layout, so it stays null until then;
     * showError hides it again when access is refused.
     */
    var tDetailShare: TextView? = null
    var animaText: TextView? = null

    /**
     * Assigned in initView before initData and every click handler read it; the id goes into each
     * presenter request and analytics call.
     */
    lateinit var projectId: String

    /**
     * A placeholder instance made by reflection; it is replaced by the intent's bean only when
     * isSave is true.
     */
    var eamineBean: EamineBean = EamineBean::class.java.newInstance()

    /**
     * Chooses between the collect and delete-collect requests; only responseIsCollect,
     * responseCollectData and responseDeleteCollectData change it.
     */
    var isCollect: Boolean = false

    var isSave: Boolean = false

    private var isVip: Boolean = false

    /**
     * Compared with 52 and 20 in the export and attachment handlers to pick either the action or
     * one of the permission toasts.
     */
    var memberLevel: Int = 0

    // 分享链接
    private var shareUrl: String = ""

    // 分享标题
    private var shareTitle = ""

    // 分享内容
    private var shareContent = ""

    /**
     * Passed unchanged to requestDeriveMsg; nothing in this class assigns it.
     */
    var deriveType = 2

    // 用户权限是否满足条件(查看导出权限)
    var isLookView = true

    override fun initView() {
        super.initView()
        // When true, the full bean arrives in the intent; otherwise only the id string does.
        isSave = intent.getBooleanExtra("isSave", false)
        val currentUser = UserInfoManager.getInstance().userInfor
        // Read once at creation, so a level change while the screen is open is not seen until the
        // activity is recreated.
        memberLevel = currentUser?.memberLevel!!
        if (isSave) {
            eamineBean = intent.getSerializableExtra("itemBean") as EamineBean
            // Failures while writing the history entry are printed and ignored, so the details
            // still load.
            try {
                AddHistoryTender.addHisEamineProject(eamineBean)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            projectId = eamineBean.contentid
        } else {
            projectId = intent.getStringExtra("projectId")
        }
        // Records the view for this project; the same helper is called with other codes on each
        // user action below.
        AllPowerfulUtil.getDatabasePoint(null, projectId, null, null, "0", null, "575")
        val webEamine = findViewById<View>(R.id.eamine_center_web) as WebView
        // Registered before any page is loaded, so the embedded page can call the annotated
        // methods as window.JavaInterfaceDialog.
        webEamine.addJavascriptInterface(JavaInterfaceDialog(), "JavaInterfaceDialog")

        // Animated loading indicator; responseProjectDetails later casts its drawable to
        // GifDrawable to stop it before hiding it.
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        Glide.with(getInstance())
                .load(R.drawable.webvloding)
                .apply(options)
                .into(findViewById<ImageView>(R.id.web_loading))
    }

    /**
     * Filled by responseFIleList and read by the attachment button to build the download request.
     */
    private var fileList = arrayListOf<ZBFileItem>()
    override fun initData() {
        tDetailShare = findViewById<View>(R.id.project_title_bar).findViewById<View>(R.id.share_but) as TextView
        tDetailShare?.visibility = View.VISIBLE
        animaText = findViewById<View>(R.id.project_title_bar).findViewById<View>(R.id.anima_title) as TextView
        // Starts the request chain; every later request waits for responseProjectDetails.
        mPresenter?.requestProjectDetails(projectId)
    }

    override fun onClickListener() {
        tDetailShare?.clickDelay {
            AllPowerfulUtil.getDatabasePoint(null, projectId, null, null, "2", null, "580")
            this.getSharePopupView()
        }
        val easince = findViewById<LinearLayout>(R.id.eamine_export_but)
        easince.clickDelay {
            // Example: level 60 with isLookView true opens the export popup; level 30 gets the
            // no_ordinary_permission toast; level 10 gets no_daochu.
            if (memberLevel >= 52) {
                if (isLookView) {
                    val popup = DeriveMsgEmailsPopup(this, this, projectId, 3)
                    popup.BindFileTitle(shareTitle)
                    XPopup.Builder(this)
                            .autoOpenSoftInput(true)
                            .dismissOnTouchOutside(true)
                            .asCustom(popup).show()
                    // The listener is attached after show(); the popup's email and type go to the
                    // presenter together with shareTitle and the fixed deriveType, and the reply
                    // is shown in responseDeriveMsg.
                    popup.addDeriveListener { email, type ->
                        mPresenter?.requestDeriveMsg(email, shareTitle, projectId, deriveType, type)
                        popup.dismiss()
                    }
                } else {
                    showContentToast(this, resources.getString(R.string.no_area))
                }
            } else {
                if (memberLevel < 20) {
                    showContentToast(this, resources.getString(R.string.no_daochu))
                } else {
                    showContentToast(this, resources.getString(R.string.no_ordinary_permission))
                }
            }
        }
        findViewById<View>(R.id.eamine_collection_but).setOnClickListener {
            AllPowerfulUtil.getDatabasePoint(null, projectId, null, null, "2", null, "576")
            // isCollect flips only when the server reply arrives, so a second tap before that
            // sends the same request again.
            if (isCollect) {
                mPresenter?.requestDeleteCollectData(projectId)
            } else {
                mPresenter?.requestCollectData(projectId)
            }
        }

        findViewById<LinearLayout>(R.id.eamine_attachment_but).clickDelay {
            if (memberLevel >= 52) {
                if (isLookView) {
                    // The button only becomes visible when responseFIleList gets a non-empty list,
                    // but this check still guards the empty case.
                    if (fileList.isNotEmpty() && fileList.size > 0) {
                        val popup = DownloadEmailsPopup(this, this, projectId)
                        XPopup.Builder(this)
                                .asCustom(popup).show()
                        popup.addSaveListener {
                            popup.dismiss()
                            // title here resolves to the activity's title, which
                            // responseProjectDetails set to data.title.
                            val jsonObject = org.json.JSONObject().apply {
                                put("contentId", projectId)
                                put("email", it)
                                put("title", title)
                                // Lists every attachment by name, in the order the presenter
                                // returned them.
                                val fileNameList = JSONArray().apply {
                                    fileList.forEach {
                                        put(it.fileName)
                                    }
                                }
                                put("fileNameList", fileNameList)
                            }
                            val requestBody =
                                    RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
                            // The success toast is the only feedback on success; on failure the
                            // error message from doResponse is shown.
                            doResponse(RetrofitApi.getInstance().getService().requestDownLoadMultipleFile(requestBody),
                                    getInstance(),
                                    onError = { throwable, errorMessage ->
                                        throwable.printStackTrace()
                                        showContentToast(this, errorMessage)
                                    },
                                    onSubscribe = {
                                    },
                                    onSuccess = {
                                        showContentToast(this, "导出成功")
                                    },
                                    isError = true
                            )
                        }
                    } else {
                        showContentToast(this, "暂无附件")
                    }
                } else {
                    showContentToast(this, resources.getString(R.string.no_ordinary_area_permission))
                }
            } else {
                if (memberLevel < 20) {
                    showContentToast(this, resources.getString(R.string.no_daochu))
                } else {
                    showContentToast(this, resources.getString(R.string.no_ordinary_permission))
                }
            }
        }
    }


    override fun responseProjectDetails(data: EamineDate) {
        // Sets the activity title, which the attachment download request also reads as its "title"
        // field.
        title = data.title
        shareTitle = data.title
        shareContent = data.title
        findViewById<View>(R.id.eamine_loading_txt).visibility = View.GONE
        // Built from the contentId in the response rather than from projectId; until this runs
        // shareUrl stays empty.
        shareUrl = String.format("https://share.example/qlmWechat/wechatPage/index.html#/detailShare?from=%s&contentId=%s", "app", data.contentId)
        findViewById<TextView>(R.id.eamine_title).text = data.title
        // Falls back to projectStage when messageType is not filled, and in the same way from
        // areaName to areaname.
        findViewById<TextView>(R.id.eamine_type).text = if (isNotnullOrNull(data.messageType)) data.messageType else data.projectStage
        findViewById<TextView>(R.id.eamine_address).text = if (isNotnullOrNull(data.areaName)) data.areaName else data.areaname
        isLookView = data.isView
        // Turns the "X年Y月Z日" form into "X-Y-Z", with the final 日 simply removed.
        findViewById<TextView>(R.id.pro_time).text = data.updatetimeStr.replace("年", "-").replace("月", "-").replace("日", "")
        val jsonObject = JSONObject().apply {
            // Base64 output holds no quotes or line breaks, so the content can sit inside the
            // single-quoted JavaScript string built below without breaking it.
            put("content", Base64.encode(data.content.toByteArray()))
        }
        Log.e("Tag", jsonObject.toJSONString())
        // When WebViewUtil runs the block, it passes the JSON to the page's pushDetailContent
        // function and removes the loading GIF.
        WebViewUtil.loadUrl(findViewById<WebView>(R.id.eamine_center_web), ServerSetting.url("https://static.example/0cdn/qlmAppinnerPage/embedDetail.html")) {
            findViewById<WebView>(R.id.eamine_center_web)?.loadUrl("javascript:pushDetailContent('${jsonObject.toJSONString()}')")
            (findViewById<ImageView>(R.id.web_loading).drawable as GifDrawable).stop()
            findViewById<ImageView>(R.id.web_loading).visibility = View.GONE
        }
        // Collect state and attachments are requested only after the details succeed; if the
        // details fail, the collect icon and the attachment button stay unset.
        mPresenter?.requestIsCollect(projectId)
        mPresenter?.requestFileList(projectId)
    }

    override fun responseDeriveMsg(data: DeriveMsg) {
        showContentToast(this, data.msg)
    }

    override fun responseIsCollect(data: Int) {
        // 10002 means collected and 10003 means not collected; any other code leaves both the flag
        // and the icon unchanged.
        if (data == 10002) {
            isCollect = true
            findViewById<ImageView>(R.id.collection_icon).setImageResource(R.mipmap.new_collect_icon)
        } else if (data == 10003) {
            isCollect = false
            findViewById<ImageView>(R.id.collection_icon).setImageResource(R.mipmap.new_no_collect_icon)
        }
    }

    override fun responseCollectData(data: Int) {
        showContentToast(this, "收藏成功")
        findViewById<ImageView>(R.id.collection_icon).setImageResource(R.mipmap.new_collect_icon)
        isCollect = true
        // Broadcasts the new collect state under DIS_COLLECT_TENDER so that listening screens can
        // update; the delete handler below posts the same tag with false.
        val mEventMessageBean = EventMessageBean::class.java.newInstance()
        mEventMessageBean.tag = "DIS_COLLECT_TENDER"
        mEventMessageBean.messageBool = isCollect
        EventBus.getDefault().post(mEventMessageBean)
    }

    override fun responseDeleteCollectData(data: Int) {
        showContentToast(this, "取消收藏成功")
        findViewById<ImageView>(R.id.collection_icon).setImageResource(R.mipmap.new_no_collect_icon)
        isCollect = false
        val mEventMessageBean = EventMessageBean::class.java.newInstance()
        mEventMessageBean.tag = "DIS_COLLECT_TENDER"
        mEventMessageBean.messageBool = isCollect
        EventBus.getDefault().post(mEventMessageBean)
    }

    override fun responseEnterpriseDetails(data: BusinessData, company: String) {
        // Only isView == 1 opens the enterprise popup; any other value shows the no_vip_view
        // toast.
        if (data.isView == 1) {
            val enterpriseMesPopup = EnterpriseMesPopup(this, data, company)
            XPopup.Builder(this).hasStatusBarShadow(true).dismissOnTouchOutside(true).asCustom(enterpriseMesPopup).show()
            enterpriseMesPopup.setEnterpriseDetails {
                AllPowerfulUtil.getDatabasePoint(null, projectId, null, null, "2", null, "586")
                // Passes the company id from the bridge together with the name the popup's
                // callback supplies.
                ARouter.getInstance().build("/module_home/ui.activity.EnterpriseDetailsActivity").withString("company", company).withString("noMd5Company", it).withString("isTenderMessage", "2").navigation()
                enterpriseMesPopup.dismiss()
            }
        } else {
            showContentToast(this, resources.getString(com.eltarix.common_base.R.string.no_vip_view))
        }
    }

    override fun responseGetEmail(data: String) {
    }

    override fun responseShare(data: Any?) {
    }

    /**
     * Turns on EventBus delivery, which the JavaScript bridge depends on to reach getEventMessage.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun responseFIleList(data: List<ZBFileItem>) {
        // An empty reply leaves the button hidden and leaves the current fileList as it is; a
        // non-empty reply replaces its contents.
        if (data.isNotEmpty()) {
            findViewById<LinearLayout>(R.id.eamine_attachment_but).visibility = View.VISIBLE
            if (fileList.size > 0) {
                fileList.clear()
            }
            fileList.addAll(data)
        }
    }

    /**
     * A nested, non-inner class, so it holds no reference to the activity and reports calls only
     * through EventBus. WebView invokes these methods on its own thread, not the UI thread.
     */
    class JavaInterfaceDialog {
        @JavascriptInterface
        fun save(url: String) {
            // Each method posts its argument as messageStr under its own tag; this activity
            // handles ENTERPRISE_DETAILS and CALL_PHONE_BUINESS itself and passes every message to
            // super first.
            val mEventMessageBean = EventMessageBean::class.java.newInstance()
            mEventMessageBean.tag = "SAVE_IMG_BUINESS"
            mEventMessageBean.messageStr = url
            EventBus.getDefault().post(mEventMessageBean)
        }

        @JavascriptInterface
        fun call(phonenumber: String) {
            val mEventMessageBean = EventMessageBean::class.java.newInstance()
            mEventMessageBean.tag = "CALL_PHONE_BUINESS"
            mEventMessageBean.messageStr = phonenumber
            EventBus.getDefault().post(mEventMessageBean)
        }

        @JavascriptInterface
        fun showCompanyInfo(id: String) {
            val mEventMessageBean = EventMessageBean::class.java.newInstance()
            mEventMessageBean.tag = "ENTERPRISE_DETAILS"
            mEventMessageBean.messageStr = id
            EventBus.getDefault().post(mEventMessageBean)
        }
    }


    // 分享弹框
    fun getSharePopupView() {
        // Each option records an analytics point, runs its action and then dismisses the popup.
        val sharePopup: ShareDetailsPopup = ShareDetailsPopup(this)
        XPopup.Builder(this).asCustom(sharePopup).show()

        sharePopup.setCleanClick {
            AllPowerfulUtil.getDatabasePoint(null, projectId, null, null, "2", null, "584")
            sharePopup.dismiss()
        }

        // The friend, moment and QQ options also send a MobclickAgent event; the DINGTALK option
        // sends none.
        sharePopup.setSharefFriendClick {
            AllPowerfulUtil.getDatabasePoint(null, projectId, null, null, "3", null, "581")
            MobclickAgent.onEvent(this, "project_share", "微信")
            shareFlag(SHARE_MEDIA.WEIXIN)
            sharePopup.dismiss()
        }

        sharePopup.setShareQaqClick {
            AllPowerfulUtil.getDatabasePoint(null, projectId, null, null, "3", null, "582")
            MobclickAgent.onEvent(this, "project_share", "朋友圈")
            shareFlag(SHARE_MEDIA.WEIXIN_CIRCLE)
            sharePopup.dismiss()
        }

        sharePopup.setShareDdClick {
            AllPowerfulUtil.getDatabasePoint(null, projectId, null, null, "2", null, "625")
            shareFlag(SHARE_MEDIA.DINGTALK)
            sharePopup.dismiss()
        }

        sharePopup.setShareQqFriendClick {
            AllPowerfulUtil.getDatabasePoint(null, projectId, null, null, "3", null, "583")
            MobclickAgent.onEvent(this, "project_share", "QQ")
            shareFlag(SHARE_MEDIA.QQ)
            sharePopup.dismiss()
        }

        sharePopup.setLongFigreListener {
            // The loading view is hidden in onTestRunMaiCreatImgSuccess once the screenshot of the
            // scroll view is ready.
            showLoadingV()
            LayoutToLongFigureUtils.shotLongImage(this, findViewById<NestedScrollView>(R.id.eamine_scroll), this)
            AllPowerfulUtil.getDatabasePoint(null, projectId, null, null, "2", null, "624")
            sharePopup.dismiss()
        }
    }

    fun shareFlag(str: SHARE_MEDIA) {
        // Uses the URL, title and description set by responseProjectDetails, so sharing before the
        // details arrive sends empty values.
        val web = UMWeb(shareUrl)
        Log.e("tag", "分享------${shareUrl}")
        val image = UMImage(this, com.eltarix.common_base.R.drawable.qlmapp)
        web.title = shareTitle
        web.setThumb(image)
        web.description = shareContent
        ShareAction(this).setPlatform(str).withMedia(web).setCallback(umShareListener).share()
    }

    /**
     * Only a successful share is reported to the presenter; a cancel only shows a toast.
     */
    private val umShareListener = object : UMShareListener {
        override fun onResult(platform: SHARE_MEDIA) {
            mPresenter?.responseShare()
            showContentToast(this@NativeEamineProjectDetailsActivity, "分享成功")
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            showContentToast(this@NativeEamineProjectDetailsActivity, "分享取消")
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            // Only an error whose message contains this text shows a toast; every other share
            // error passes silently.
            if (t.message!!.contains("没有安装应用")) {
                showContentToast(this@NativeEamineProjectDetailsActivity, "没有安装应用")
            }
        }

        override fun onStart(platform: SHARE_MEDIA) {
        }
    }

    override fun onTestRunMaiCreatImgSuccess(imgPath: String) {
        // The callback may arrive off the UI thread, so hiding the loading view is posted to it;
        // the preview then opens with the image path as "imageUrl".
        runOnUiThread {
            hideLoadingV()
        }
        val intent = Intent(this@NativeEamineProjectDetailsActivity, PreviewLongImageActivity::class.java)
        intent.putExtra("imageUrl", imgPath)
        startActivity(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun getEventMessage(eventMessage: EventMessageBean) {
        super.getEventMessage(eventMessage)
        // CALL_PHONE_BUINESS records an analytics point without a project id before dialing the
        // number that came from the page.
        if (eventMessage.tag == "ENTERPRISE_DETAILS") {
            mPresenter?.requestEnterpriseDetails(eventMessage.messageStr, projectId)
        } else if (eventMessage.tag == "CALL_PHONE_BUINESS") {
            AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "678")
            PhoneUtils.callPhone(getInstance(), eventMessage.messageStr)
        }
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        // An error message containing "120001" shows the no-permission panel and hides sharing;
        // its button dials a fixed number. Every other error only gets the base handling.
        if (errorMsg.contains("120001")) {
            findViewById<LinearLayout>(R.id.line_no_jurisdiction).visibility = View.VISIBLE
            tDetailShare?.visibility = View.GONE
            findViewById<View>(R.id.no_jurisdiction_view).findViewById<View>(R.id.no_jurisdiction).clickDelay {
                PhoneUtils.callPhone(this, "400-000-0000")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and clears the WebView's child views.
        findViewById<WebView>(R.id.eamine_center_web).removeAllViews()
    }
}
