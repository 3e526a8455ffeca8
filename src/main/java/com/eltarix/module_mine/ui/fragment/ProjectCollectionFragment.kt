/*
 * Shows the user's collected projects in a paged list with three category tabs, pull-to-refresh
 * and load-more. The refresh listener, the load-more listener, a tab change and the
 * DIS_COLLECT_TENDER event all lead to startRequestCollection, which asks the presenter for 15
 * items of the current page and inforType. The presenter answers through responseProjectCollect or
 * showError. Both stop the refresh layout; a successful response also advances page. listData
 * mirrors the adapter rows, so a tapped position can be turned into the projectId passed to the
 * detail screen chosen by inforType.
 */
package com.eltarix.module_mine.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.base.baseknife.BaseMvpFragment
import com.eltarix.common_base.bean.CollectProject
import com.eltarix.common_base.bean.projectCollectBean
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.util.RecycleSetTop
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.module_mine.R
import com.eltarix.module_mine.ui.adapter.ProjectCollectAdapter
import com.eltarix.module_mine.ui.mvp.ProjectCollectContract
import com.eltarix.module_mine.ui.mvp.ProjectCollectPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_projectcollection.*

/**
 * function: 收藏项目
 */
class ProjectCollectionFragment :
    BaseMvpFragment<ProjectCollectContract.View, ProjectCollectContract.Presenter>(),
    ProjectCollectContract.View {
    // Inflated with the list's parent for layout params but not attached, and given to the adapter
    // as the empty view only when the first page reports no results.
    var emptyNullView: View? = null
    // Next page to request, starting at 1; it is reset to 1 for a fresh load and advanced only
    // after a successful response, so once page 1 arrives it holds 2 for the next load-more.
    var page: Int = 1

    // Mirrors the rows shown in the adapter so a click position can be mapped back to its
    // contentid.
    var listData = arrayListOf<projectCollectBean>()
    // Category sent with each request and used to pick the detail screen; the radio tabs set it to
    // 2, 4 or 3, and 2 matches the first tab.
    var inforType = 2
    private var projectCollectionAdapter: ProjectCollectAdapter? = null

    override fun createPresenter(): ProjectCollectContract.Presenter {
        return ProjectCollectPresenter()
    }

    override fun initView(view: View) {
        super.initView(view)
        //设置数据
        recycleView = project_collection_recycle
        emptyNullView = layoutInflater.inflate(
            R.layout.layout_no_message_view,
            project_collection_recycle.parent as ViewGroup,
            false
        )
        RecycleSetTop.recycleViewSetTop(project_collection_recycle, stick_but)
        // Starts a refresh; the refresh listener registered below resets page to 1 and performs
        // the request.
        projectSearchRefreshLayout.autoRefresh()
        projectCollectionAdapter = ProjectCollectAdapter()
        project_collection_recycle.layoutManager = LinearLayoutManager(activity)
        project_collection_recycle.adapter = projectCollectionAdapter
        //添加刷新
        projectSearchRefreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A pull-down always restarts from the first page, so the response replaces the
                // list rather than appending.
                page = 1
                startRequestCollection()

            }

        })
        //添加加载更多
        projectSearchRefreshLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more keeps page as it is, since it already points past the last loaded
                // page.
                startRequestCollection()
            }

        })
    }

    override fun onClickListener() {
        //item click
        projectCollectionAdapter?.setOnItemClickListener { adapter, view, position ->
            if(inforType != 4 && inforType  != 3){
                ARouter.getInstance().build("/module_home/ui.activity.NativeProjectActivity")
                    .withBoolean("isSave",false)
                    .withString("projectId",listData[position].contentid.toString()).navigation()
            }else{
                ARouter.getInstance().build("/module_home/ui.activity.NativeEamineProjectDetailsActivity")
                    .withBoolean("isSave",false)
                    .withString("projectId",listData[position].contentid.toString()).navigation()
            }
        }
        // Checked before the change listener is attached, so this initial selection does not start
        // a second refresh.
        rg_title.check(R.id.tender_radio)
        //add listener
        rg_title?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, rbId: Int) {
                var radioButton = group.findViewById<View>(rbId)
                var index: Int = group.indexOfChild(radioButton)
                // Tab index 0 gives type 2, index 1 gives 4 and index 2 gives 3; any other index
                // leaves inforType unchanged.
                when (index) {
                    0 -> inforType = 2
                    1 -> inforType = 4
                    2 -> inforType = 3
                }
                // Reloads for the new type through the refresh listener, which also resets page to
                // 1.
                projectSearchRefreshLayout.autoRefresh()
            }

        })
    }

    override fun responseProjectCollect(data: CollectProject) {
        // An empty first page clears the list and shows the empty view; a zero total on a later
        // page falls through to the append branch.
        if (data.total <= 0 && page == 1) {
            projectCollectionAdapter?.setEmptyView(emptyNullView)
            listData.clear()
            projectCollectionAdapter?.setNewData(listData)
        } else {
            if (page == 1) {
                listData.clear()
                // Page 1 replaces the adapter contents and later pages append; page then advances,
                // so after page 2 arrives the next load-more requests page 3.
                projectCollectionAdapter?.setNewData(data.data)
            } else {
                projectCollectionAdapter?.addData(data.data)
            }
            page++
            listData.addAll(data.data)
        }
        //刷新结束
        projectSearchRefreshLayout.finishLoadMore()
        // Both are called because either a refresh or a load-more may have started the request,
        // and the matching indicator must stop.
        projectSearchRefreshLayout.finishRefresh()
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        // Uses the inherited emptyView rather than emptyNullView; page is not advanced, so the
        // next load-more asks for the same page again.
        projectCollectionAdapter?.setEmptyView(emptyView)
        //刷新结束
        projectSearchRefreshLayout.finishLoadMore()
        projectSearchRefreshLayout?.finishRefresh()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_projectcollection
    }

    // The !! throws if there is no user info or no userId when a request is made.
    private fun startRequestCollection() {
        //请求接口
        mPresenter?.requestProjectCollect(
            page, 15, inforType,
            UserInfoManager.getInstance().getUserInfor()?.userId!!
        )
    }

    /**
     * 此页面有使用EventBus
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * 用于eventBus传递
     *
     */
    override fun getEventMessage(eventMessage: EventMessageBean) {
        super.getEventMessage(eventMessage)
        // Another screen posting DIS_COLLECT_TENDER makes this list reload from page 1 directly,
        // without the refresh animation.
        if (eventMessage.tag == "DIS_COLLECT_TENDER") {
            page = 1
            startRequestCollection()
        }
    }

}
