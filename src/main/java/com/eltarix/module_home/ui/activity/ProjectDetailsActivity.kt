/*
 * Runs a detail page shared by its subclasses. initView shows the share button, reads isSave and
 * calls loadUrl; initData then asks the presenter whether projectId is collected. The collect
 * button sends a collect or uncollect request depending on collect, and the presenter's replies
 * update collect and the icon and post DIS_COLLECT_TENDER on EventBus. The share popup logs a
 * tracking point and shares umUrl through UMShare, with title_2 as both title and description.
 */
package com.eltarix.module_home.ui.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.BindPhone
import com.eltarix.common_base.bean.DeriveMsg
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.pop.ShareDetailsPopup
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.mvp.ProjectDetailsContract
import com.eltarix.module_home.ui.mvp.ProjectDetailsPresenter
import com.lxj.xpopup.XPopup
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import org.greenrobot.eventbus.EventBus

/**
 * Base of the web detail pages (tender, approval project): the detail page in a web view under a
 * title bar, with export, collect, look-details and share. A subclass sets projectId, the title
 * and umUrl in loadUrl, which runs from initView, and supplies the tracking points and the
 * look-details popup.
 */
open class ProjectDetailsActivity :
    BaseMvpActivity<ProjectDetailsContract.View, ProjectDetailsContract.Presenter>(),
    ProjectDetailsContract.View {

    /**
     * lateinit: loadUrl must set it, because initData, the collect button and the tracking points
     * all read it and would throw if it were unset.
     */
    lateinit var projectId: String

    // 导出文件标题，随页面标题更新
    var title_2: String = ""

    // 导出范围字段
    var deriveType = 2

    // 是否带整条数据(itemBean)进入
    var isSave = false

    // 分享链接
    var umUrl: String = ""

    var tenderdetails_share: TextView? = null

    /**
     * Collected state of projectId. It is false until responseIsCollect reports 10002, and it
     * decides whether a tap collects or uncollects.
     */
    private var collect = false

    override fun getLayout(): Int = R.layout.activity_project_details

    override fun createPresenter(): ProjectDetailsContract.Presenter = ProjectDetailsPresenter()

    override fun useEventBus(): Boolean = true

    override fun initView() {
        super.initView()
        // The share button sits inside the title bar, so it is looked up through the title_bar
        // view.
        tenderdetails_share = findViewById<View>(R.id.title_bar).findViewById(R.id.share_but)
        tenderdetails_share?.visibility = View.VISIBLE
        // Read before loadUrl so that a subclass can branch on it there.
        isSave = intent.getBooleanExtra("isSave", false)
        loadUrl()
    }

    override fun initData() {
        // Needs projectId, which loadUrl has already set.
        mPresenter?.requestIsCollect(projectId)
    }

    /**
     * Sets projectId and the title and loads the page.
     */
    open fun loadUrl() {}

    open fun collectPoint() {}

    open fun lookDetailsPoint() {}

    open fun getPopupTextView() {}

    fun isCollect(): Boolean = collect

    /**
     * The export title follows the page title.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // A null title gives an empty title for export and sharing.
        title_2 = title?.toString() ?: ""
    }

    override fun onClickListener() {
        // Export clicks go to ProjectDetailsActivityOnClickListener1, which is given this
        // activity.
        findViewById<ConstraintLayout>(R.id.derive_con).clickDelay(ProjectDetailsActivityOnClickListener1(this))
        //收藏
        findViewById<ConstraintLayout>(R.id.shoucang).setOnClickListener {
            // The tracking point is logged before the request. collect changes only when the
            // presenter's reply arrives, not here.
            collectPoint()
            if (isCollect()) {
                mPresenter?.requestDeleteCollectData(projectId)
            } else {
                mPresenter?.requestCollectData(projectId)
            }
        }
        findViewById<TextView>(R.id.look_details).clickDelay {
            lookDetailsPoint()
            getPopupTextView()
        }
        findViewById<View>(R.id.title_bar).findViewById<View>(R.id.tv_back).clickDelay {
            // Goes through onBackPressed, so the back key and the title bar's back button take the
            // same path.
            onBackPressed()
        }
    }

    // 分享弹框
    fun getSharePopupView(p_ctype: String? = null) {
        val sharePopup = ShareDetailsPopup(this)
        XPopup.Builder(this).asCustom(sharePopup).show()
        sharePopup.setCleanClick {
            AllPowerfulUtil.getDatabasePoint(null, projectId, null, p_ctype, "2", null, "584")
            sharePopup.dismiss()
        }
        sharePopup.setSharefFriendClick {
            AllPowerfulUtil.getDatabasePoint(null, projectId, null, p_ctype, "3", null, "581")
            shareFlag(SHARE_MEDIA.WEIXIN)
            sharePopup.dismiss()
        }
        sharePopup.setShareQaqClick {
            AllPowerfulUtil.getDatabasePoint(null, projectId, null, p_ctype, "3", null, "582")
            shareFlag(SHARE_MEDIA.WEIXIN_CIRCLE)
            sharePopup.dismiss()
        }
        sharePopup.setShareDdClick {
            AllPowerfulUtil.getDatabasePoint(null, projectId, null, p_ctype, "2", null, "625")
            shareFlag(SHARE_MEDIA.DINGTALK)
            sharePopup.dismiss()
        }
        sharePopup.setShareQqFriendClick {
            AllPowerfulUtil.getDatabasePoint(null, projectId, null, p_ctype, "3", null, "583")
            shareFlag(SHARE_MEDIA.QQ)
            sharePopup.dismiss()
        }
    }

    fun shareFlag(platform: SHARE_MEDIA) {
        val web = UMWeb(umUrl)
        // title_2 serves as both the title and the description of the shared card, and the app
        // icon serves as its thumbnail.
        web.title = title_2
        web.setThumb(UMImage(this, R.drawable.qlmapp))
        web.description = title_2
        ShareAction(this).setPlatform(platform).withMedia(web).setCallback(umShareListener).share()
    }

    private val umShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA) {}

        override fun onResult(platform: SHARE_MEDIA) {
            // A successful share is reported to the server through the presenter before the toast
            // appears.
            mPresenter?.responseShare()
            showContentToast(this@ProjectDetailsActivity, "分享成功")
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            // Only the not-installed error is shown to the user; other errors are passed over
            // without a message.
            if (t.message!!.contains("没有安装应用")) {
                showContentToast(this@ProjectDetailsActivity, "没有安装应用")
            }
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            showContentToast(this@ProjectDetailsActivity, "分享取消")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result so that UMShare can complete shares that return through
        // onActivityResult.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 10002 means collected and 10003 not collected; other values leave the state as it is.
     */
    override fun responseIsCollect(data: Int) {
        if (data == 10002) {
            collect = true
            findViewById<ImageView>(R.id.collection_icon).setImageResource(R.mipmap.new_collect_icon)
        } else if (data == 10003) {
            collect = false
            findViewById<ImageView>(R.id.collection_icon).setImageResource(R.mipmap.new_no_collect_icon)
        }
    }

    override fun responseCollectData(data: Int) {
        showContentToast(this, "收藏成功")
        findViewById<ImageView>(R.id.collection_icon).setImageResource(R.mipmap.new_collect_icon)
        collect = true
        // DIS_COLLECT_TENDER with messageBool true lets other screens update their collect marks;
        // the uncollect reply posts the same tag with false.
        val bean = EventMessageBean()
        bean.tag = "DIS_COLLECT_TENDER"
        bean.messageBool = collect
        EventBus.getDefault().post(bean)
    }

    override fun responseDeleteCollectData(data: Int) {
        showContentToast(this, "取消收藏成功")
        findViewById<ImageView>(R.id.collection_icon).setImageResource(R.mipmap.new_no_collect_icon)
        collect = false
        val bean = EventMessageBean()
        bean.tag = "DIS_COLLECT_TENDER"
        bean.messageBool = collect
        EventBus.getDefault().post(bean)
    }

    /**
     * These replies have no effect on this page.
     */
    override fun responseUnBindPhone(data: Any) {}

    override fun responseShare(data: Any) {}

    override fun responseBindPhone(data: BindPhone) {}

    override fun responseGetEmail(data: String) {}

    /**
     * The export result shows the server's message unchanged.
     */
    override fun responseDeriveMsg(data: DeriveMsg) {
        showContentToast(this, data.msg)
    }
}
