/*
 * Shows a tender project's details page in a web view, with this class picking the project id and
 * title and the base ProjectDetailsActivity supplying the page frame and shared state. When isSave
 * is set, loadUrl reads a serialized EamineBean from the intent, adds it to history and takes the
 * title and id from it; otherwise it uses the plain "title" and "projectId" extras. loadUrl then
 * logs a point, loads the details URL, wires the share button and sets umUrl. The click handlers,
 * point methods and detail popup all read the projectId that loadUrl stores.
 */
package com.eltarix.module_home.ui.activity

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.XPopup
import com.eltarix.common_base.bean.EamineBean
import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.custom.X5WebView
import com.eltarix.common_base.greendao.AddHistoryTender
import com.eltarix.common_base.pop.DeriveMsgEmailsPopup
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.pop.TenderLookDetaildPopup

class EamineProjectDetailsActivity : ProjectDetailsActivity() {
    /**
     * Built through the no-argument constructor as a placeholder; loadUrl replaces it only on the
     * isSave path, and a class without such a constructor makes newInstance throw.
     */
    var eamineBean: EamineBean = EamineBean::class.java.newInstance()
    override fun initView() {
        super.initView()
        // Set after super.initView, so this value wins over anything the base sets there; it is
        // later passed to requestDeriveMsg.
        deriveType = 3
    }

    override fun loadUrl() {
        if (isSave) {
            // The intent must carry an EamineBean under "itemBean"; a missing or differently typed
            // extra makes this cast throw.
            eamineBean = intent.getSerializableExtra("itemBean") as EamineBean
            try {
                //添加历史
                AddHistoryTender.addHisEamineProject(eamineBean)

            } catch (e: java.lang.Exception) {
                // A failed history write is only printed, so the title, id and page load below
                // still run.
                e.printStackTrace()
            }
            setTitle(eamineBean.popTitle)
            // Every later request and point call in this class uses this id.
            projectId = eamineBean.contentid
        } else {
            setTitle(intent.getStringExtra("title"))
            projectId = intent.getStringExtra("projectId")
        }

        // Logs a point for this project as the page opens; the literal codes are passed through as
        // given.
        AllPowerfulUtil.getDatabasePoint(
            null,
            projectId,
            null,
            null,
            "0",
            null,
            "575",
            null,
            null,
            null,
            null,
            null
        )
        // The template is filled with the token first and the project id second, so its
        // placeholders must be in that order.
        findViewById<X5WebView>(R.id.details_webview).loadUrl(Constant.tender_details.format(SpUtils.getInstance().tokenMsg, projectId))
        // tenderdetails_share is nullable, so if the view is absent no share handler is attached;
        // a tap logs its own point before opening the share popup.
        tenderdetails_share?.clickDelay {
            AllPowerfulUtil.getDatabasePoint(
                null,
                projectId,
                null,
                null,
                "2",
                null,
                "580",
                null,
                null,
                null,
                null,
                null
            )
            getSharePopupView()
        }
        // Unlike the details URL, the share URL is formatted with the project id only, with no
        // token.
        umUrl = Constant.tender_shape_details.format(projectId)
    }

    override fun onClickListener() {
        // The listener is attached after show(); on confirm it forwards the entered emails and
        // period together with title_2, projectId and deriveType, then closes the popup.
        findViewById<ConstraintLayout>(R.id.derive_con).clickDelay {
            val popup = DeriveMsgEmailsPopup(this, this, projectId, 3)
            popup.BindFileTitle(title_2)
            XPopup.Builder(this).autoOpenSoftInput(true).dismissOnTouchOutside(false)
                .asCustom(popup).show()
            popup.addDeriveListener { emails, period ->
                mPresenter?.requestDeriveMsg(emails, title_2, projectId, deriveType, period)
                popup.dismiss()
            }
        }
        //收藏
        findViewById<ConstraintLayout>(R.id.shoucang).setOnClickListener {
            // The point is logged before the request, whatever the current state; isCollect()
            // decides whether this tap removes or adds the favourite.
            collectPoint()
            if (isCollect()) {
                mPresenter?.requestDeleteCollectData(projectId)
            } else {
                mPresenter?.requestCollectData(projectId)
            }
        }
        findViewById<View>(R.id.title_bar).findViewById<View>(R.id.tv_back).clickDelay {
            onBackPressed()
        }
    }

    /**
     * Uses the same call shape as the share point, differing only in the event code.
     */
    override fun collectPoint() {
        AllPowerfulUtil.getDatabasePoint(
            null,
            projectId,
            null,
            null,
            "2",
            null,
            "576",
            null,
            null,
            null,
            null,
            null
        )
    }

    override fun lookDetailsPoint() {
        AllPowerfulUtil.getDatabasePoint(
            null,
            projectId,
            null,
            null,
            "2",
            null,
            "577",
            null,
            null,
            null,
            null,
            null
        )
    }

    /**
     * The null third argument is passed as is, and the popup cannot be closed by tapping outside
     * it.
     */
    override fun getPopupTextView() {
        val popup = TenderLookDetaildPopup(this, projectId, null)
        XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(popup).show()
    }

    override fun onBackPressed() {
        // Finishes directly instead of calling super.onBackPressed.
        this.finish()
    }
}
