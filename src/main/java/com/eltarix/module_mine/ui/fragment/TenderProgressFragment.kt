/*
 * Reuses the ProjectTrackingFragment screen to show tender progress items as one unpaged list.
 * startRequestCollection calls requestTrackList, and responseTraceList replaces all rows at once.
 * tenderProgressList holds the same items as the adapter. Tapping a row logs an event, marks that
 * item as read, opens the project details and redraws the list.
 */
package com.eltarix.module_mine.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.bean.TrackItem
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.module_mine.R
import com.eltarix.module_mine.ui.adapter.TenderProgressAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class TenderProgressFragment : ProjectTrackingFragment() {

    override fun initView(view: View) {
        super.initView(view)
        // Load-more is turned off because the whole list comes in a single response.
        getView()!!.findViewById<SmartRefreshLayout>(R.id.trackSearchRefreshLayout).setEnableLoadMore(false)
    }

    override fun initData() {
        (emptyNullView?.findViewById(R.id.textOne) as TextView?)?.text = "暂无进度跟踪"
        (emptyNullView?.findViewById(R.id.textTwo) as TextView?)?.text = "可在招标信息详情页中添加跟踪"
        (emptyNullView?.findViewById(R.id.lookMore) as TextView?)?.visibility = View.GONE
        // Replaces the adapter set by the parent class, so this fragment's adapter shows the rows.
        getView()!!.findViewById<RecyclerView>(R.id.track_collection_recycle).adapter = tenderProgressAdapter
    }

    private var tenderProgressList: ArrayList<TrackItem> = ArrayList()
    val tenderProgressAdapter = TenderProgressAdapter()
    override fun onClickListener() {
        tenderProgressAdapter.setOnItemClickListener { adapter, view, position ->
            AllPowerfulUtil.getDatabasePoint(
                eventType = "2",
                eventId = "654"
            )
            // The list holds the same objects that were given to setNewData, so
            // notifyDataSetChanged shows these changes.
            tenderProgressList[position].readContent = true
            tenderProgressList[position].newTraceStatus = 0
            ARouter.getInstance()
                .build("/module_home/ui.activity.NativeProjectDetailsActivtiy")
                .withBoolean("isSave", false)
                .withString(
                    "projectId",
                    tenderProgressList[position].contentId.toString()
                )
                .navigation()
            tenderProgressAdapter.notifyDataSetChanged()
        }
    }

    override fun startRequestCollection() {
        mPresenter?.requestTrackList()
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        // Clears every child of the parent that holds emptyView before emptyNullView is set.
        if (emptyView?.parent != null) {
            (emptyView?.parent as ViewGroup).removeAllViews()
        }
        tenderProgressAdapter.emptyView = emptyNullView
        getView()!!.findViewById<SmartRefreshLayout>(R.id.trackSearchRefreshLayout).finishLoadMore()
        getView()!!.findViewById<SmartRefreshLayout>(R.id.trackSearchRefreshLayout).finishRefresh()
    }

    override fun responseTraceList(data: List<TrackItem>) {
        // Only the next line depends on this check; setNewData always runs, even with an empty
        // list.
        if (data.isEmpty())
            tenderProgressAdapter.emptyView = emptyNullView
        tenderProgressAdapter.setNewData(data)
        tenderProgressList.clear()
        tenderProgressList.addAll(data)
        // Only the refresh state is finished here, since load-more is disabled.
        getView()!!.findViewById<SmartRefreshLayout>(R.id.trackSearchRefreshLayout).finishRefresh()
    }
}
