/*
 * Pages the user's browsing history into a list. SmartRefreshLayout gestures call
 * startRequestbrowhistory, and the presenter replies through responseBrowsingHistry or showError;
 * both end by stopping the refresh and load-more spinners. page is shared state: refresh and tab
 * changes reset it to 1, and each applied reply moves it on. listData mirrors the adapter's rows
 * so a click can find the tapped item's contentId.
 */
package com.eltarix.module_mine.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eltarix.common_base.base.baseknife.BaseMvpFragment
import com.eltarix.common_base.bean.BrowsingHistory
import com.eltarix.common_base.bean.HistoryMsgBean
import com.eltarix.module_mine.R
import com.eltarix.module_mine.ui.adapter.BrowsingHistoryAdapter
import com.eltarix.module_mine.ui.mvp.BrowsingHistoryContract
import com.eltarix.module_mine.ui.mvp.BrowsingHistoryPresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 浏览记录: the user's viewed items, 15 per page, filtered by the radio tabs
 * (tab 0 tenders = type 3, tab 1 projects = type 2, tab 2 approvals = type 1).
 */
open class BrowsingHistoryFragment :
    BaseMvpFragment<BrowsingHistoryContract.View, BrowsingHistoryContract.Presenter>(),
    BrowsingHistoryContract.View {
    /**
     * Next page to request; starts at 1 and is bumped only after a reply is applied.
     */
    var page = 1
    /**
     * Sent to the server and also used to pick the detail screen; 3 matches the first tab.
     */
    var inforType = 3
    val browsingHistoryAdapter = BrowsingHistoryAdapter()
    var listData: ArrayList<HistoryMsgBean> = ArrayList()
    var emptyNullView: View? = null

    override fun attachLayoutRes(): Int = R.layout.fragment_browsinghistory

    override fun createPresenter(): BrowsingHistoryContract.Presenter = BrowsingHistoryPresenter()

    override fun initView(view: View) {
        super.initView(view)
        val recycler = view.findViewById<RecyclerView>(R.id.browsinghistory_recycle)
        recycleView = recycler
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = browsingHistoryAdapter
        // Inflated against the list's parent with attachToRoot false, so it gets that parent's
        // layout params without being added. It becomes the adapter's empty view only when the
        // first page is empty.
        emptyNullView = layoutInflater.inflate(R.layout.layout_no_message_view, recycler.parent as ViewGroup, false)
        val refresh = view.findViewById<SmartRefreshLayout>(R.id.browsinghistory_smartrefresh)
        refresh.setOnRefreshListener {
            // Resetting page before the request makes a pull or an autoRefresh start over at page
            // 1.
            page = 1
            startRequestbrowhistory()
        }
        refresh.setOnLoadMoreListener {
            startRequestbrowhistory()
        }
        // autoRefresh runs the refresh listener above, so the first load also goes through page 1.
        refresh.autoRefresh()
    }

    /**
     * Open, so a subclass can send a different request while reusing the paging and reply
     * handling.
     */
    open fun startRequestbrowhistory() {
        mPresenter?.startBrowsingHistry(page, 15, inforType)
    }

    override fun onClickListener() {
        // Routes by the current inforType, not by any type on the row, so the tab being shown
        // decides the screen; contentId is sent as a string.
        browsingHistoryAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            when (inforType) {
                2 ->
                    ARouter.getInstance().build("/module_home/ui.activity.NativeProjectActivity").withBoolean("isSave", false)
                        .withString("projectId", "" + listData[position].contentId).navigation()
                1 ->
                    ARouter.getInstance().build("/module_home/ui.activity.NativeEamineProjectDetailsActivity")
                        .withBoolean("isSave", false)
                        .withString("projectId", "" + listData[position].contentId).navigation()
                else ->
                    ARouter.getInstance().build("/module_home/ui.activity.NativeProjectDetailsActivtiy")
                        .withBoolean("isSave", false)
                        .withString("projectId", "" + listData[position].contentId).navigation()
            }
        }
        requireView().findViewById<RadioGroup>(R.id.rg_title).setOnCheckedChangeListener { group, checkedId ->
            when (group.indexOfChild(group.findViewById(checkedId))) {
                0 -> inforType = 3
                1 -> inforType = 2
                2 -> inforType = 1
            }
            // autoRefresh triggers the refresh listener, which resets page to 1 before fetching
            // the new type; without it, the new tab would continue from the old tab's page.
            requireView().findViewById<SmartRefreshLayout>(R.id.browsinghistory_smartrefresh).autoRefresh()
        }
    }

    override fun responseBrowsingHistry(data: BrowsingHistory) {
        // An empty first page shows the empty view; a later page appends and moves the page on.
        if (data.totalSize <= 0 && page == 1) {
            listData.clear()
            browsingHistoryAdapter.setNewData(listData)
            browsingHistoryAdapter.emptyView = emptyNullView
        } else {
            if (page == 1) {
                listData.clear()
                // On page 1, the adapter gets the new list and listData is refilled from it below,
                // keeping both in the same order.
                browsingHistoryAdapter.setNewData(data.list)
            } else {
                // For example, after page 1 with 15 rows, page is 2; a load-more reply with 15
                // more appends them, listData then holds 30 and page becomes 3. A later reply with
                // totalSize 0 also lands here and still advances page.
                browsingHistoryAdapter.addData(data.list)
            }
            listData.addAll(data.list)
            page++
        }
        // Stops both spinners, since this reply cannot tell whether a pull or a load-more started
        // it.
        finishRefresh()
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        browsingHistoryAdapter.emptyView = emptyView
        finishRefresh()
    }

    /**
     * view is null once the fragment's view is destroyed, so a late reply finishes nothing instead
     * of throwing.
     */
    private fun finishRefresh() {
        view?.findViewById<SmartRefreshLayout>(R.id.browsinghistory_smartrefresh)?.apply {
            finishRefresh()
            finishLoadMore()
        }
    }
}
