/*
 * Shows a company's tender list in pages of 15, with pull-to-refresh and load-more. The refresh
 * listener resets page to 1 and the load-more listener keeps it. Both call requestDataList, which
 * asks the presenter using the activity's "company" extra, and the presenter answers through
 * responseBusinessMsg or showError. busDataList mirrors the adapter's rows so that a clicked
 * position resolves to a contentId for the detail screen.
 */
package com.eltarix.module_mine.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eltarix.common_base.base.baseknife.BaseMvpFragment
import com.eltarix.common_base.bean.CompanyBean
import com.eltarix.common_base.bean.CompanyTenderListItem
import com.eltarix.common_base.ui.adapter.BusinessTenderAdapter
import com.eltarix.common_base.ui.mvp.BusinessTenderMsgContract
import com.eltarix.common_base.ui.mvp.BusinessTenderMsgPresenter
import com.eltarix.module_mine.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

open class BiddingInformationTenderFragment : BaseMvpFragment<BusinessTenderMsgContract.View, BusinessTenderMsgContract.Presenter>(), BusinessTenderMsgContract.View {
    var businessTenderAdapter: BusinessTenderAdapter? = null
    var emptyNullView: View? = null
    var busDataList: ArrayList<CompanyTenderListItem> = ArrayList()
    /**
     * Next page to request. It starts at 1 and is raised only by the non-empty branch of
     * responseBusinessMsg.
     */
    var page = 1
    override fun attachLayoutRes(): Int {
        return R.layout.fragment_bidding_tender
    }

    override fun createPresenter(): BusinessTenderMsgContract.Presenter {
        return BusinessTenderMsgPresenter()
    }

    override fun initView(view: View) {
        super.initView(view)
        recycleView = requireView().findViewById(R.id.bidding_tender_recycler)
        requireView().findViewById<RecyclerView>(R.id.bidding_tender_recycler).layoutManager = LinearLayoutManager(activity)
        businessTenderAdapter = BusinessTenderAdapter()
        requireView().findViewById<RecyclerView>(R.id.bidding_tender_recycler).adapter = businessTenderAdapter
        // Inflated against the list's parent for its layout params but not attached; it is shown
        // when the first page is empty.
        emptyNullView = layoutInflater.inflate(R.layout.layout_no_message_view, recycleView?.parent as ViewGroup, false)
        requireView().findViewById<TextView>(R.id.company_name).text = activity?.intent?.getStringExtra("companyName")
    }

    override fun onClickListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.bidding_tender_smartrefresh).setOnRefreshListener {
            page = 1
            requestDataList()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.bidding_tender_smartrefresh).setOnLoadMoreListener {
            requestDataList()
        }
        // Runs after both listeners are set, so the first load goes through the refresh listener
        // with page 1.
        requireView().findViewById<SmartRefreshLayout>(R.id.bidding_tender_smartrefresh).autoRefresh()
        // Marks the tapped row read and redraws before navigating. The position indexes
        // busDataList, which holds the same rows in the same order as the adapter.
        businessTenderAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            busDataList[position].readContent = true
            businessTenderAdapter?.notifyDataSetChanged()
            ARouter.getInstance().build("/module_home/ui.activity.NativeProjectDetailsActivtiy")
                    .withBoolean("isSave", false)
                    .withString("projectId", busDataList[position].contentId.toString()).navigation()
        }
    }

    override fun responseBusinessMsg(data: CompanyBean) {
        // An empty first page clears the list and shows emptyNullView. Page stays 1, so the next
        // load asks for page 1 again.
        if (data.totalSize <= 0 && page == 1) {
            busDataList.clear()
            businessTenderAdapter?.setNewData(busDataList)
            businessTenderAdapter?.setEmptyView(emptyNullView)
        } else {
            if (page == 1) {
                busDataList.clear()
                businessTenderAdapter?.setNewData(data.list)
            } else {
                businessTenderAdapter?.addData(data.list)
            }
            // Example: after pages 1 and 2 with 15 rows each, busDataList holds 30 rows and page
            // is 3 for the next load-more.
            busDataList.addAll(data.list)
            page++
        }
        // Both spinners are finished because this one callback answers both refresh and load-more.
        requireView().findViewById<SmartRefreshLayout>(R.id.bidding_tender_smartrefresh).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.bidding_tender_smartrefresh).finishLoadMore()
    }

    open fun requestDataList() {
        // Without a "company" extra, no request is sent.
        activity?.intent?.getStringExtra("company")?.let { mPresenter?.requestBusinessMsg(it, page, 15, "0,1,2,3",1) }
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        // Errors show emptyView rather than emptyNullView and then close both spinners.
        businessTenderAdapter?.setEmptyView(emptyView)
        requireView().findViewById<SmartRefreshLayout>(R.id.bidding_tender_smartrefresh).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.bidding_tender_smartrefresh).finishLoadMore()
    }
}
