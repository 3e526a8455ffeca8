/*
 * Shows the latest-winning-bids list by reusing TenderPurchaseActivity's list screen, adapter and
 * paging fields. initData wires the search bar, the list and a TabNewestTenderAdapter filter bar.
 * A confirmed filter stores addressId or timeId, resets lastInfoCount and starts the refresh
 * layout's auto refresh. requestDataList sends the current page, timeId, addressId and
 * lastInfoCount to the presenter. Taps log a Umeng event and open the details screen for the
 * tapped item.
 */
package com.eltarix.module_home.ui.activity

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.custom.CustomTitleLayout
import com.eltarix.common_base.ui.tabcheck.OnTabSureCallBack
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.TabNewestTenderAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent

/**
 * 最新中标
 */
class NewestTenderActivity : TenderPurchaseActivity() {

    override fun initData() {
        findViewById<ConstraintLayout>(R.id.search_view).setOnClickListener {
            gotoIntentNewSearch("最新中标")
        }
        // tenderPurchaseAdapter comes from the parent class, so this list shares its data
        // handling.
        findViewById<RecyclerView>(R.id.national_pro_recycle).adapter = tenderPurchaseAdapter
        val adapter = TabNewestTenderAdapter(this)
        findViewById<CustomTitleLayout>(R.id.tab_check_view).setAdapter(adapter)
        adapter.setItemClickListener(object : OnTabSureCallBack {
            override fun setTabTxt(map: HashMap<String, Any>) {
                // The "position" entry must be an Int, or the cast throws. Values other than 0 and
                // 1 change no filter but still reset and refresh.
                when (map["position"] as Int) {
                    0 -> {
                        MobclickAgent.onEvent(this@NewestTenderActivity,"tender_list_area_confirm", "最新中标")
                        // For position 0, the map must carry "addressId" and "addressTxt" as
                        // Strings.
                        addressId = map["addressId"] as String
                        findViewById<CustomTitleLayout>(R.id.tab_check_view).run {
                            setTabTxt(map["position"] as Int, map["addressTxt"] as String)
                            closeMenu()
                        }
                    }
                    1 -> {
                        MobclickAgent.onEvent(this@NewestTenderActivity,"tender_list_time_confirm", "最新中标")
                        // For position 1, "timeId" must be an Int and "timeTxt" a String.
                        timeId = map["timeId"] as Int
                        findViewById<CustomTitleLayout>(R.id.tab_check_view).run {
                            setTabTxt(map["position"] as Int, map["timeTxt"] as String)
                            closeMenu()
                        }
                    }
                }
                // lastInfoCount is cleared on every filter change so the next request starts from
                // zero, and the auto refresh then reloads the list.
                lastInfoCount = 0
                findViewById<SmartRefreshLayout>(R.id.smart_refresh).autoRefresh()
            }

        })
        findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.title_txt).text = "最新中标"
    }

    override fun requestDataList() {
        // The literal 15 and "3" are passed unchanged on every call, while the page and filter
        // values come from the fields set above.
        mPresenter?.requestTenderList(15, page, timeId, addressId, "3", lastInfoCount)
    }

    override fun gotoIntentNewSearch(name: String) {
        // Navigates by the ARouter path string, and the "name" extra is always an empty string.
        ARouter.getInstance().build("/module_home/ui.activity.SearchActivity").withString("name", "").navigation()

    }

    /**
     * Called by the parent on item clicks to record the tap under the "最新中标" label.
     */
    override fun umclick() {
        MobclickAgent.onEvent(
                this@NewestTenderActivity,
                "tender_list_click",
                "最新中标"
        )
        Log.e("TAG", "执行的是最新中标的")
    }

    override fun startIntentDetails(position: Int) {
        // position must be a valid index into tenderDataList, or the lookup throws. The chosen
        // item is passed as a Serializable, with isSave set to true.
        ARouter.getInstance().build("/module_home/ui.activity.NativeProjectDetailsActivtiy")
                .withBoolean("isSave",true)
            .withSerializable("itemBean", tenderDataList[position])
            .navigation()
    }
}
