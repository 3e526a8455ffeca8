/*
 * Shows the user's project contacts, reusing the list, the refresh layout, the page counter and
 * the presenter inherited from ProjectAdminsFragemnt while substituting its own adapter and
 * request. Each request fetches 15 contacts. responseProLinkman replaces the rows on page 1,
 * appends them on later pages and advances page, and listLinkmanData keeps a copy so a tapped
 * contact can be sent to LinkmanDetailsActivity. Results and errors both stop the shared refresh
 * layout, and a REFRESH_LINKMAN event triggers a refresh on it.
 */
package com.eltarix.module_mine.ui.fragment

import android.content.Intent
import android.util.Log

import androidx.recyclerview.widget.RecyclerView

import com.eltarix.common_base.bean.ProLinkmanBean
import com.eltarix.common_base.bean.ProjectLinkman
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.module_mine.R
import com.eltarix.module_mine.ui.activity.LinkmanDetailsActivity
import com.eltarix.module_mine.ui.adapter.ProjectLinkmanAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.io.Serializable

/**
 * function: 项目联系人
 */
class ProjectLinkmanFragment : ProjectAdminsFragemnt() {


    var projectLinkmanAdapter = ProjectLinkmanAdapter()
    /**
     * Kept in step with the adapter rows so the click handler can read the contact at the tapped
     * position.
     */
    var listLinkmanData = ArrayList<ProLinkmanBean>()

    override fun initData() {
        // Loads the first batch as soon as data initialisation runs, using the current page value.
        startRequestProjectAdmins()
    }

    override fun startRequestProjectAdmins() {
        mPresenter?.startRequestLinkman(page, 15)
        // The adapter is bound again on every request; view!! throws if the fragment has no view
        // at that moment.
        view!!.findViewById<RecyclerView>(R.id.projectadmins_recycler).adapter = projectLinkmanAdapter
    }

    override fun onClickListener() {
        //点击进入详情
        projectLinkmanAdapter.setOnItemClickListener { adapter, view, position ->
            val  intent = Intent(activity, LinkmanDetailsActivity::class.java)
            // The contact is cast to Serializable so the whole object can travel as an Intent
            // extra.
            intent.putExtra("linkmanData",listLinkmanData[position] as Serializable)
            startActivity(intent)
        }
    }

    override fun responseProLinkman(data: ProjectLinkman) {
        super.responseProLinkman(data)
        Log.e("LinkmanLog", "目前的page" + page)
        // A totalSize of 0 on page 1 shows the empty view. Otherwise page 1 replaces the rows,
        // later pages append, and page advances for the next load.
        if (data.totalSize == 0 && page == 1) {
            listLinkmanData.clear()
            projectLinkmanAdapter.setNewData(listLinkmanData)
            projectLinkmanAdapter.setEmptyView(emptyNullView)
        } else {
            if (page == 1) {
                listLinkmanData.clear()
                projectLinkmanAdapter.setNewData(data.list)
            } else {
                projectLinkmanAdapter.addData(data.list)
            }
            page++
            listLinkmanData.addAll(data.list)
        }
        //刷新结束
        view!!.findViewById<SmartRefreshLayout>(R.id.projectadmins_smartrefresh).finishLoadMore()
        view!!.findViewById<SmartRefreshLayout>(R.id.projectadmins_smartrefresh).finishRefresh()
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        // Shows the inherited emptyView and leaves page unchanged, so a retry requests the same
        // page.
        projectLinkmanAdapter.setEmptyView(emptyView)
        //刷新结束
        view!!.findViewById<SmartRefreshLayout>(R.id.projectadmins_smartrefresh).finishLoadMore()
        view!!.findViewById<SmartRefreshLayout>(R.id.projectadmins_smartrefresh).finishRefresh()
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
        if(eventMessage.tag == "REFRESH_LINKMAN"){
            // Triggers a refresh on the shared layout instead of calling the request directly, so
            // the reload goes through the layout's own refresh handling.
            view!!.findViewById<SmartRefreshLayout>(R.id.projectadmins_smartrefresh).autoRefresh()
        }
    }
}
