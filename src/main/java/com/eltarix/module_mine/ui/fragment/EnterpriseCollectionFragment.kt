/*
 * Shows the user's collected enterprises as a paged list inside a pull-to-refresh layout,
 * requesting 15 items per page from the presenter. Pull-to-refresh resets page to 1, while
 * load-more reuses page, which the last successful response already advanced.
 * responseEnterpriseCollect replaces or appends adapter data and copies each page into listData,
 * so that item clicks can look up the enterprise by position. The response and showError both stop
 * the refresh and load-more animations. A "DIS_COLLECT_COMPANY" event reloads the list from page
 * 1.
 */
package com.eltarix.module_mine.ui.fragment

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.base.baseknife.BaseMvpFragment
import com.eltarix.common_base.bean.EnterpriseBean
import com.eltarix.common_base.bean.EnterpriseCollect
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.module_mine.R
import com.eltarix.module_mine.ui.adapter.EnterpriseCollectAdapter
import com.eltarix.module_mine.ui.mvp.EnterpriseCollectionContract
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 展示收藏的企业数据
 */
class EnterpriseCollectionFragment :
    BaseMvpFragment<EnterpriseCollectionContract.View, EnterpriseCollectionContract.Presenter>(),
    EnterpriseCollectionContract.View{

    var enterpriseCollectAdapter: EnterpriseCollectAdapter? = null
    /**
     * Next page to request. Starts at 1, returns to 1 on refresh or on the event, and rises only
     * after a non-empty response; after two loads it is 3.
     */
    var page = 1
    /**
     * Inflated with attachToRoot false, so it only takes the parent's layout params and is shown
     * only when the adapter uses it as its empty view.
     */
    var emptyNullView: View? = null
    /**
     * Mirrors the adapter's rows, so a click position indexes straight into it.
     */
    var listData = ArrayList<EnterpriseBean>()
    override fun createPresenter(): EnterpriseCollectionContract.Presenter {
        return com.eltarix.module_mine.ui.mvp.EnterpriseCollectionPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_enterprise_collect
    }

    override fun initView(view: View) {
        super.initView(view)
        recycleView = view.findViewById(R.id.enterprise_recycler)
        emptyNullView = layoutInflater.inflate(
            R.layout.layout_no_message_view,
            recycleView?.parent as ViewGroup,
            false
        )

        enterpriseCollectAdapter = EnterpriseCollectAdapter()
        recycleView?.layoutManager = LinearLayoutManager(activity)
        view.findViewById<SmartRefreshLayout>(R.id.enterprise_smartrefresh).autoRefresh()
        view.findViewById<SmartRefreshLayout>(R.id.enterprise_smartrefresh).setOnRefreshListener {
            page = 1
            startRequestenterprise()
        }
        // Page is not changed here, because responseEnterpriseCollect already moved it past the
        // last loaded page.
        view.findViewById<SmartRefreshLayout>(R.id.enterprise_smartrefresh).setOnLoadMoreListener {
            startRequestenterprise()
        }
        recycleView?.adapter = enterpriseCollectAdapter
    }

    override fun onClickListener() {
        // listData[position] depends on listData holding the same rows, in the same order, as the
        // adapter.
        enterpriseCollectAdapter?.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/module_home/ui.activity.EnterpriseDetailsActivity")
                .withString("company", listData[position].encryptCompanyName)
                .withString("noMd5Company", listData[position].companyName)
                .withString("isTenderMessage", "2")
                .navigation()


        }
    }

    /**
     * 获取所有收藏的企业名
     */
    override fun responseEnterpriseCollect(data: EnterpriseCollect) {

        // The placeholder is shown only for an empty first page; a later page with totalSize 0
        // takes the else branch and appends data.list.
        if (data.totalSize <= 0 && page == 1) {
            listData.clear()
            enterpriseCollectAdapter?.setNewData(listData)
            enterpriseCollectAdapter?.emptyView = emptyNullView
        } else {
            if (page == 1) {
                listData.clear()
                // The adapter gets data.list, and listData gets its own copy of the rows on the
                // next lines.
                enterpriseCollectAdapter?.setNewData(data.list)
            } else {
                enterpriseCollectAdapter?.addData(data.list)
            }
            listData.addAll(data.list)
            // Runs for any later-page response, even one whose list is empty.
            page++
        }

        view!!.findViewById<SmartRefreshLayout>(R.id.enterprise_smartrefresh).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.enterprise_smartrefresh).finishLoadMore()
    }





    fun startRequestenterprise() {
        // Requests the current page with a fixed size of 15.
        mPresenter?.requestEnterPriseCollect(page, 15)

    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        // Uses the base class's emptyView, not the no-message placeholder used for an empty
        // result.
        enterpriseCollectAdapter?.emptyView = emptyView
        view!!.findViewById<SmartRefreshLayout>(R.id.enterprise_smartrefresh).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.enterprise_smartrefresh).finishLoadMore()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun getEventMessage(eventMessage: EventMessageBean) {
        if (eventMessage.tag == "DIS_COLLECT_COMPANY") {
            Log.e("CompanyCooect", "收到了")
            //收到了
            page = 1
            startRequestenterprise()
        }
    }


}
