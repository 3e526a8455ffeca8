/*
 * Reuses the browsing-history screen to list derived records for the current user, fetched with
 * startDerivedRecord and filtered by inforType. The radio group sets inforType and triggers a
 * refresh. Item clicks open a detail screen chosen by the same inforType.
 */
package com.eltarix.module_mine.ui.fragment

import android.view.View
import android.widget.RadioGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.module_mine.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class DerivedRecordFragment : BrowsingHistoryFragment() {

    override fun initView(view: View) {
        super.initView(view)
        // Set after super.initView so this screen starts at type 3, which matches the first radio
        // button.
        inforType = 3
    }

    override fun startRequestbrowhistory() {
        // Requests 15 rows per page. The user's userId is asserted non-null.
        mPresenter?.startDerivedRecord(page, 15, inforType, UserInfoManager.getInstance().userInfor?.userId!!)
    }

    override fun onClickListener() {
        // Routes by the current inforType: 2 opens NativeProjectActivity, 3 opens the project
        // details screen, and 1 or any other value opens the examine details screen. The contentId
        // comes from listData[position].
        browsingHistoryAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            when (inforType) {
                2 ->
                    ARouter.getInstance().build("/module_home/ui.activity.NativeProjectActivity").withBoolean("isSave", false)
                            .withString("projectId", "" + listData[position].contentId.toString()).navigation()
                3 ->
                    ARouter.getInstance().build("/module_home/ui.activity.NativeProjectDetailsActivtiy")
                            .withBoolean("isSave", false)
                            .withString("projectId", "" + listData[position].contentId.toString()).navigation()
                1 ->
                    ARouter.getInstance().build("/module_home/ui.activity.NativeEamineProjectDetailsActivity")
                            .withBoolean("isSave", false)
                            .withString("projectId", "" + listData[position].contentId).navigation()
                else ->
                    ARouter.getInstance().build("/module_home/ui.activity.NativeEamineProjectDetailsActivity")
                            .withBoolean("isSave", false)
                            .withString("projectId", "" + listData[position].contentId).navigation()
            }
        }
        requireView().findViewById<RadioGroup>(R.id.rg_title).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                val radioButton = group!!.findViewById<View>(checkedId)
                val index = group.indexOfChild(radioButton)
                // Radio indexes map in reverse: 0 to 3, 1 to 2, 2 to 1. Example: checking the
                // second button sets inforType 2, so later clicks open NativeProjectActivity.
                when (index) {
                    0 ->
                        inforType = 3
                    1 ->
                        inforType = 2
                    2 ->
                        inforType = 1
                }
                // Reloads the list so its rows match the newly chosen inforType.
                requireView().findViewById<SmartRefreshLayout>(R.id.browsinghistory_smartrefresh).autoRefresh()
            }
        })
    }
}
