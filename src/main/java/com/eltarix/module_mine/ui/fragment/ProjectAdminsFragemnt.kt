/*
 * Shows the projects the user follows as a paged, pull-to-refresh list, requesting 15 items per
 * page from the presenter. Refresh sets page back to 1, and load-more reuses the page that the
 * last response already advanced. responseProjectFollow replaces or appends adapter rows and keeps
 * dataList in step, so that clicks can read a projectId by position. initData and
 * startRequestProjectAdmins are open, so a subclass can change the first load and the request.
 */
package com.eltarix.module_mine.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.base.baseknife.BaseMvpFragment
import com.eltarix.common_base.bean.ProFollowBean
import com.eltarix.common_base.bean.ProjectFollow
import com.eltarix.common_base.bean.ProjectLinkman
import com.eltarix.module_mine.R
import com.eltarix.module_mine.ui.adapter.ProjectAdminsAdapter
import com.eltarix.module_mine.ui.mvp.ProjectAdminsContract
import com.eltarix.module_mine.ui.mvp.ProjectAdminsPresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 展示项目管理员 的数据
 */
open class ProjectAdminsFragemnt :
    BaseMvpFragment<ProjectAdminsContract.View, ProjectAdminsContract.Presenter>(),
    ProjectAdminsContract.View {

    /**
     * Next page to request; a first page, then a second, leaves it at 3.
     */
    var page = 1
    /**
     * Created when the fragment is built, so it is never null and needs no ?. calls.
     */
    var projectAdminsAdapter: ProjectAdminsAdapter = ProjectAdminsAdapter()
    var emptyNullView: View? = null
    /**
     * Holds the same rows as the adapter; onClickListener indexes it by adapter position.
     */
    val dataList = arrayListOf<ProFollowBean>()
    override fun createPresenter(): ProjectAdminsContract.Presenter {
        return ProjectAdminsPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_projectadmins
    }

    override fun initView(view: View) {
        super.initView(view)

        recycleView = view.findViewById(R.id.projectadmins_recycler)
        emptyNullView = layoutInflater.inflate(
            R.layout.layout_no_message_view,
            recycleView?.parent as ViewGroup,
            false
        )
        // initData reads view!!, which is only set once onCreateView has returned; its request is
        // the page's first load.
        initData()
        view.findViewById<RecyclerView>(R.id.projectadmins_recycler).layoutManager =
            LinearLayoutManager(activity)

        view.findViewById<SmartRefreshLayout>(R.id.projectadmins_smartrefresh).setOnRefreshListener {
            page = 1
            startRequestProjectAdmins()
        }

        view.findViewById<SmartRefreshLayout>(R.id.projectadmins_smartrefresh).setOnLoadMoreListener {
            startRequestProjectAdmins()
        }


    }

    /**
     * Sends the first request and then attaches the adapter; an override must still set the
     * adapter, or the list stays empty.
     */
    open fun initData() {
        startRequestProjectAdmins()
        view!!.findViewById<RecyclerView>(R.id.projectadmins_recycler).adapter = projectAdminsAdapter
    }

    open fun startRequestProjectAdmins() {
        // Requests the current page with a fixed size of 15.
        mPresenter?.startRequestProjectAdmins(page, 15)
    }

    override fun onClickListener() {
        // Opens the project page with the row's projectId as a string and isSave set to false.
        projectAdminsAdapter.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/module_home/ui.activity.NativeProjectActivity")
                .withBoolean("isSave", false)
                .withString("projectId",dataList[position].projectId.toString())
                .navigation()
        }
    }

    /**
     * 获取跟进的项目列表
     */
    override fun responseProjectFollow(data: ProjectFollow?) {

        // A null response leaves the list and page unchanged, but the animations below are still
        // stopped.
        data?.let {
            // An empty first page clears the rows and shows the placeholder; on later pages, rows
            // are appended and page rises even if the list is empty.
            if (it.totalSize <= 0 && page == 1) {
                dataList.clear()
                projectAdminsAdapter.setNewData(dataList)
                projectAdminsAdapter.emptyView = emptyNullView
            } else {
                if (page == 1) {
                    dataList.clear()
                    projectAdminsAdapter.setNewData(it.list)
                } else {
                    projectAdminsAdapter.addData(it.list)
                }
                dataList.addAll(it.list)
                page++
            }
        }

        view!!.findViewById<SmartRefreshLayout>(R.id.projectadmins_smartrefresh).finishLoadMore()
        view!!.findViewById<SmartRefreshLayout>(R.id.projectadmins_smartrefresh).finishRefresh()
    }

    /**
     * This screen does not use linkman responses.
     */
    override fun responseProLinkman(data: ProjectLinkman) {
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        // Shows the base class's emptyView rather than the no-message placeholder.
        projectAdminsAdapter.emptyView = emptyView
        view!!.findViewById<SmartRefreshLayout>(R.id.projectadmins_smartrefresh).finishLoadMore()
        view!!.findViewById<SmartRefreshLayout>(R.id.projectadmins_smartrefresh).finishRefresh()

    }
}
