/*
 * Shows a tender notice's detail page by reusing the project details screen and overriding its
 * loading, tracking and popup hooks. loadUrl reads the notice from a serialized TenderListBean
 * when isSave is true, or from separate extras otherwise. It then logs a view point, sets the
 * share URL and loads the token-bearing detail page into the web view. The ctype it derives is
 * reused by every later tracking call and the popup, so it stays empty until loadUrl has run.
 */
package com.eltarix.module_home.ui.activity

import android.view.View
import android.widget.TextView

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.eltarix.common_base.bean.TenderListBean
import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.custom.X5WebView
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.greendao.AddHistoryTender
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.pop.TenderLookDetaildPopup

/**
 * description： 招标公告详情页面
 */
class TenderDetailsActivity : ProjectDetailsActivity() {

    /**
     * Built by reflection, so TenderListBean needs a no-argument constructor; it is replaced only
     * in the isSave branch of loadUrl.
     */
    private var itemBean: TenderListBean = TenderListBean::class.java.newInstance()
    private var ctype: String = ""

    override fun initView() {
        super.initView()
        deriveType = 1
    }

    override fun loadUrl() {

        if (isSave) {
            // The look-details button is hidden only for the "home_mfzb" flag; other flags keep it
            // visible.
            if (intent.getStringExtra("flag") == "home_mfzb") {
                findViewById<TextView>(R.id.look_details).visibility = View.GONE
            }
            // A missing or wrongly typed extra makes this non-null cast throw before any field is
            // set.
            itemBean = intent.getSerializableExtra("itemBean") as TenderListBean
            AddHistoryTender.addHistender(itemBean)
            title = itemBean.title
            this.projectId = itemBean.contentId
            ctype = AllPowerfulUtil.ChangeCtype(itemBean.infoType)

        } else {
            title = intent.getStringExtra("title")
            this.projectId = intent.getStringExtra("projectId")
            ctype = AllPowerfulUtil.ChangeCtype(intent.getStringExtra("type"))
        }
        //招标打点
        AllPowerfulUtil.getDatabasePoint(projectId = projectId, ctype = ctype, ztype = "0", page = "575")
        // The share URL embeds only projectId, while the loaded page below also carries the stored
        // token.
        umUrl = String.format(
            Constant.tender_shape_details,
            projectId
        )

        findViewById<X5WebView>(R.id.details_webview).loadUrl(
            String.format(
                Constant.tender_details,
                SpUtils.getInstance().tokenMsg,
                projectId
            )
        )
        // Each share tap logs its own point before opening the share popup for the same ctype.
        this.tenderdetails_share?.clickDelay {
            AllPowerfulUtil.getDatabasePoint(
                projectId = projectId,
                ctype = ctype,
                ztype = "2",
                page = "580"
            )
            getSharePopupView(ctype)
        }
    }

    override fun collectPoint() {
        AllPowerfulUtil.getDatabasePoint(projectId = projectId, ctype = ctype, ztype = "2", page = "576")
    }

    override fun lookDetailsPoint() {
        AllPowerfulUtil.getDatabasePoint(projectId = projectId, ctype = ctype, ztype = "2", page = "577")
    }

    override fun getPopupTextView() {
        val popupView: BasePopupView = TenderLookDetaildPopup(this, projectId, ctype)
        // Touching outside the popup does not close it.
        XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(popupView).show()
    }

    override fun getEventMessage(eventMessage: EventMessageBean) {
        // The base handling runs first, and only the "ENTERPRISE_DETAILS" tag adds an extra point.
        super.getEventMessage(eventMessage)
        if (eventMessage.tag == "ENTERPRISE_DETAILS") {
            AllPowerfulUtil.getDatabasePoint(projectId = projectId, ctype = ctype, ztype = "2", page = "585")

        }
    }
}
