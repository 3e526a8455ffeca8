/*
 * Shows a paged list of tracked projects in a pull-to-refresh list, with an empty view that links
 * to the project list when nothing is tracked. Refresh and load-more both go through
 * startRequestCollection to the presenter, and responseProjectTrack fills the adapter and listData
 * together. Toggling collection calls the presenter, and the matching response updates the row.
 * The collect, delete and event-bus handlers all act on the row stored in collectPosition by the
 * latest click, so that index must be set before any of them runs.
 */
package com.eltarix.module_mine.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.base.baseknife.BaseMvpFragment
import com.eltarix.common_base.bean.ProjectResDataBean
import com.eltarix.common_base.bean.ProjectTrack
import com.eltarix.common_base.bean.TrackItem
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.ui.adapter.NationalProjectAdapter
import com.eltarix.common_base.util.RecycleSetTop
import com.eltarix.common_base.util.TitleBarUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_mine.R
import com.eltarix.module_mine.ui.mvp.ProjectTrackingContract
import com.eltarix.module_mine.ui.mvp.ProjectTrackingPresenter
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_projecttrackingactivity.*

/**
 * @功能描述:    项目追踪
 */
open class ProjectTrackingFragment : BaseMvpFragment<ProjectTrackingContract.View,
        ProjectTrackingContract.Presenter>(), ProjectTrackingContract.View {
    // Single adapter set in initData; its rows match listData index for index.
    private val nationalProjectAdapter = NationalProjectAdapter()
    override fun attachLayoutRes(): Int {
        return R.layout.activity_projecttrackingactivity
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun createPresenter(): ProjectTrackingContract.Presenter {
        return ProjectTrackingPresenter()
    }

    // Next page to request: refresh resets it to 1, and it only advances after a non-null result,
    // e.g. after page 1 loads it becomes 2, so load-more asks for page 2.
    var page = 1
    // Local copy of the adapter rows, indexed by the positions that click callbacks pass in.
    var listData = arrayListOf<ProjectResDataBean>()
    // Row touched by the last collect or item click; later responses and events write to this
    // index.
    var collectPosition = 0
    var emptyNullView: View? = null
    // True when the last toggle asked to collect, false when it asked to remove.
    var isCollect = false
    override fun initView(view: View) {
        super.initView(view)
        recycleView = track_collection_recycle
        TitleBarUtils.setStatusTextColor(false, activity!!)
        // Inflated against the list's parent for layout params but not attached; it is only shown
        // when set as the adapter's empty view.
        emptyNullView = layoutInflater.inflate(
            R.layout.layout_empty_view,
            (track_collection_recycle as RecyclerView).parent as ViewGroup,
            false
        )
        track_collection_recycle.layoutManager = LinearLayoutManager(activity)
        trackSearchRefreshLayout.autoRefresh()
        RecycleSetTop.recycleViewSetTop(track_collection_recycle, stick_but)
        // Resetting page to 1 makes responseProjectTrack replace the list rather than append.
        trackSearchRefreshLayout.setOnRefreshListener {
            page = 1
            startRequestCollection()
        }
        // Leaves page as is, since responseProjectTrack already advanced it after the last load.
        trackSearchRefreshLayout.setOnLoadMoreListener {
            startRequestCollection()
        }
        initData()
    }

    // Open so subclasses can supply their own empty-view text; it also attaches the adapter, which
    // later responses rely on.
    open fun initData() {
        emptyNullView?.findViewById<TextView>(R.id.textOne)?.text = "暂无追踪信息"
        emptyNullView?.findViewById<TextView>(R.id.textTwo)?.text = "项目被收藏后，我们会帮您实时追踪项目进展"
        emptyNullView?.findViewById<TextView>(R.id.lookMore)?.text = "去收藏"
        track_collection_recycle.adapter = nationalProjectAdapter
        nationalProjectAdapter.setNewMessage(true)
    }

    override fun onClickListener() {
        emptyNullView?.findViewById<TextView>(R.id.lookMore)?.let {
            it.clickDelay {
                ARouter.getInstance().build("/module_home/ui.activity.NationalProjectActivity")
                    .navigation()
            }
        }

        nationalProjectAdapter.setOnCollectListener(object : NationalProjectAdapter.setOnCollectListener {
            // A status of 1 means the project is already collected, so the tap removes it; any
            // other value collects it.
            override fun setOnCollect(projectId: String, position: Int, isColloet: Int) {
                collectPosition = position
                if (isColloet == 1) {
                    isCollect = false
                    mPresenter?.requestDeleteCollectData(projectId)
                } else {
                    isCollect = true
                    mPresenter?.requestCollectData(projectId)
                }

            }
        })

        // Marks the row read and clears its new-trace flag locally before opening the detail page
        // with that row's bean.
        nationalProjectAdapter.setOnItemClickListener { adapter, view, position ->
            collectPosition = position
            listData[position].readContent = true
            listData[position].newTraceStatus = 0
            nationalProjectAdapter.notifyItemChanged(position)

            ARouter.getInstance().build("/module_home/ui.activity.NativeProjectActivity")
                .withBoolean("isSave", true)
                .withSerializable("itemBean", listData[position])
                .navigation()
        }
    }


    open fun startRequestCollection() {
        // Page size is fixed at 15.
        mPresenter?.requestProjectTrack(page, 15)
    }

    override fun responseTraceList(data: List<TrackItem>) {

    }
    override fun responseCollectData(data: Int) {
        listData[collectPosition].collectionStatus = 1
        activity?.let { showContentToast(it, "收藏成功!") }
        MobclickAgent.onEvent(activity, "collect_project", "卡片")
        nationalProjectAdapter.notifyDataSetChanged()
    }

    override fun responseDeleteCollectData(data: Int) {
        listData[collectPosition].collectionStatus = 0
        activity?.let { showContentToast(it, "取消收藏!") }
        nationalProjectAdapter.notifyDataSetChanged()
    }

    // With no data on page 1 the list is cleared and the empty view shown. With data, page 1
    // replaces and later pages append, then page advances. With no data on a later page, only the
    // loading indicators stop.
    override fun responseProjectTrack(data: ProjectTrack) {
        if (data.projectResData == null && page == 1) {
            listData.clear()
            nationalProjectAdapter.setNewData(listData)
            nationalProjectAdapter.emptyView = emptyNullView
        } else if (data.projectResData != null) {
            if (page == 1) {
                listData.clear()
                nationalProjectAdapter.setNewData(data.projectResData)
            } else {
                nationalProjectAdapter.addData(data.projectResData)
            }
            // Runs for both branches so listData stays in step with the adapter.
            listData.addAll(data.projectResData)
            page++
        }
        // Both indicators are stopped because the response does not track whether refresh or
        // load-more started it.
        trackSearchRefreshLayout.finishLoadMore()
        trackSearchRefreshLayout.finishRefresh()
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        // On failure the adapter shows the base class's empty view instead of the "no tracking"
        // one.
        nationalProjectAdapter.emptyView = emptyView
        trackSearchRefreshLayout.finishLoadMore()
        trackSearchRefreshLayout.finishRefresh()
    }

    override fun getEventMessage(eventMessage: EventMessageBean) {
        super.getEventMessage(eventMessage)
        // Applies a collect or remove result sent from elsewhere to the row stored in
        // collectPosition: true sets status 1, false sets 0.
        if (eventMessage.tag == "DIS_COLLECT_TENDER") {
            if (eventMessage.messageBool) {
                listData[collectPosition].collectionStatus = 1
            } else {
                listData[collectPosition].collectionStatus = 0
            }
            nationalProjectAdapter.notifyDataSetChanged()
        }
    }
}
