/*
 * Shows one contact's details passed in through the intent, pages through that contact's projects,
 * and lets the user call, edit a remark and follow or unfollow. Click handlers send requests to
 * the presenter, and the response methods update the views and the shared fields page, listData,
 * remarkTxt and collect. initData must run before any click, because it sets linkmanBean, which
 * the phone, remark and follow actions read. Follow changes are posted on EventBus with tag
 * REFRESH_LINKMAN, and an incoming RULEPHONE_UNBIND_PHONE event triggers an unbind request.
 */
package com.eltarix.module_mine.ui.activity

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.BindPhone
import com.eltarix.common_base.bean.LinkmanProBean
import com.eltarix.common_base.bean.LinkmanProject
import com.eltarix.common_base.bean.ProLinkmanBean
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.pop.TenderCallPhonePopup
import com.eltarix.common_base.util.PhoneUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_mine.R
import com.eltarix.module_mine.ui.adapter.LinkmanProAdapter
import com.eltarix.module_mine.ui.mvp.LinkmanDetailsContract
import com.eltarix.module_mine.ui.mvp.LinkmanDetailsPresenter
import com.eltarix.module_mine.ui.pop.RemarkPopup
import kotlinx.android.synthetic.main.activity_linkmandetails.*
import org.greenrobot.eventbus.EventBus

class LinkmanDetailsActivity: BaseMvpActivity<LinkmanDetailsContract.View, LinkmanDetailsContract.Presenter>(), LinkmanDetailsContract.View {

    var linkmanBean: ProLinkmanBean? = null

    /**
     * Next page to request; starts at 1 and only advances when responseLinkmanPro takes the
     * non-empty branch.
     */
    var page = 1
    var linkmanProAdapter = LinkmanProAdapter()
    /**
     * Items received so far, used to look up the projectId for a clicked row position.
     */
    var listData = ArrayList<LinkmanProBean>()
    /**
     * Holds the text submitted from the remark popup until responseRemarkId confirms it and shows
     * it.
     */
    var remarkTxt = ""
    /**
     * True means followed, so a tap sends cancel; false sends collect. It starts true, so the
     * first tap sends a cancel request.
     */
    var collect = true

    override fun getLayout(): Int = R.layout.activity_linkmandetails

    override fun createPresenter(): LinkmanDetailsContract.Presenter = LinkmanDetailsPresenter()

    override fun getEventMessage(eventMessage: EventMessageBean) {
        super.getEventMessage(eventMessage)
        when (eventMessage.tag) {
            "RULEPHONE_UNBIND_PHONE" -> {
                // Passes the current contact's contactPhone together with the event's messageStr.
                mPresenter?.requestUnBindPhone(linkmanBean?.contactPhone.toString(), eventMessage.messageStr)
            }
        }
    }

    override fun initData() {
        linkman_title.findViewById<TextView>(R.id.title_txt).text = "联系人详情"
        recycle_view.layoutManager = LinearLayoutManager(this)

        // Expects a ProLinkmanBean under the key "linkmanData"; all later actions read this field.
        linkmanBean = intent.getSerializableExtra("linkmanData") as ProLinkmanBean

        linkman_company.text = linkmanBean?.companyName
        linkman_name.text = linkmanBean?.contactName
        job_type.text = linkmanBean?.jobTitle
        company_txt.text = linkmanBean?.companyType
        // Shows a placeholder when the contact has no remarks.
        if (linkmanBean?.remarks != null) {
            remark_txt.text = linkmanBean?.remarks
        } else {
            remark_txt.text = "暂无备注"
        }

        linkmanBean?.apply {
            // Requests page 1 with a page size of 15; page is qualified so it refers to the
            // activity's field inside apply.
            mPresenter?.resquestLinkmanPro(id, this@LinkmanDetailsActivity.page, 15)
        }
        recycle_view.adapter = linkmanProAdapter
    }

    override fun onClickListener() {
        // 联系方式
        phone_txt.clickDelay {
            // When the isOrNull check on contactPhone is true, a bind request goes out and
            // responseBindPhone shows the call popup; otherwise contactMobile is dialed directly.
            if (linkmanBean?.contactPhone.isOrNull()) {
                mPresenter?.resquestBindPhone(linkmanBean?.contactPhone.toString())
            } else {
                PhoneUtils.callPhone(this@LinkmanDetailsActivity, linkmanBean?.contactMobile!!)
            }
        }

        // 项目详情
        linkmanProAdapter.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/module_home/ui.activity.NativeProjectActivity")
                    .withBoolean("isSave", false)
                    .withString("projectId", listData[position].projectId.toString())
                    .navigation()
        }

        // 备注详情
        remark_button.clickDelay {
            // The popup is prefilled with the visible remark, which may be the placeholder text.
            var popup = RemarkPopup(this@LinkmanDetailsActivity, remark_txt.text.toString())
            XPopup.Builder(this).autoOpenSoftInput(true).asCustom(popup).show()
            popup.setSureClick {
                linkmanBean?.apply {
                    // Sends the entered text with remarkId; the visible remark only changes in
                    // responseRemarkId.
                    mPresenter?.resquestRemarkId(remarkId, it)
                }
                remarkTxt = it
                popup.dismiss()
            }
        }

        // 是否关注
        collect_button.clickDelay {
            if (collect) {
                linkmanBean?.let { mPresenter?.resquestCancelLinkman(it.id) }
            } else {
                linkmanBean?.let { mPresenter?.resquestCollectLinkman(it.id) }
            }
        }
    }

    override fun responseBindPhone(data: BindPhone) {
        // The call popup can only be closed from inside, not by touching outside or dragging.
        XPopup.Builder(this).hasStatusBarShadow(true)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .asCustom(TenderCallPhonePopup((this),data)).show()
    }

    override fun responseUnBindPhone(data: Any) {
    }

    @SuppressLint("SetTextI18n")
    override fun responseLinkmanPro(data: LinkmanProject) {
        pro_tatol.text = "${data.totalSize}条"
        // The empty view is shown only when the first page comes back with a null list.
        if (data.list == null && page == 1) {
            emptyView = layoutInflater.inflate(R.layout.layout_empty_view, recycle_view.parent as ViewGroup, false)
            linkmanProAdapter.emptyView = emptyView
            emptyView?.findViewById<TextView>(R.id.textOne)?.text = "暂无收藏信息"
            emptyView?.findViewById<TextView>(R.id.textTwo)?.text = "点击查看更多信息"
            emptyView?.findViewById<TextView>(R.id.lookMore)?.text = "查看更多"
        } else {
            // Example: page 1 returns 15 items, so listData is cleared and then holds 15, and page
            // becomes 2.
            if (page == 1) {
                listData.clear()
                linkmanProAdapter.setNewData(data.list)
            } else {
                linkmanProAdapter.setNewData(data.list)
            }
            listData.addAll(data.list)
            page += 1
        }
    }

    @SuppressLint("SetTextI18n")
    override fun responseRemarkId(data: Any) {
        showContentToast(this, "添加成功")
        // Applies the text saved in the popup's sure click.
        remark_txt.text = remarkTxt
    }

    override fun responseCollectLinkman(data: Any) {
        showContentToast(this, "关注成功")
        xin_img.setImageResource(R.mipmap.rad_xin)
        collect = true
        xin_but.text = "已关注"
        // Builds the event by reflection, tags it and posts it on the default bus.
        EventMessageBean::class.java.newInstance().apply {
            tag = "REFRESH_LINKMAN"
            EventBus.getDefault().post(this)
        }
    }

    override fun responseCancelLinkman(data: Any) {
        showContentToast(this, "已取消")
        collect = false
        xin_img.setImageResource(R.mipmap.kong_xin)
        xin_but.text = "未关注"
        EventMessageBean::class.java.newInstance().apply {
            tag = "REFRESH_LINKMAN"
            EventBus.getDefault().post(this)
        }
    }

    /**
     * Opts in to the event delivery that getEventMessage relies on.
     */
    override fun useEventBus(): Boolean = true
}
