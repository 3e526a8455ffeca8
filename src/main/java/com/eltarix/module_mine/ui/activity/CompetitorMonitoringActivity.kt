/*
 * Shows the enterprises the user monitors in a pull-to-refresh list, loading through the presenter
 * in two steps. initView sets up the adapter, the empty view and the add popup, then asks for the
 * monitoring quota. responseCompanyNum either starts a refresh or shows the no-permission empty
 * view. Each refresh resets page and requests the list. responseCompetitorList fills both the
 * adapter and itemData, which item clicks read by position. Adding or deleting a company ends in
 * autoRefresh, so the list and the count text reload from page 1.
 */
package com.eltarix.module_mine.ui.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.lxj.xpopup.XPopup
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.ComprtitorMonitoing
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_mine.R
import com.eltarix.module_mine.ui.adapter.CompetitorAdapter
import com.eltarix.module_mine.ui.mvp.CompetitorMonitoringContract
import com.eltarix.module_mine.ui.mvp.CompetitorMonitoringPresenter
import com.eltarix.module_mine.ui.pop.AddEnterprisePopup
import com.eltarix.module_mine.ui.pop.DeleteCompetitorPop
import kotlinx.android.synthetic.main.activity_competitor_monitoring.*
import kotlinx.android.synthetic.main.layout_empty_view.view.*

/**
 * 企业监控
 */
class CompetitorMonitoringActivity : BaseMvpActivity<CompetitorMonitoringContract.View,
        CompetitorMonitoringContract.Presenter>(), CompetitorMonitoringContract.View {

    var competitorAdapter: CompetitorAdapter? = null
    // Mirrors the adapter rows in the same order, because item clicks look up the clicked company
    // here by adapter position.
    var itemData: ArrayList<ComprtitorMonitoing> = arrayListOf()

    // Reset to 1 by every refresh; on page 1 the list is replaced, otherwise appended, and it is
    // incremented after each non-empty response.
    var page = 1

    var emptyNullView: View? = null

    // True when the logged-in user's roleId is 2; such users get no add buttons.
    var isChild: Boolean? = false

    // Quota reported by responseCompanyNum, shown in the company count text.
    var conmpayNumber = 0

    override fun createPresenter() = CompetitorMonitoringPresenter()

    override fun getLayout() = R.layout.activity_competitor_monitoring

    override fun initView() {
        super.initView()
        setRecycleView(competition_recycler)
        competitor_title.findViewById<TextView>(R.id.title_txt).text = "企业监控"
        competition_recycler.layoutManager = LinearLayoutManager(this)
        // A null user or roleId compares unequal to 2, so it counts as not a child.
        isChild = UserInfoManager.getInstance().userInfor?.roleId == 2
        competitorAdapter = CompetitorAdapter(isChild)
        competition_recycler.adapter = competitorAdapter
        // The parent is passed only for layout params (attach is false); the adapter shows this
        // view when its data is empty.
        emptyNullView = layoutInflater.inflate(R.layout.layout_empty_view,competition_recycler.parent as ViewGroup, false)
        emptyNullView?.textOne?.apply {
            text = "您尚未添加监控信息"
        }
        emptyNullView?.textTwo?.apply {
            visibility = View.GONE
        }
        emptyNullView?.inclut_image?.apply {
            setImageResource(R.mipmap.subsrcibno)
        }
        val hasAuthority: TextView? = emptyNullView?.lookMore
        hasAuthority?.text = "立即添加"
        if (isChild!!) {
            hasAuthority?.visibility = View.GONE
        } else {
            hasAuthority?.visibility = View.VISIBLE
        }
        // The list is not requested here; the quota answer decides whether a refresh runs.
        mPresenter?.requestCompanyNum()
        // One popup instance is shared by both add buttons; a successful add triggers autoRefresh,
        // which reloads from page 1.
        var popup = AddEnterprisePopup(this,this)
        popup.setOnAddEnterpriseListener {
            competition_smart.autoRefresh()
        }
        hasAuthority?.clickDelay {
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(popup)
                .show()
        }
        immediately_add.clickDelay{
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(popup)
                .show()
        }
    }

    override fun initData() {
        // autoRefresh also fires this listener, so every reload path goes through here.
        competition_smart.setOnRefreshListener {
            page = 1
            mPresenter?.requestCompetitorList()
        }
    }

    override fun onClickListener() {
        competitorAdapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this,BiddingInformationActivity::class.java)
            intent.putExtra("company",itemData[position].encryptCompanyName)
            intent.putExtra("companyName",itemData[position].companyName)
            startActivity(intent)
        }
        // The value the adapter hands over is forwarded to requestDeleteCompany only after the
        // user confirms in the popup.
        competitorAdapter?.setOnDeleteCompany {
            var pop = DeleteCompetitorPop(this)
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(pop)
                .show()
            pop.setOnDeleteClick {
                mPresenter?.requestDeleteCompany(it)
                pop.dismiss()
            }

        }
    }

    override fun responseDeleteCompany(data: Int) {
        // 1 means success and 0 failure; other values show no toast, but the list is refreshed in
        // every case.
        if (data == 1) showContentToast("删除成功")
        else if (data == 0) showContentToast("删除失败")
        competition_smart.autoRefresh()
    }

    override fun responseCompanyNum(data: Int) {
        conmpayNumber = data
        // A positive quota loads the list; zero or less shows the permission message and never
        // requests the list.
        if (data > 0) competition_smart.autoRefresh()
        else {
            itemData.clear()
            competitorAdapter?.setNewData(itemData)
            competitorAdapter?.setEmptyView(emptyNullView)
            immediately_add.visibility = View.GONE
            emptyNullView?.textOne?.text = "您当前暂无该权限，请咨询400 - 000 - 0000升级会员!"
        }
    }

    override fun responseCompetitorList(data: List<ComprtitorMonitoing>) {
        if (data.isEmpty()) {
            itemData.clear()
            competitorAdapter?.setNewData(itemData)
            competitorAdapter?.setEmptyView(emptyNullView)
            immediately_add.visibility = View.GONE
            // For example, with a quota of 5 this reads 共有5个个企业监控权限，已经监控0家企业.
            company_number.text = "共有"+conmpayNumber+"个企业监控权限，已经监控0家企业"
        } else {
            // For example, a first load of 3 items clears itemData, adds the 3, sets page to 2 and
            // shows 3 companies monitored.
            if (page == 1){
                itemData.clear()
                competitorAdapter?.setNewData(data)
            } else {
                competitorAdapter?.addData(data)
            }
            itemData.addAll(data)
            page++
            company_number.text = "共有"+conmpayNumber+"个企业监控权限，已经监控"+itemData.size+"家企业"
        }
        // The add button is visible only for non-child users with at least one monitored company.
        if (isChild!! || data.isEmpty()){
            immediately_add.visibility = View.GONE
        } else{
            immediately_add.visibility = View.VISIBLE
        }
        // Ends the refresh animation started by autoRefresh or a pull.
        competition_smart.finishRefresh()
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        // Swaps in the base class's error empty view so a failed load is not shown as "no
        // companies added".
        competitorAdapter?.setEmptyView(getEmptyView())
        competition_smart.finishRefresh()
    }

}
