/*
 * Shows the detail screen for one tender as a four-section scroll page whose tab strip follows the
 * scroll position and scrolls to a section when a tab is tapped. initView takes the item either
 * from a serialized itemBean extra (when isSave is set, also adding it to history) or from a
 * projectId extra. It then builds the tabs, registers the JavaScript bridge on the web view and
 * passes projectId to requestEncrypt. responseEncrypt stores shareId and shareUrl, which shareFlag
 * reads when sharing a link. Attachment sharing first requests a download URL, and a Handler maps
 * message codes to finishing the share or showing an error; the JavaScript bridge posts tagged
 * EventMessageBean events, some of which getEventMessage handles.
 */
package com.eltarix.module_home.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.resource.gif.GifDrawable
import com.lxj.xpopup.XPopup
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.BindPhone
import com.eltarix.common_base.bean.BusinessData
import com.eltarix.common_base.bean.CompanyInforDetail
import com.eltarix.common_base.bean.DeriveMsg
import com.eltarix.common_base.bean.DetailsMessageItem
import com.eltarix.common_base.bean.LinkManDetail
import com.eltarix.common_base.bean.MoreLinkman
import com.eltarix.common_base.bean.NumTitleBean
import com.eltarix.common_base.bean.PreviewUrl
import com.eltarix.common_base.bean.ProgressItem
import com.eltarix.common_base.bean.TenderListBean
import com.eltarix.common_base.bean.UserLoginBean
import com.eltarix.common_base.bean.ZBFileItem
import com.eltarix.common_base.callback.TestRunMaiCreatImgSuccess
import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.custom.CustomScrollView
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.greendao.AddHistoryTender
import com.eltarix.common_base.pop.ShareDetailsPopup
import com.eltarix.common_base.pop.ShareFilesPopup
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.DisplayUtils
import com.eltarix.common_base.util.LayoutToLongFigureUtils
import com.eltarix.common_base.util.PhoneUtils
import com.eltarix.common_base.util.ShareUtil
import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.doResponse
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.TittleNumNavigatorAdapter
import com.eltarix.module_home.ui.mvp.NativeProjectDetailsContract
import com.eltarix.module_home.ui.mvp.NativeProjectDetailsPresenter
import com.eltarix.module_home.ui.pop.TenderLookDetaildPopup
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import java.io.File

import kotlinx.android.synthetic.main.activity_project_details_layout.*

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import com.eltarix.common_base.retrofit.ServerSetting

/**
 * Acts as the presenter's view, as the click target of the tab adapter, and as the listener that
 * receives the finished long-image path.
 */
open class MyTenderDetailsActivity :
    BaseMvpActivity<NativeProjectDetailsContract.View, NativeProjectDetailsContract.Presenter>(),
    NativeProjectDetailsContract.View , TittleNumNavigatorAdapter.TitleClick,
    TestRunMaiCreatImgSuccess {

    /**
     * When this list is non-null and non-empty, scrolling more than 100dp shows detail_linkman and
     * scrolling back hides it; when null or empty, the scroll callback leaves detail_linkman's
     * visibility unchanged.
     */
    var linkList: ArrayList<LinkManDetail>? = null
    /**
     * Written only in responseEncrypt; shareFlag checks it with isOrNull before building a link
     * share.
     */
    var shareId: String? = null
    var userInfoManager: UserLoginBean? = null
    /**
     * Gates the ENTERPRISE_DETAILS event: it starts false and, in this class, changes only through
     * setLookView.
     */
    var isLookView: Boolean = false
    /**
     * Read from the intent in initView; it decides whether projectId comes from the serialized
     * itemBean or from the plain projectId extra.
     */
    var isSave: Boolean = false

    var mContext: Context? = null
    var animaText: TextView? = null
    var tDetailShare: TextView? = null
    /**
     * Index of the section last reported by scrolling, so setScrollPos only moves the indicator
     * when the section actually changes.
     */
    var lastPos = 0
    var isAddressChek = false
    var isScroll = false

    /**
     * Filled by initTab with one entry per title in mNavigatorList, each with count 0; its indexes
     * line up with tabView.
     */
    var numTitleBean = ArrayList<NumTitleBean>()
    /**
     * The order of these four titles must match the order in which initData adds the section views
     * to tabView, because both are addressed by the same index.
     */
    var mNavigatorList = listOf("摘要", "详情", "跟踪", "推荐")

    var tabView: ArrayList<View> = ArrayList()
    /**
     * Assigned in initView on both branches; on the isSave branch an exception caught before its
     * assignment leaves it unset, and reading a lateinit before assignment throws.
     */
    lateinit var projectId: String
    var shareTitle = ""
    var shareContent = ""

    var ctype = ""

    /**
     * Created through reflection, so TenderListBean needs an accessible no-arg constructor; on the
     * isSave path it is replaced by the item from the intent.
     */
    var itemBean: TenderListBean = TenderListBean::class.java.newInstance()

    lateinit var memberNavigatorAdapter: TittleNumNavigatorAdapter
    lateinit var commonNavigator: CommonNavigator

    // Java-style accessors the subclass calls; they forward to the properties.
    @JvmName("obtainProjectId") fun getProjectId(): String = projectId
    @JvmName("obtainCtype") fun getCtype(): String = ctype
    @JvmName("putCtype") fun setCtype(ctype: String) { this.ctype = ctype }
    @JvmName("obtainIsAddressChek") fun isAddressChek(): Boolean = isAddressChek
    @JvmName("putAddressChek") fun setAddressChek(isAddressChek: Boolean) { this.isAddressChek = isAddressChek }
    @JvmName("obtainIsLookView") fun isLookView(): Boolean = isLookView
    @JvmName("putLookView") fun setLookView(isLookView: Boolean) { this.isLookView = isLookView }
    @JvmName("obtainAnimaText") fun getAnimaText(): TextView? = animaText
    @JvmName("obtainTDetailShare") fun getTDetailShare(): TextView? = tDetailShare
    @JvmName("obtainUserInfoManager") fun getUserInfoManager(): UserLoginBean? = userInfoManager
    @JvmName("obtainLinkList") fun getLinkList(): ArrayList<LinkManDetail>? = linkList
    @JvmName("putLinkList") fun setLinkList(linkList: ArrayList<LinkManDetail>?) { this.linkList = linkList }
    @JvmName("putShareTitle") fun setShareTitle(shareTitle: String) { this.shareTitle = shareTitle }
    @JvmName("putShareContent") fun setShareContent(shareContent: String) { this.shareContent = shareContent }


    override fun createPresenter(): NativeProjectDetailsContract.Presenter =
        NativeProjectDetailsPresenter()

    /**
     * The order matters: projectId and ctype must be set before initTab and before requestEncrypt,
     * and initTab must run before any tab click or scroll callback touches commonNavigator.
     */
    override fun initView() {
        super.initView()
        mContext = this
        tDetailShare = project_title_bar.findViewById(R.id.share_but)
        tDetailShare?.visibility = View.VISIBLE
        animaText = project_title_bar.findViewById(R.id.anima_title)
        isSave = intent.getBooleanExtra("isSave", false)
        userInfoManager = UserInfoManager.getInstance().userInfor
        if (isSave) {
            try {
                itemBean = intent.getSerializableExtra("itemBean") as TenderListBean
                shareTitle = itemBean.title
                projectId = itemBean.contentId
                // ctype is derived from the item's infoType through AllPowerfulUtil.ChangeCtype;
                // on the non-isSave branch it stays empty unless setCtype is called.
                ctype = AllPowerfulUtil.ChangeCtype(itemBean.infoType)
                AddHistoryTender.addHistender(itemBean)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            projectId = intent.getStringExtra("projectId")

        }
        initTab()
        // Exposes the bridge's @JavascriptInterface methods to page scripts under the name
        // JavaInterfaceDialog.
        tender_center_web.addJavascriptInterface(JavaInterfaceDialog(), "JavaInterfaceDialog")
        // The encrypted id comes back through responseEncrypt; until then shareId and shareUrl
        // keep their initial values.
        mPresenter?.requestEncrypt(projectId)
    }

    /**
     * Index 0 to 3 of tabView are the section views whose top offsets drive both tab taps and
     * scroll tracking.
     */
    override fun initData() {
        tabView.run {
            add(tab_one)
            add(tab_two)
            add(tab_three)
            add(pro_sj)
        }
    }


    override fun onClickListener() {
        // Returning false lets the scroll view still consume the touch, so this listener only
        // flags that a drag began.
        custom_scroll.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        isScroll = true
                    }
                }
                return false
            }
        })

        custom_scroll.setCallbacks(object : CustomScrollView.Callbacks {
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                if (linkList != null && linkList!!.size > 0) {
                    // The 100dp threshold is converted to pixels at each call, so it follows
                    // screen density.
                    if (t > DisplayUtils.dp2px(getInstance() as Context?, 100f)) {
                        detail_linkman.visibility = View.VISIBLE
                    } else {
                        detail_linkman.visibility = View.GONE
                    }
                }
                when {
                    t > tabView.get(3).top - 300 -> setScrollPos(3)
                    t > tabView.get(2).top - 300 -> setScrollPos(2)
                    t > tabView.get(1).top - 300 -> setScrollPos(1)
                    t > tabView.get(0).top - 300 -> setScrollPos(0)
                }
            }
        })
    }

    /**
     * Called by the tab adapter when a title is tapped; each position logs its own analytics point
     * before scrolling to that section.
     */
    override fun onClick(view: View?, postion: Int) {
        when (postion) {
            0 -> AllPowerfulUtil.getDatabasePoint(projectID = "2", elementID = "592")
            1 -> AllPowerfulUtil.getDatabasePoint(projectID = "2", elementID = "593")

            2 -> AllPowerfulUtil.getDatabasePoint(projectID = "2", elementID = "594")

            3 -> AllPowerfulUtil.getDatabasePoint(projectID = "2", elementID = "595")

        }
        setwTitle(postion)
        // Collapses the app bar so the section scrolled to is not pushed down by an expanded
        // header.
        appabr_view.setExpanded(false)
    }

    /**
     * Replaces the second title's entry with a count of 0, selects the tab, and smooth-scrolls to
     * the section's top; lastPos is not changed here, as later scroll callbacks update it through
     * setScrollPos.
     */
    fun setwTitle(postion: Int) {
        numTitleBean[1] = NumTitleBean(mNavigatorList[1], 0)
        commonNavigator.onPageSelected(postion)
        custom_scroll.smoothScrollTo(0, tabView.get(postion).top)
        details_proposed.onPageSelected(postion)
        // onPageSelected and onPageScrolled with offset 0 together move the indicator straight to
        // the chosen tab without a drag animation.
        details_proposed.onPageScrolled(postion, 0f, 0)
    }

    fun setScrollPos(newPos: Int) {
        if (lastPos != newPos) {
            details_proposed.onPageSelected(newPos)
            details_proposed.onPageScrolled(newPos, 0f, 0)
        }
        lastPos = newPos
    }

    /**
     * Adjust mode lays the four titles out across the full width instead of letting them scroll;
     * the adapter's title clicks are routed back to this activity's onClick.
     */
    fun initTab() {
        mNavigatorList.run {
            repeat(this.size) {
                numTitleBean.add(NumTitleBean(this[it], 0))
            }
        }
        memberNavigatorAdapter = TittleNumNavigatorAdapter(numTitleBean)
        commonNavigator = CommonNavigator(this)
        commonNavigator.run {
            isAdjustMode = true
            adapter = memberNavigatorAdapter
            memberNavigatorAdapter.setTitleClick(this@MyTenderDetailsActivity)
        }
        details_proposed.navigator = commonNavigator
    }

    fun getPopupTextView() {
        // dismissOnTouchOutside(false) means the popup can only be closed from its own controls.
        val tenderLookDetaildPopup = TenderLookDetaildPopup(this, projectId, ctype)
        XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(tenderLookDetaildPopup)
            .show()
    }


    /**
     * The popup text names the first file and the total count, for example fileName "a.pdf" and
     * fileNum 3 give "文件：a.pdf等3个附件".
     */
    fun showSharePlatform(item: ZBFileItem, fileNum: Int) {
        val url =
            "文件：" + item.fileName + "等" + fileNum + "个附件"
        val customPopup = ShareFilesPopup(this, url)
        customPopup.run {
            setTitle(url)
            // The popup is shown first and its click handlers are attached afterwards on the same
            // instance.
            XPopup.Builder(this@MyTenderDetailsActivity)
                .asCustom(customPopup)
                .show()
            setCloseBtClick {
                customPopup.dismiss()
            }
            setShareEmailClick {
                // The mailto intent carries only the file name as subject; no recipient and no
                // attachment are added.
                val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, item.fileName)
                this@MyTenderDetailsActivity.startActivity(emailIntent)
            }
            setShareDdClick {
                // Files whose fileSize is above 31457280 are refused with a toast instead of being
                // downloaded.
                if (item.fileSize > 31457280) {
                    showContentToast(this@MyTenderDetailsActivity, "附件过大，请下载后查看！")
                } else {
                    // The loading shown here is hidden either by the handler when a code arrives
                    // or by downloadFile's error callback.
                    showLoading()
                    // 钉钉分享
                    downloadFile(item, 200)
                }
            }
            setShareWxClick {
                if (item.fileSize > 31457280) {
                    showContentToast(this@MyTenderDetailsActivity, "附件过大，请下载后查看！")
                } else {
                    showLoading()
                    // 微信分享
                    downloadFile(item, 100)
                }
            }
            setDownloadClick {
                getPopupTextView()
            }
        }
    }



    /**
     * Requests the preview/download URL for the attachment. On success the file is downloaded into
     * [file] and the code is posted to the Handler. On failure the error is shown and loading is
     * hidden, so the loading state never outlives the request.
     */
    fun downloadFile(item: ZBFileItem, code: Int) {
        val json = JSONObject()
        json.put("contentId", item.contentId)
        json.put("filepathId", item.filepathId)
        // The body sends the item's contentId and filepathId with a constant type of 2.
        json.put("type", 2)
        val body = RequestBody.create(MediaType.parse("application/json"), json.toString())
        val request = RetrofitApi.getInstance().service.requestPreviewAndDownloadUrl(body)
        request.doResponse(getInstance() as Activity, { throwable, s ->
            throwable.printStackTrace()
            // mContext is set in initView, so this callback relies on initView having run.
            showContentToast(mContext!!, s)
            hideLoading()
        }, {}, DownloadFileAction(this, code), false)
    }


    /**
     * 弹出分享弹窗
     */

    fun getSharePopupView(p_ctype: String? = null) {
        val sharePopup = ShareDetailsPopup(this)
        XPopup.Builder(this).asCustom(sharePopup).show()
        sharePopup.run {

            setCleanClick {
                AllPowerfulUtil.getDatabasePoint(
                    contentID = projectId, ctype = p_ctype,
                    projectID = "2", elementID = "584"
                )
                this.dismiss()
            }

            setSharefFriendClick {
                AllPowerfulUtil.getDatabasePoint(
                    contentID = projectId, ctype = p_ctype,
                    projectID = "3", elementID = "581"
                )
                MobclickAgent.onEvent(this@MyTenderDetailsActivity, "project_share", "微信")
                shareFlag(SHARE_MEDIA.WEIXIN)
                this.dismiss()
            }
            setShareQaqClick {
                AllPowerfulUtil.getDatabasePoint(
                    contentID = projectId, ctype = p_ctype,
                    projectID = "3", elementID = "582"
                )
                MobclickAgent.onEvent(this@MyTenderDetailsActivity, "project_share", "朋友圈")
                shareFlag(SHARE_MEDIA.WEIXIN_CIRCLE)
                this.dismiss()
            }
            setShareDdClick {
                AllPowerfulUtil.getDatabasePoint(
                    contentID = projectId, ctype = ctype,
                    projectID = "2", elementID = "625"
                )
                shareFlag(SHARE_MEDIA.DINGTALK)
                this.dismiss()
            }
            setShareQqFriendClick {
                AllPowerfulUtil.getDatabasePoint(
                    contentID = projectId, ctype = p_ctype,
                    projectID = "3", elementID = "583"
                )
                MobclickAgent.onEvent(this@MyTenderDetailsActivity, "project_share", "QQ")
                shareFlag(SHARE_MEDIA.QQ)
                this.dismiss()
            }
            setLongFigreListener {
                showLoading()
                // Captures custom_scroll together with detailsMessage, which must already be set
                // by responseDetailsMessage or the lateinit read throws; the finished image path
                // arrives in onTestRunMaiCreatImgSuccess, which hides this loading.
                LayoutToLongFigureUtils.shotLongImage(
                    this@MyTenderDetailsActivity,
                    custom_scroll,
                    this@MyTenderDetailsActivity,
                    detailsMessage
                )
                AllPowerfulUtil.getDatabasePoint(
                    contentID = projectId, ctype = ctype,
                    projectID = "2", elementID = "624"
                )
                this.dismiss()
            }
        }
    }

    /**
     * Builds a web link share from shareUrl, shareTitle and shareContent with the app icon as
     * thumbnail, or shows an encryption-failure toast when the isOrNull check on shareId fails.
     */
    fun shareFlag(str: SHARE_MEDIA) {
        if (isOrNull(shareId)) {
            // shareUrl is empty until responseEncrypt has run.
            val web = UMWeb(shareUrl)
            Log.e("tag", "分享------$shareUrl")
            val image = UMImage(this@MyTenderDetailsActivity, com.eltarix.common_base.R.drawable.qlmapp)
            web.run {
                title = shareTitle
                setThumb(image)
                description = shareContent
                Log.e("tag", "分享------$shareContent")
            }
            ShareAction(this)
                .setPlatform(str)
                .withMedia(web)
                .setCallback(umShareListener).share()
        } else {
            showContentToast(this, "ID加密失败，分享失败")
        }
    }

    /**
     * A successful share is reported to the presenter and confirmed with a toast; an error only
     * shows a toast when its message contains the not-installed text, otherwise it is silent, and
     * onStart does nothing.
     */
    private val umShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA) {}

        override fun onResult(platform: SHARE_MEDIA) {
            mPresenter?.responseShare()
            showContentToast(this@MyTenderDetailsActivity, "分享成功")
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            if (t.message!!.contains("没有安装应用")) {
                showContentToast(this@MyTenderDetailsActivity, "没有安装应用")
            }
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            showContentToast(this@MyTenderDetailsActivity, "分享取消")
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    /**
     * A Handler built with no Looper argument uses the looper of the thread that creates it, here
     * the activity's thread; every message hides loading, including codes not listed below.
     */
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            hideLoading()
            when (msg.what) {
                // 微信分享
                100 -> {
                    // Codes 100 and 200 hand the same file to ShareUtil.shareFile with different
                    // target package names, and 201 to 203 only show error toasts.
                    ShareUtil.shareFile(mContext, file, "com.tencent.mm")
                }
                // 钉钉分享
                200 -> {
                    ShareUtil.shareFile(applicationContext, file, "com.alibaba.android.rimet")
                }
                201 -> {//分享失败
                    showContentToast(this@MyTenderDetailsActivity, "分享失败！")
                }
                202 -> {//分享失败
                    showContentToast(this@MyTenderDetailsActivity, "未找到文件！")
                }
                203 -> {//分享失败
                    showContentToast(this@MyTenderDetailsActivity, "IO错误！")
                }
            }
        }
    }


    /**
     * Of the tags the bridge posts, only ENTERPRISE_DETAILS and CALL_PHONE_BUINESS are handled
     * here; any other tag only reaches the super call.
     */
    override fun getEventMessage(eventMessage: EventMessageBean) {
        super.getEventMessage(eventMessage)
        /**
         * 点击查看完整详情
         */
        if (eventMessage.tag == "ENTERPRISE_DETAILS") {
            AllPowerfulUtil.getDatabasePoint(projectID = "2", elementID = "602")
            // Without isLookView the company is not looked up and only a members-only toast is
            // shown.
            if (isLookView) {
                lookDetailsENterprise(eventMessage.messageStr)
            } else {
                showContentToast(this,"仅付费会员可见")
            }
        } else if (eventMessage.tag == "CALL_PHONE_BUINESS") {
            AllPowerfulUtil.getDatabasePoint(projectID = "2", elementID = "678")
            PhoneUtils.callPhone(getInstance(), eventMessage.messageStr)
        }
    }

    /**
     * Logs the analytics point and then asks the presenter for the company's details together with
     * projectId.
     */
    fun lookDetailsENterprise(company: String) {
        AllPowerfulUtil.getDatabasePoint(
            contentID = projectId, ctype = ctype,
            projectID = "2", elementID = "585"
        )
        mPresenter?.requestEnterpriseDetails(company,projectId)
    }


    class JavaInterfaceDialog {
        @JavascriptInterface
        fun creditLimit(is_credit_limit: Int) {
            val pulse = EventMessageBean::class.java.newInstance()
            pulse.tag = "IS_CREDIT_LIMIT"
            pulse.messageInt = is_credit_limit
            EventBus.getDefault().post(pulse)
        }

        @JavascriptInterface
        fun downloadFile(id: String) {
            val pulse = EventMessageBean::class.java.newInstance()
            pulse.tag = "DOWN_LOAD_FILE"
            pulse.messageStr = id
            EventBus.getDefault().post(pulse)
        }

        @JavascriptInterface
        fun showCompanyInfo(id: String) {
            val pulse = EventMessageBean::class.java.newInstance()
            pulse.tag = "ENTERPRISE_DETAILS"
            pulse.messageStr = id
            EventBus.getDefault().post(pulse)
        }

        @JavascriptInterface
        fun phoneCall(phone: String) {
            val pulse = EventMessageBean::class.java.newInstance()
            pulse.tag = "PHONE_CALL_H5"
            pulse.messageStr = phone
            EventBus.getDefault().post(pulse)
        }

        @JavascriptInterface
        fun addFollowUp(phone: String) {
            val pulse = EventMessageBean::class.java.newInstance()
            pulse.tag = "FOLLOW_UP"
            pulse.messageStr = phone
            EventBus.getDefault().post(pulse)
        }

        @JavascriptInterface
        fun call(phonenumber: String) {
            val pulse = EventMessageBean::class.java.newInstance()
            pulse.tag = "CALL_PHONE_BUINESS"
            pulse.messageStr = phonenumber
            EventBus.getDefault().post(pulse)
        }
    }



    /**
     * hideLoading is posted to the UI thread, while the preview activity is started right away
     * with the image path in the imageUrl extra.
     */
    override fun onTestRunMaiCreatImgSuccess(imgPath: String) {
        runOnUiThread {
            hideLoading()
        }
        val intent = Intent(this@MyTenderDetailsActivity, PreviewLongImageActivity::class.java)
        intent.putExtra("imageUrl", imgPath)
        startActivity(intent)
    }

    /**
     * Redirects every navigation the page attempts to one fixed page, and once a page finishes it
     * pushes str into the page's pushDetailContent function with the saved font size.
     */
    class WebViewClientDemo(
        var webview: WebView,
        var str: String,
        var instance: Activity,
        var web_loading: ImageView
    ) : WebViewClient() {

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Returning true tells the WebView this client handled the request, so the requested
            // URL itself is never loaded.
            view?.loadUrl(ServerSetting.url("https://static.portal.example/cdn/appInnerPage/embedDetail.html"))
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            val fontSize: Int =
                SpUtils.getInstance().getInt(Constant.getFontSize(), 1)
            println("fontsize: $fontSize")
            webview.evaluateJavascript(
                "pushDetailContent(" + JSONObject.quote(str) + ",'$fontSize')",
                null
            )
            // If the loading image is not a GifDrawable the cast throws, the exception is
            // swallowed and the loading image stays visible.
            try {
                val drawable = web_loading.drawable
                (drawable as GifDrawable).stop()
                web_loading.visibility = View.GONE
            } catch (e: Exception) {

            }
        }

    }

    /**
     * An error message containing 120001 swaps the screen to the no-permission view, hides the
     * share button, and wires that view's button to place a phone call through clickDelay.
     */
    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        errorMsg.let {
            if (it.contains("120001")) {
                line_no_jurisdiction.visibility = View.VISIBLE
                tDetailShare?.visibility = View.GONE
                val noJurisdictionView =
                    findViewById<View>(R.id.no_jurisdiction_view).findViewById<View>(R.id.no_jurisdiction)
                noJurisdictionView.clickDelay {
                    PhoneUtils.callPhone(this, "400-000-0000")
                }

            }
        }

    }

    var file: File? = null
    var shareUrl = ""
    /**
     * Stores the encrypted id and builds the public share URL with from=app and contentId set to
     * that id, which shareFlag later shares.
     */
    override fun responseEncrypt(data: String) {
        shareId = data
        shareUrl =
            String.format(
                "https://portal.example/wechat/wechatPage/index.html#/detailShare?from=%s&contentId=%s",
                "app",
                shareId
            )


    }

    /**
     * Set only by responseDetailsMessage; the long-image share reads it and throws if it was never
     * set.
     */
    lateinit var detailsMessage: DetailsMessageItem

    override fun responseDetailsMessage(any: DetailsMessageItem) {
        detailsMessage = any
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to the share library so platform callbacks can reach
        // umShareListener.
        UMShareAPI.get(this@MyTenderDetailsActivity).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The web view's children are removed before it is destroyed.
        tender_center_web.run {
            removeAllViews()
            destroy()
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_project_details_layout
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun responseBindPhone(data: BindPhone) {

    }

    override fun responseCollectData(data: Int) {
        TODO("Not yet implemented")
    }

    override fun responseCompanyInfor(data: CompanyInforDetail) {

    }

    override fun responseDeleteCollectData(data: Int) {
        TODO("Not yet implemented")
    }

    override fun responseDeriveMsg(data: DeriveMsg) {
        TODO("Not yet implemented")
    }

    override fun responseEnterpriseDetails(data: BusinessData, company: String) {
        TODO("Not yet implemented")
    }

    override fun responseFIleList(data: List<ZBFileItem>) {
        TODO("Not yet implemented")
    }

    override fun responseIsCollect(data: Int) {
        TODO("Not yet implemented")
    }

    override fun responseIsTrackIng(data: Int) {
        TODO("Not yet implemented")
    }

    override fun responseIsTrackSave(data: String) {
        TODO("Not yet implemented")
    }

    override fun responseLinkmanList(data: Any) {
        TODO("Not yet implemented")
    }

    override fun responseMoreLinkman(data: MoreLinkman?, code: Int) {
        TODO("Not yet implemented")
    }

    override fun responseProgressList(any: List<ProgressItem>) {
        TODO("Not yet implemented")
    }

    override fun responseBusinessList(data: List<ProgressItem>) {
        TODO("Not yet implemented")
    }

    override fun responsePreviewUrl(data: PreviewUrl) {

    }

    override fun responseReadStage(data: Any?) {

    }

    override fun responseRelated(data: Any?) {
        TODO("Not yet implemented")
    }

    override fun responseShare(data: Any) {
        TODO("Not yet implemented")
    }

    override fun responseUnBindPhone(data: Any) {

    }


    override fun responseUtime(data: Any) {

    }


}
