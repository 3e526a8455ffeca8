/*
 * Shows one tender notice's detail page on top of MyTenderDetailsActivity: initData sends the
 * first presenter requests, and the page is then filled in from the presenter's response
 * callbacks. responseDetailsMessage is the central step. It stores the notice in detailSpare and
 * sets the address and view flags that later click handlers read. It also loads the body into the
 * web view, and only after that does it send the progress, recommendation, collect-status,
 * visit-count and company requests. Collect and track state live in isCollect and trackType: the
 * status callbacks set them and the save callbacks flip them, so each click sends the opposite
 * request. Paging of extra contacts is shared by two click handlers and responseMoreLinkman
 * through liskmanPage and linkmanBusinessMd5.
 */
package com.eltarix.module_home.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.lxj.xpopup.XPopup
import com.eltarix.common_base.RSA.Base64
import com.eltarix.common_base.bean.BindPhone
import com.eltarix.common_base.bean.BusinessData
import com.eltarix.common_base.bean.CompanyInforDetail
import com.eltarix.common_base.bean.DeriveMsg
import com.eltarix.common_base.bean.DetailsMessageItem
import com.eltarix.common_base.bean.MoreLinkman
import com.eltarix.common_base.bean.PreviewUrl
import com.eltarix.common_base.bean.ProgressItem
import com.eltarix.common_base.bean.ZBFileItem
import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.custom.X5WebView
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.pop.EnterpriseMesPopup
import com.eltarix.common_base.pop.PhoneNumberPopup
import com.eltarix.common_base.pop.TenderCallPhonePopup
import com.eltarix.common_base.ui.adapter.DownLoadSendAdapter
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.AllPowerfulUtil.getDatabasePoint
import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.util.TextMessageUtils
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.WebViewUtil
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.DetailsBusinessAdapter
import com.eltarix.module_home.ui.adapter.DetailsProgressAdapter
import com.eltarix.module_home.ui.customview.DetailLinkmanTopView
import com.eltarix.module_home.ui.customview.ItemTenderMessageView
import com.eltarix.module_home.ui.pop.LookMorePopup
import com.eltarix.module_home.ui.pop.TenderLinkmanPop
import com.eltarix.module_home.util.AppBarStateChangeListener
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import okhttp3.MediaType
import okhttp3.RequestBody
import com.eltarix.common_base.retrofit.ServerSetting

/**
 * Adds notice-specific state and callbacks to MyTenderDetailsActivity, whose getters
 * (getProjectId, getCtype, isLookView, isAddressChek, getLinkList) are read throughout.
 */
class NativeProjectDetailsActivtiy : MyTenderDetailsActivity() {

    /**
     * Copy of the recommendation rows shown by detailsBusinessAdapter; the item click handler
     * indexes it by adapter position, so it is replaced every time the adapter data is.
     */
    private var detailsBusinessList: ArrayList<ProgressItem> = ArrayList()
    /**
     * Progress rows; when the server returns none, it holds a single row built from the current
     * notice, and the click handler recognises that row by its id.
     */
    private var detailsProgressList: ArrayList<ProgressItem> = ArrayList()
    private var detailsProgressAdapter: DetailsProgressAdapter? = null
    private var detailsBusinessAdapter: DetailsBusinessAdapter? = null
    /**
     * Current notice from responseDetailsMessage; it is null until that callback runs, and
     * responseProgressList dereferences it with !!, so the progress request must stay chained
     * after the details reply.
     */
    private var detailSpare: DetailsMessageItem? = null
    /**
     * Value last passed to requestBindPhone from the contacts popup; it is sent again when an
     * unbind event arrives.
     */
    private var resoureStr: String = ""
    /**
     * Key of the contact whose extra contacts are being paged; both more-contacts listeners set it
     * before calling requestMoreLinkman.
     */
    private var linkmanBusinessMd5: String? = null
    private var lookMorePop: LookMorePopup? = null
    /**
     * Next page for requestMoreLinkman: reset to 1 on each new lookup and when the popup has been
     * dismissed, and raised by one after each non-empty page.
     */
    private var liskmanPage: Int = 1
    private var emptyBusinessView: View? = null
    /**
     * 1 means tracked and 2 means untracked, as set by responseIsTrackIng; the default of 2 makes
     * a click that comes before that callback send a track request.
     */
    private var trackType: Int = 2
    /**
     * Set by responseIsCollect and by the two collect callbacks; it decides whether a click adds
     * or removes the collection.
     */
    private var isCollect = false
    private var emptynullView: View? = null
    /**
     * Attachments from responseFIleList that back downLoadSendAdapter; the list's size is also
     * passed to the share popup.
     */
    var fileList: ArrayList<ZBFileItem> = ArrayList()
    /**
     * Keyword text sent with requestDetailsMessage; it stays empty unless the intent sets isKey.
     */
    private var analysisWords: String = ""
    private var downLoadSendAdapter: DownLoadSendAdapter = DownLoadSendAdapter()
    /**
     * Name of the file last picked for preview; it is kept until responsePreviewUrl, which
     * receives only the path, uses it as the preview title.
     */
    private var previewFileName = ""
    private var agentUnitStr: String? = null//招标代理机构

    /**
     * Starts the loading GIF, links the three lists to their adapters and sends the details,
     * read-stage, attachment and tracking requests; the other requests wait for
     * responseDetailsMessage.
     */
    override fun initData() {
        super.initData()
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        // Glide caches only the decoded resource of the loading GIF; responseDetailsMessage later
        // stops it as a GifDrawable and hides the view.
        Glide.with(getInstance()).load(R.drawable.webvloding).apply(options).into(findViewById<ImageView>(R.id.web_loading))
        //查看附件列表
        findViewById<RecyclerView>(R.id.file_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.file_list).adapter = downLoadSendAdapter
        if (intent.getBooleanExtra("isKey", false)) {//关键词详情
            analysisWords = intent.getStringExtra("analysisWords")
        }

        getMPresenter()?.requestDetailsMessage(getProjectId(), analysisWords)//详情数据
        getMPresenter()?.requestReadStage(this.getProjectId())//阅读进度

        //请求文件附件
        getMPresenter()?.requestFileList(getProjectId())
        // 查询是否订阅
        getMPresenter()?.requestIsTracking(getProjectId(), UserInfoManager.getInstance().getUserInfor()?.userId!!)
        // Both empty views are inflated against the progress list's parent only to get layout
        // params, without being attached; emptyBusinessView later receives its text and is given
        // to the recommendation adapter.
        emptynullView = layoutInflater.inflate(R.layout.empty_text_view, findViewById<RecyclerView>(R.id.progress_recycle)?.parent as ViewGroup, false)
        emptyBusinessView = layoutInflater.inflate(R.layout.empty_text_view, findViewById<RecyclerView>(R.id.progress_recycle)?.parent as ViewGroup, false)
        //发布进度
        findViewById<RecyclerView>(R.id.progress_recycle).layoutManager = LinearLayoutManager(this)
        //商机推送
        findViewById<RecyclerView>(R.id.business_recy).layoutManager = LinearLayoutManager(this)
        detailsProgressAdapter = DetailsProgressAdapter(getProjectId())
        findViewById<RecyclerView>(R.id.progress_recycle).adapter = detailsProgressAdapter
        //商机
        detailsBusinessAdapter = DetailsBusinessAdapter()
        findViewById<RecyclerView>(R.id.business_recy).adapter = detailsBusinessAdapter
    }


    /**
     * Registers every click handler after the base class registers its own. The handlers read
     * state filled in by the callbacks, so a tap that comes before responseDetailsMessage sees the
     * defaults: not collected, untracked, and detailSpare null.
     */
    override fun onClickListener() {
        super.onClickListener()
        //查看更多联系人
        findViewById<DetailLinkmanTopView>(R.id.detail_linkman).setOnlookMoreLinkmans {
            // Resets paging to page one and remembers the key, so responseMoreLinkman opens a
            // fresh popup for the first page.
            this.liskmanPage = 1
            linkmanBusinessMd5 = it
            getMPresenter()?.requestMoreLinkman(it, liskmanPage)
        }

        // Collapsed shows the toolbar title; expanded or idle hides it as INVISIBLE, so it keeps
        // its layout space.
        findViewById<AppBarLayout>(R.id.appabr_view).addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                if (state == State.COLLAPSED) {//导航栏显示
                    // The no-address overlay is toggled only when the address check failed,
                    // because only then did responseDetailsMessage show it.
                    if (!isAddressChek()) {
                        findViewById<View>(R.id.no_address_background).visibility = View.GONE
                    }
                    getAnimaText()!!.visibility = View.VISIBLE
                } else if (state == State.EXPANDED || state == State.IDLE) {//展开状态
                    if (!isAddressChek()) {
                        findViewById<View>(R.id.no_address_background).visibility = View.VISIBLE
                    }
                    getAnimaText()!!.visibility = View.INVISIBLE
                }
            }
        })
        //下载文件
        downLoadSendAdapter.setPreviewClick {
            // The name is saved here because the preview reply carries only the file path.
            previewFileName = it.fileName
            var jsonObject = JSONObject()
            jsonObject.put("contentId", it.contentId)//详情id
            jsonObject.put("filepathId", it.filepathId)//文件id
            jsonObject.put("type", 1)//1文件 2公告
            // Sent as an application/json body; for example, contentId 12 and filepathId 5 become
            // {"contentId":12,"filepathId":5,"type":1}.
            val requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
            getMPresenter()?.requestPreviewAndDownloadUrl(requestBody)
        }
        //转发
        downLoadSendAdapter.setSendClick {
            showSharePlatform(it, fileList.size)
        }
        //查看附件
        findViewById<LinearLayout>(R.id.attachment_but).clickDelay {
            // Attachment access checks three things in order: the address check, then the phone
            // branch, then the paid-view flag; a failed address check shows the no_area string
            // instead.
            if (isAddressChek()) {
                getDatabasePoint(brotherId = getProjectId(), projectType = getCtype(), funcType = "2", targetId = "601")
                // Traced: a null or empty phone and any non-blank phone pass this test; only a
                // whitespace-only value opens the bind-phone screen.
                if (!getUserInfoManager()?.shouji.isNullOrBlank() || TextUtils.isEmpty(getUserInfoManager()?.shouji)) {
                    if (isLookView()) {
                        findViewById<ConstraintLayout>(R.id.file_container)?.visibility = View.VISIBLE
                    } else {
                        showContentToast(this, "仅付费会员可见")
                    }
                } else {
                    ARouter.getInstance().build("/module_home/ui.activity.BindPhoneNumberActivity").navigation()
                }
            } else {
                var strArea = resources.getString(R.string.no_area)
                showContentToast(this, strArea)
            }
        }

        //更多联系人
        findViewById<ItemTenderMessageView>(R.id.tab_one).setMoreLinkmanListener {
            // Same reset as the header's more-contacts handler, with an analytics point added
            // before the request.
            this.liskmanPage = 1
            //埋点,查看更多联系人
            getDatabasePoint(projectType = getCtype(), funcType = "2", targetId = "596")
            linkmanBusinessMd5 = it
            //更多联系人
            getMPresenter()?.requestMoreLinkman(it, liskmanPage)
        }

        //联系人解析
        findViewById<ItemTenderMessageView>(R.id.tab_one).setLinkmanListener {
            getDatabasePoint(funcType = "2", targetId = "677")
            // Opens a PhoneNumberPopup for the contact passed by the tab's listener.
            var phoneNumberPopup = XPopup.Builder(this).asCustom(PhoneNumberPopup(this, it))
            phoneNumberPopup.show()
        }

        //招标单位
        findViewById<ItemTenderMessageView>(R.id.tab_one).setUnitListener {
            getDatabasePoint(funcType = "2", targetId = "601")
            // Company details open only with paid view; otherwise a members-only toast is shown.
            if (isLookView()) {
                lookDetailsENterprise(it)
            } else {
                showContentToast(this, "仅付费会员可见")
            }
        }
        //商机
        detailsBusinessAdapter?.setOnItemClickListener { adapter, view, position ->
            getDatabasePoint(funcType = "2", targetId = "604")
            // Only rows whose id passes isOrNull send requestRelated and open a new detail screen
            // with isSave false; its reply, responseRelated, does nothing. Other rows show the
            // paid-user toast.
            if (isOrNull(detailsBusinessList[position]?.id)) {
                getMPresenter()?.requestRelated(detailsBusinessList[position].id)//详情相关接口
                ARouter.getInstance().build("/module_home/ui.activity.NativeProjectDetailsActivtiy").withBoolean("isSave", false).withString("projectId", detailsBusinessList[position]?.id).navigation()
            } else {
                showContentToast(this, "仅限付费用户使用，请联系400-123-4567升级会员服务")
            }
        }
        detailsProgressAdapter?.setOnItemClickListener { adapter, view, position ->
            //发布进度
            getDatabasePoint(funcType = "2", targetId = "603")
            // The notice's id is turned into a string for the comparison; the fallback row built
            // in responseProgressList uses that same string, so tapping it only shows the toast.
            if (detailsProgressList[position].id == detailSpare?.id.toString()) {
                showContentToast(this, "您正在浏览当前信息！")
            } else {
                ARouter.getInstance().build("/module_home/ui.activity.NativeProjectDetailsActivtiy").withBoolean("isSave", false).withString("projectId", detailsProgressList[position].id).navigation()
            }
        }

        //收藏
        findViewById<LinearLayout>(R.id.collection_but).setOnClickListener {
            //埋点,点击收藏
            getDatabasePoint(projectId = getProjectId(), projectType = getCtype(), funcType = "2", targetId = "576")
            // isCollect picks the request, but the state flips only in the matching reply, so a
            // second tap before the reply repeats the same request.
            if (isCollect) {
                getMPresenter()?.requestDeleteCollectData(getProjectId())
            } else {
                getMPresenter()?.requestCollectData(getProjectId())
            }
        }

        //导出
        findViewById<LinearLayout>(R.id.export_but).clickDelay {
            getDatabasePoint(projectId = getProjectId(), projectType = getCtype(), funcType = "2", targetId = "579")//导出按钮点击量
            if (isLookView()) {
                if (detailSpare != null) {
                    // Export needs paid view, a loaded notice and a bound phone; the phone must be
                    // non-blank and must not be the literal text "null", otherwise the bind-phone
                    // screen opens.
                    if (!getUserInfoManager()?.shouji.isNullOrBlank() && !TextUtils.isEmpty(getUserInfoManager()?.shouji) && getUserInfoManager()?.shouji != "null") {
                        //当前可见项目，去导出
                        getMPresenter()?.requestPlurDerive(getProjectId())//文件导出方法
                    } else {
                        ARouter.getInstance().build("/module_home/ui.activity.BindPhoneNumberActivity").navigation()
                    }
                } else {
                    showContentToast(this, "当前详情信息暂无法导出")
                }
            } else {
                // Without paid view, the base class's upgrade popup is shown and an analytics
                // event is sent.
                getPopupTextView()//弹出弹窗
                MobclickAgent.onEvent(this@NativeProjectDetailsActivtiy, "tender_alert", "招标400")
            }
        }

        //查看详情
        findViewById<TextView>(R.id.look_details_but).clickDelay {
            // With paid view, the button lists the contacts parsed from the summary; otherwise it
            // shows the upgrade popup, as the export button does.
            if (isLookView()) {
                //埋点招标联系人
                getDatabasePoint(projectId = getProjectId(), projectType = getCtype(), funcType = "2", targetId = "606")
                XPopup.Builder(this).asCustom(TenderLinkmanPop(getInstance(), getLinkList())).show()
            } else {
                //埋点,查看详情
                getDatabasePoint(projectId = getProjectId(), projectType = getCtype(), funcType = "2", targetId = "577")
                getPopupTextView()
                MobclickAgent.onEvent(this@NativeProjectDetailsActivtiy, "tender_alert", "招标400")
            }
        }

        //分享
        getTDetailShare()?.clickDelay {
            //埋点,点击分享
            getDatabasePoint(projectId = getProjectId(), projectType = getCtype(), funcType = "2", targetId = "580")
            getSharePopupView(getCtype())
        }

        //订阅
        findViewById<ImageView>(R.id.is_tracking_img).clickDelay {
            // trackType 1 sends operation 2 (untrack) and anything else sends 1 (track); the icon
            // and trackType change only in responseIsTrackSave.
            if (trackType == 1) {
                //去取消订阅
                getMPresenter()?.requestTrackSava(getProjectId(), UserInfoManager.getInstance().getUserInfor()?.userId!!, 2)
            } else {
                //去订阅
                getMPresenter()?.requestTrackSava(getProjectId(), UserInfoManager.getInstance().getUserInfor()?.userId!!, 1)
            }
        }
    }

    /**
     * Sets the share title, ctype and detailSpare first, because the analytics point, the later
     * clicks and the progress callback depend on them; it ends by sending the follow-up requests
     * that need the notice's id, title, area and summary.
     */
    override fun responseDetailsMessage(any: DetailsMessageItem) {
        super.responseDetailsMessage(any)
        //只要成功了就去尝试刷新页面
       super.setShareTitle(any.title)
        getAnimaText()?.text = any.title
        super.setCtype(AllPowerfulUtil.ChangeCtype(any.messageType))
        this.detailSpare = any
        //获取详情后，去埋详情的埋点
        val messageType = if (any.characterFlag == 3) "采购意向" else null
        //埋点插入
        getDatabasePoint(projectId = getProjectId(), projectType = getCtype(), funcType = "0", targetId = "575", extend1 = messageType)

        findViewById<TextView>(R.id.details_loading_txt).visibility = View.GONE
        // tips 3 marks the address check as failed: the overlay and notice text appear, and the
        // app bar listener and the attachment and company clicks then take their no-address
        // branches.
        if (any.tips == 3) {
            super.setAddressChek(false)
            findViewById<View>(R.id.no_address_background).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.no_address_text).visibility = View.VISIBLE
        } else {
            super.setAddressChek(true)
        }
        //重新加载详情内容
        var jsonObject = com.alibaba.fastjson.JSONObject()
        // Base64 output contains only letters, digits, +, / and =, so the notice HTML cannot break
        // the single-quoted argument of pushDetailContent.
        jsonObject["content"] = Base64.encode(any.content.toByteArray())
        // 整体加载Html字符串
        WebViewUtil.loadUrl(findViewById<X5WebView>(R.id.tender_center_web), ServerSetting.url("https://static.example/inner/embedDetail.html"), object : WebViewUtil.OnLoadFinishListener {
            override fun onLoadFinish() {
                // Font size from preferences, default 1, sent as the second argument of
                // pushDetailContent.
                val mFontSize = SpUtils.getInstance().getInt(Constant.fontSize, 1)//获取默认值

                findViewById<X5WebView>(R.id.tender_center_web)?.loadUrl("javascript:pushDetailContent('${jsonObject.toJSONString()}','$mFontSize')")
                // Stops the GIF if the drawable is a GifDrawable; a failed cast is ignored, and
                // the view is hidden either way.
                try {
                    (findViewById<ImageView>(R.id.web_loading).getDrawable() as GifDrawable).stop()
                } catch (e: Exception) {
                }
                findViewById<ImageView>(R.id.web_loading).visibility = View.GONE

            }
        })

        var biddingInformationSummary = any.biddingInformationSummary
        findViewById<TextView>(R.id.project_title).text = TextMessageUtils.clearBlankLine(any.title)
        findViewById<TextView>(R.id.pro_time).text = any.updatetimeStr//发布时间
        findViewById<TextView>(R.id.messag_type).text = any.messageType//信息类型
        findViewById<TextView>(R.id.message_address).text = any.areaname//地区
        // Contacts, share text and all follow-up requests except requestIsCollect depend on the
        // summary; without it, those sections stay empty.
        if (biddingInformationSummary != null) {
            //解析联系人
            setLinkList(findViewById<ItemTenderMessageView>(R.id.tab_one).setAbstractMes(biddingInformationSummary, any.progid))
            if (getLinkList()!!.size > 0) {
                findViewById<DetailLinkmanTopView>(R.id.detail_linkman).getLinkmanTypes(getLinkList()!!)
            }
            this.agentUnitStr = biddingInformationSummary.agentUnit//保存搜索条件
            //分享的标题
            super.setShareContent(if (biddingInformationSummary.extractProjName != null) biddingInformationSummary.extractProjName else TextMessageUtils.clearBlankLine(any.title))
        }


        //判断是否可见
        if (any.isView) {
            // Attachments may already have arrived, in which case the container is shown here;
            // responseFIleList handles the reverse order.
            if (fileList.size > 0) {
                findViewById<ConstraintLayout>(R.id.file_container).visibility = View.VISIBLE
            }
            setLookView(true)
            findViewById<TextView>(R.id.look_details_but).text = "立即联系"
            // With view rights the button reads "contact now", and it is disabled with a "no
            // contacts" label when the parsed list is empty; a null list leaves its enabled state
            // as it was.
            if (getLinkList() != null) {
                if (getLinkList()?.size!! <= 0) {
                    findViewById<TextView>(R.id.look_details_but).text = "暂无联系人"
                    findViewById<TextView>(R.id.look_details_but).isEnabled = false
                } else {
                    findViewById<TextView>(R.id.look_details_but).isEnabled = true
                }
            }
        } else {
            setLookView(false)
            findViewById<TextView>(R.id.look_details_but).text = "查看详情"
        }

        //请求是否收藏接口
        getMPresenter()?.requestIsCollect(getProjectId())
        //发布进度
        if (biddingInformationSummary != null) {
            // Progress (type argument 1) and recommendations (type argument 2) are requested with
            // the same notice fields and start at page 1.
            getMPresenter()?.requestProgressList(any.id, 1, any.title, 1, any.areaname, any.progid, biddingInformationSummary.xmNumber)
            //商机推荐
            getMPresenter()?.requestBusinessList(any.id, 1, any.title, 2, any.areaname, any.progid, biddingInformationSummary.xmNumber)

            getMPresenter()?.requestUtime(getProjectId())//访问量

            //如果级别大于超级会员的普通用户，自带展开全部
            if (getUserInfoManager()?.memberLevel!! > 5) {
                if (isOrNull(biddingInformationSummary.zhongBiaoUnit) && isOrNull(biddingInformationSummary.zhongBiaoUnitEncrypt) && !biddingInformationSummary.zhongBiaoUnit.contains("会员可见")) {
                    //中标单位有值，去查询企业资料
                    getMPresenter()?.requestCompanyInfor(biddingInformationSummary.zhongBiaoUnitEncrypt)
                } else if (isOrNull(biddingInformationSummary.zhaoBiaoUnit) && isOrNull(biddingInformationSummary.zhaoBiaoUnitEncrypt) && !biddingInformationSummary.zhaoBiaoUnit.contains("会员可见")) {
                    //招标单位有值，去查询企业资料
                    getMPresenter()?.requestCompanyInfor(biddingInformationSummary.zhaoBiaoUnitEncrypt)
                }
            }
        }
    }

    //回调发布进度
    override fun responseProgressList(any: List<ProgressItem>) {
        // Cleared first so that repeated callbacks do not add rows on top of old ones.
        detailsProgressList.clear()
        // An empty reply is replaced by one row built from detailSpare, so the list always shows
        // at least the current notice; detailSpare must already be set.
        if (any == null || any.size < 1) {
            var beans: MutableList<ProgressItem> = mutableListOf()
            var detailsMessageItem = detailSpare!!
            // 空返回个自己
            beans.add(
                    //通过构造器传参（areaid、brotherId、categoryId、cleanbidentry、ctype、currency、id、isSearch、messageStr、messagesubExtent、messagsubCategory、messgType、openBiddingtime、progid、progressStageStr、title、updatetime、updatetimeStr、url）
                    ProgressItem(detailsMessageItem.areaid, "", "", "", "", "", "", "", detailsMessageItem.id.toString(), "", true, detailsMessageItem.messageType, 0, "", "", detailsMessageItem.title, detailsMessageItem.updatetime.toString(), detailsMessageItem.updatetimeStr, detailsMessageItem.url))

            // Only the fields listed in the comment above are filled; id is the notice id as a
            // string, which the progress click handler compares against.
            detailsProgressList.addAll(beans)
            detailsProgressAdapter?.setNewData(detailsProgressList)
            //最后一个时间大于180天的，没法订阅
            val diffSecond: Long = (System.currentTimeMillis()) / 1000
            // 15552000 seconds is 180 days (180 × 86400). The track icon hides when the notice is
            // older than that, or when it is untracked and characterFlag is 3; for example, an
            // updatetime 200 days ago gives 17280000 > 15552000, so the icon hides.
            if (diffSecond - detailSpare!!.updatetime > 15552000) {
                findViewById<ImageView>(R.id.is_tracking_img).visibility = View.GONE
            } else if (trackType == 2 && detailSpare!!.characterFlag == 3) {//订阅按钮是否显示
                findViewById<ImageView>(R.id.is_tracking_img).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.is_tracking_img).visibility = View.VISIBLE
            }
        } else {
            detailsProgressList.addAll(any)
            // The adapter receives the reply list itself while detailsProgressList holds a copy
            // for the click handler; both hold the same rows.
            detailsProgressAdapter?.setNewData(any)

            //最后一个时间大于180天的，没法订阅
            val diffSecond: Long = (System.currentTimeMillis()) / 1000
            // Here the age comes from the last row's updatetime, so the list's final item decides
            // whether tracking stays available.
            if (diffSecond - any[any.size - 1].updatetime.toLong() > 15552000) {
                findViewById<ImageView>(R.id.is_tracking_img).visibility = View.GONE
            } else if (trackType == 2 && detailSpare!!.characterFlag == 3) {//订阅按钮是否显示
                findViewById<ImageView>(R.id.is_tracking_img).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.is_tracking_img).visibility = View.VISIBLE
            }
        }
    }


    //回调商机推荐
    override fun responseBusinessList(data: List<ProgressItem>) {
        // An empty reply installs the empty view with a "no recommendations" text; the lists are
        // still reset below, so old rows disappear.
        if (data == null || data.size < 1) {
            emptyBusinessView?.findViewById<TextView>(R.id.empty_message_txt)?.text = "暂无推荐信息"
            detailsBusinessAdapter?.setEmptyView(emptyBusinessView)
        }

        // Refilled in step with the adapter because the item click handler indexes this list by
        // position.
        detailsBusinessList.clear()
        detailsBusinessList.addAll(data)
        detailsBusinessAdapter?.setNewData(data)
    }


    //回调附件导出
    override fun responseDeriveMsg(data: DeriveMsg) {
        showContentToast(this, data.msg)
    }


    //回调收藏
    override fun responseCollectData(data: Int) {
        // Collect state changes only after a successful reply; the new state is posted on the
        // default EventBus with tag DIS_COLLECT_TENDER for any subscriber.
        showContentToast(this, "收藏成功")
        findViewById<ImageView>(R.id.collection_icon).setImageResource(R.mipmap.new_collect_icon)
        //添加收藏动画
        val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.collectscale)
        findViewById<ImageView>(R.id.collection_icon).startAnimation(animation)
        isCollect = true
        EventBus.getDefault().post(EventMessageBean::class.java.newInstance().apply {
            tag = "DIS_COLLECT_TENDER"
            messageBool = isCollect
        })
    }

    //取消收藏
    override fun responseDeleteCollectData(data: Int) {
        // Mirrors responseCollectData: the icon and animation are swapped, and isCollect false is
        // posted under the same tag.
        showContentToast(this, "取消收藏成功")
        findViewById<ImageView>(R.id.collection_icon).setImageResource(R.mipmap.new_no_collect_icon)
        //添加收藏动画
        val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.collectscale)
        findViewById<ImageView>(R.id.collection_icon).startAnimation(animation)
        isCollect = false
        EventBus.getDefault().post(EventMessageBean::class.java.newInstance().apply {
            tag = "DIS_COLLECT_TENDER"
            messageBool = isCollect
        })
    }

    //回调是否收藏
    override fun responseIsCollect(data: Int) {
        // 10002 means collected and 10003 means not collected; any other code leaves isCollect and
        // the icon unchanged.
        if (data == 10002) {
            isCollect = true
            findViewById<ImageView>(R.id.collection_icon).setImageResource(R.mipmap.new_collect_icon)
        } else if (data == 10003) {
            isCollect = false
            findViewById<ImageView>(R.id.collection_icon).setImageResource(R.mipmap.new_no_collect_icon)
        }
    }

    override fun responseFIleList(data: List<ZBFileItem>) {
        // Only a non-empty list shows the attachment button and refills fileList; the container
        // opens now only if view rights were already granted, and responseDetailsMessage covers
        // the reverse order.
        if (data.isNotEmpty()) {
            findViewById<LinearLayout>(R.id.attachment_but).visibility = View.VISIBLE
            if (fileList.size > 0) {
                fileList.clear()
            }
            fileList.addAll(data)
            downLoadSendAdapter.setNewData(fileList)
            if (isLookView()) {
                findViewById<ConstraintLayout>(R.id.file_container).visibility = View.VISIBLE
            }
        }
    }


    //更多联系人
    override fun responseMoreLinkman(data: MoreLinkman?, code: Int) {
        // 200 carries a page of contacts, -2 opens the value-added purchase screen with paytype 2,
        // and any other code does nothing.
        when (code) {
            200 -> {
                // Page one opens a new LookMorePopup for the stored key and fills it; later pages
                // only raise liskmanPage here.
                if (data?.totalCount!! > 0) {
                    if (liskmanPage == 1) {
                        //展示联系人弹窗
                        lookMorePop = LookMorePopup(getInstance(), linkmanBusinessMd5)
                        XPopup.Builder(this)
                                .hasStatusBarShadow(true)
                                .dismissOnTouchOutside(false)
                                .asCustom(lookMorePop)
                                .show()
                        data?.dataList?.run {
                            lookMorePop?.setNewData(this)
                        }
                    }
                    liskmanPage++//页面新增
                } else {
                    showContentToast(this, "暂无更多联系人")
                }
                // A dismissed popup resets paging, so the next lookup starts again at page 1.
                lookMorePop?.run {
                    if (this.isDismiss) {
                        liskmanPage = 1
                    }
                }
                // Both phone callbacks store the tapped value in resoureStr before asking for a
                // bound number; only the first logs an analytics point. They are registered again
                // on every 200 reply.
                lookMorePop?.setOnPhoneCall { it ->
                    resoureStr = it
                    getDatabasePoint(projectId = getProjectId(), funcType = "2", targetId = "621")
                    getMPresenter()?.requestBindPhone(it)
                }
                lookMorePop?.setOnPhoneCallBt {
                    resoureStr = it
                    getMPresenter()?.requestBindPhone(it)
                }
            }
            -2 -> {
                var intent: Intent = Intent(getInstance(), OpenValueAddedActivity::class.java)
                intent.putExtra("paytype", 2)
                startActivity(intent)
            }
        }
    }

    //企业详情数据
    override fun responseEnterpriseDetails(data: BusinessData, company: String) {
        // isView 1 opens the enterprise popup, whose detail link opens EnterpriseDetailsActivity
        // with isTenderMessage "2" and closes the popup; any other value shows the no-VIP string.
        if (data?.isView == 1) {
            val popup = EnterpriseMesPopup(this, data, company)
            XPopup.Builder(this)
                    .hasStatusBarShadow(true)
                    .dismissOnTouchOutside(false)
                    .asCustom(popup)
                    .show()
            popup.setEnterpriseDetails {
                getDatabasePoint(projectId = getProjectId(), projectType = getCtype(), funcType = "2", targetId = "586")
                ARouter.getInstance().build("/module_home/ui.activity.EnterpriseDetailsActivity").withString("company", company).withString("noMd5Company", it).withString("isTenderMessage", "2").navigation()
                popup.dismiss()
            }
        } else {
            var strAddress = resources.getString(com.eltarix.common_base.R.string.no_vip_view)
            showContentToast(this, strAddress)
        }
    }

    //是否订阅回调
    override fun responseIsTrackIng(data: Int) {
        // 1 and 2 map to tracked and untracked; any other value keeps the previous trackType and
        // icon.
        if (data == 1) {
            trackType = 1
            findViewById<ImageView>(R.id.is_tracking_img).setImageResource(R.mipmap.tracking_is_icon)
        } else if (data == 2) {
            trackType = 2
            findViewById<ImageView>(R.id.is_tracking_img).setImageResource(R.mipmap.is_tracking_icon)
        }
    }

    /**
     * Opts into EventBus delivery, which getEventMessage needs to receive the unbind-phone tag.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    //企业资料回调
    override fun responseCompanyInfor(data: CompanyInforDetail) {
        // Shows the company card. Its click listener is installed again on every callback and,
        // unlike the popup path, sends isTenderMessage "0"; it also honours the address check.
        findViewById<ConstraintLayout>(R.id.detail_company_message).visibility = View.VISIBLE
        findViewById<TextView>(R.id.company_companyname).text = data.companyName//公司名称
        findViewById<TextView>(R.id.hezuodw_count_cooperation_count).text = data.cooperationUnit.toString()//合作单位
        findViewById<ConstraintLayout>(R.id.detail_company_message).clickDelay {
            if (isAddressChek()) {
                getDatabasePoint(funcType = "2", targetId = "652")
                ARouter.getInstance().build("/module_home/ui.activity.EnterpriseDetailsActivity").withString("company", data.companyNameEncrypt).withString("noMd5Company", data.companyName).withString("isTenderMessage", "0").navigation()
            } else {
                var strArea = resources.getString(R.string.no_area)
                showContentToast(this, strArea)
            }
        }
    }


    //展示拨打电话弹窗
    override fun responseBindPhone(data: BindPhone) {
        // The call popup cannot be closed by an outside touch or by dragging.
        XPopup.Builder(this)
                .hasStatusBarShadow(true)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .asCustom(TenderCallPhonePopup(this, data))
                .show()
    }

    //订阅成功
    override fun responseIsTrackSave(data: String) {
        // The reply carries no status, so the new one is worked out by flipping trackType: 2
        // becomes 1 with a "tracking succeeded" toast, and 1 becomes 2 with "tracking cancelled".
        if (trackType == 2) {
            trackType = 1
            findViewById<ImageView>(R.id.is_tracking_img).setImageResource(R.mipmap.tracking_is_icon)
            showContentToast(this, "跟踪成功")
            getDatabasePoint(funcType = "2", targetId = "655")
        } else if (trackType == 1) {
            trackType = 2
            findViewById<ImageView>(R.id.is_tracking_img).setImageResource(R.mipmap.is_tracking_icon)
            showContentToast(this, "取消跟踪")
            getDatabasePoint(funcType = "2", targetId = "656")
        }
    }

    //解绑电话
    override fun getEventMessage(eventMessage: EventMessageBean) {
        // Only RULEPHONE_UNBIND_PHONE is handled; it sends the stored resoureStr together with the
        // event's message text.
        super.getEventMessage(eventMessage)
        when (eventMessage.tag) {
            "RULEPHONE_UNBIND_PHONE" -> {
                getMPresenter()?.requestUnBindPhone(resoureStr, eventMessage.getMessageStr())
            }
        }
    }

    override fun responseUnBindPhone(data: Any) {

    }


    //文件附件下载
    override fun responsePreviewUrl(data: PreviewUrl) {
        // Opens the preview with the returned file path, titled with the name saved when preview
        // was tapped.
        ARouter.getInstance().build("/module_home/ui.activity.PreviewActivity").withString("previewUrl", data.filepath).withString("previewTitle", previewFileName).navigation()//去预览
    }

    //文件分享
    override fun responseShare(data: Any) {

    }

    //相关商机的回调
    override fun responseRelated(data: Any?) {
    }

    override fun responseLinkmanList(data: Any) {
    }

}
