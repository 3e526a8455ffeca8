/*
 * Shows a paged list of entrusted VIP projects with pull-to-refresh and load-more. A refresh
 * resets page to 1 and then calls startRequestEntrust, while load-more calls it with the current
 * page. The presenter's reply arrives in responseEntrust or showError, which fill the adapter,
 * advance page and end both refresh states. dataList holds the same rows as the adapter, so an
 * item click can read its project by position. The adapter's timers are stopped in onDestroy.
 */
package com.eltarix.module_mine.ui.fragment

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.base.baseknife.BaseMvpFragment
import com.eltarix.common_base.bean.PageBase
import com.eltarix.common_base.bean.ProjectEntrust
import com.eltarix.common_base.bean.VipCollect
import com.eltarix.module_mine.R
import com.eltarix.module_mine.ui.adapter.VipProjectEntrustAdapter
import com.eltarix.module_mine.ui.mvp.VipProjectEntrustContract
import com.eltarix.module_mine.ui.mvp.VipProjectEntrustPresenter
import kotlinx.android.synthetic.main.fragment_project_entrust.*

import java.util.ArrayList
import java.util.Date

/**
 * description ：VIP项目委托列表界面
 */
open class VipProjectEntrustFragment :
    BaseMvpFragment<VipProjectEntrustContract.View, VipProjectEntrustContract.Presenter>(),
    VipProjectEntrustContract.View {
    var emptyNullView: View? = null
    /**
     * Next page to request, starting at 1; it rises by one after each reply that is not an empty
     * first page, so after a 15-row first page the next load-more asks for page 2.
     */
    var page = 1
    /**
     * List kind sent with every request; this class sends 1, and a subclass may change it before
     * requesting.
     */
    var type = 1
    /**
     * Copy of the adapter's rows, added in the same order, which the click handler indexes by
     * position.
     */
    var dataList: ArrayList<PageBase> = ArrayList()

    var vipProjectEntrustAdapter = VipProjectEntrustAdapter(Date())

    override fun createPresenter(): VipProjectEntrustContract.Presenter {
        return VipProjectEntrustPresenter()
    }

    override fun initView(view: View) {
        super.initView(view)
        setRecycleView(projectentrust_recycler)
        // Inflated against the recycler's parent for its layout params but not attached; it is
        // shown only when the first page comes back empty.
        emptyNullView = layoutInflater
            .inflate(R.layout.layout_no_message_view, recycleView?.parent as ViewGroup, false)
        projectentrust_recycler.layoutManager = LinearLayoutManager(activity)
        project_entrust_smartrefresh.autoRefresh()//第一次进入触发自动刷新
        project_entrust_smartrefresh.setOnRefreshListener {
            page = 1
            startRequestEntrust()
        }
        project_entrust_smartrefresh.setOnLoadMoreListener {
            startRequestEntrust()
        }
    }

    open fun startRequestEntrust() {
        // The adapter is set again before each request, and the page size is fixed at 15.
        projectentrust_recycler.adapter = vipProjectEntrustAdapter
        mPresenter?.requestEntrust(page, 15, type)
    }

    override fun onClickListener() {
        // position indexes dataList, so dataList must stay in step with the adapter's data.
        vipProjectEntrustAdapter.setOnItemClickListener { adapter, view, position ->

            ARouter.getInstance().build("/module_home/ui.activity.EamineProjectDetailsActivity")
                .withBoolean("isSave", false)
                .withBoolean("isPoint", false)
                .withString("title", dataList[position].projectName)
                .withString(
                    "projectId",
                    dataList[position].contentId.toString()
                )
                .navigation()
        }
    }

    override fun responseEntrust(data: ProjectEntrust) {
        // An empty first page shows the empty view, while an empty later page adds nothing and
        // still advances page.
        if (data.totalSize > 0 || page != 1) {
            if (page == 1) {
                dataList.clear()
                vipProjectEntrustAdapter.setNewData(data.list)
            } else {
                vipProjectEntrustAdapter.addData(data.list)
            }

            page += 1
            dataList.addAll(data.list)
            // Hands the adapter the current time after each loaded page, then redraws every row.
            vipProjectEntrustAdapter.reSetTimer(Date())
            vipProjectEntrustAdapter.notifyDataSetChanged()
        } else {
            dataList.clear()
            vipProjectEntrustAdapter.setNewData(dataList)
            vipProjectEntrustAdapter.emptyView = emptyNullView
        }
        // Both calls run on every reply, so the indicator stops whichever of refresh or load-more
        // started the request.
        project_entrust_smartrefresh.finishLoadMore()
        project_entrust_smartrefresh.finishRefresh()
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        vipProjectEntrustAdapter.emptyView = emptyView
        project_entrust_smartrefresh.finishLoadMore()
        project_entrust_smartrefresh.finishRefresh()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_project_entrust

    }

    override fun responseProCollect(data: VipCollect) {

    }

    override fun onDestroy() {
        // The adapter's timers are stopped before the base class tears down the fragment.
        vipProjectEntrustAdapter.cancelAllTimers()
        vipProjectEntrustAdapter.removeTimer()
        super.onDestroy()
    }

}
