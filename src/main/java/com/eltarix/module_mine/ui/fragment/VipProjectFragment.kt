/*
 * Reuses the entrust list screen for a second list kind: requests go out with type 2 and fill a
 * separate VipProjectAdapter. Item clicks open a different project screen and pass only the save
 * flag and the id. Paging, dataList and refresh handling match the parent, but no time is handed
 * to this adapter.
 */
package com.eltarix.module_mine.ui.fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.bean.ProjectEntrust
import com.eltarix.module_mine.ui.adapter.VipProjectAdapter
import kotlinx.android.synthetic.main.fragment_project_entrust.*

/**
 * description ：VIP项目列表界面
 */
class VipProjectFragment : VipProjectEntrustFragment() {
    val vipProjectAdapter = VipProjectAdapter()
    override fun startRequestEntrust() {

        projectentrust_recycler.adapter = vipProjectAdapter
        // type is set to 2 on every request, before the presenter call reads it.
        type = 2
        mPresenter?.requestEntrust(page, 15, type)
    }

    override fun onClickListener() {
        // Rows come from dataList by position, and responseEntrust keeps dataList in this
        // adapter's order.
        vipProjectAdapter.setOnItemClickListener { adapter, view, position ->
            ARouter.getInstance().build("/module_home/ui.activity.NativeProjectActivity")
                .withBoolean("isSave", false)
                .withString("projectId", dataList[position].contentId.toString())
                .navigation()
        }
    }

    override fun responseEntrust(data: ProjectEntrust) {
        if (data.totalSize > 0 || page != 1) {
            if (page == 1) {
                dataList.clear()
                vipProjectAdapter.setNewData(data.list)
            } else {
                vipProjectAdapter.addData(data.list)
            }
            page += 1
            dataList.addAll(data.list)
        } else {
            dataList.clear()
            vipProjectAdapter.setNewData(dataList)
            vipProjectAdapter.emptyView = emptyNullView
        }
        project_entrust_smartrefresh.finishLoadMore()
        project_entrust_smartrefresh.finishRefresh()
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        // The empty view is set on this class's adapter, because the parent's handler sets it only
        // on the parent's own adapter.
        vipProjectAdapter.emptyView = emptyView
        project_entrust_smartrefresh.finishLoadMore()
        project_entrust_smartrefresh.finishRefresh()
    }

}
