/*
 * Reuses the tender list screen from TenderPurchaseActivity for the free-tender feed and overrides
 * only its setup, request, click and response hooks. initData hides the search bar and wires a
 * two-tab filter for area and type. The filter's confirm callback stores addressId or typeId,
 * resets lastInfoCount and starts a refresh. The refresh leads to requestDataList, which asks the
 * presenter for pages of 15 with the current filters. responseTenderFreeSearch then replaces or
 * appends rows, advances page and ends the loading states. Analytics events carry the free-tender
 * label.
 */
package com.eltarix.module_home.ui.activity

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.bean.CompanyMessage
import com.eltarix.common_base.bean.ImplementaionBean
import com.eltarix.common_base.custom.CustomTitleLayout
import com.eltarix.common_base.custom.UpdateNumber
import com.eltarix.common_base.ui.tabcheck.OnTabSureCallBack
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.TabFreeTenderAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import java.io.Serializable

class FreeTenderActivity : TenderPurchaseActivity() {

    override fun initData() {
        findViewById<ConstraintLayout>(R.id.search_view).visibility = View.GONE
        findViewById<RecyclerView>(R.id.national_pro_recycle).adapter = tenderPurchaseAdapter
        // 搜索筛选
        val freeTenderAdapter = TabFreeTenderAdapter(this)
        findViewById<CustomTitleLayout>(R.id.tab_check_view).setAdapter(freeTenderAdapter)
        freeTenderAdapter.setItemClickListener(object : OnTabSureCallBack {
            override fun setTabTxt(map: HashMap<String, Any>) {
                // The map's position key picks the tab. Position 0 carries addressId and
                // addressTxt, and position 1 carries inforTypeId and inforType. The casts throw if
                // a key is missing or has another type. Any other position changes no filter but
                // still refreshes.
                when (map["position"] as Int) {
                    0 -> {
                        MobclickAgent.onEvent(this@FreeTenderActivity, "tender_list_area_confirm", "免费招标")
                        addressId = map["addressId"] as String
                        findViewById<CustomTitleLayout>(R.id.tab_check_view).setTabTxt(map["position"] as Int, map["addressTxt"] as String)
                        findViewById<CustomTitleLayout>(R.id.tab_check_view).closeMenu()
                    }
                    1 -> {
                        MobclickAgent.onEvent(this@FreeTenderActivity, "tender_list_type_confirm", "免费招标")
                        typeId = (map["inforTypeId"]) as String
                        findViewById<CustomTitleLayout>(R.id.tab_check_view).setTabTxt(map["position"] as Int, map["inforType"] as String)
                        findViewById<CustomTitleLayout>(R.id.tab_check_view).closeMenu()
                    }
                }

                // Resetting lastInfoCount means the first request after a filter change sends 0
                // rather than the count left from the previous filter.
                lastInfoCount = 0
                findViewById<SmartRefreshLayout>(R.id.smart_refresh).autoRefresh()
            }

        })
        findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.title_txt).text = "免费招标"
    }

    override fun requestDataList() {
        // Page size is fixed at 15. lastInfoCount is the infoCount from the latest first-page
        // response, or 0 after a filter change.
        mPresenter?.requestTenderFreeList(15, page, addressId, typeId, lastInfoCount)
    }

    override fun umclick() {
        MobclickAgent.onEvent(this, "tender_list_click", "免费招标")
    }

    /**
     * position indexes tenderDataList, which must stay in step with the adapter's rows so the
     * detail screen gets the clicked item.
     */
    override fun startIntentDetails(position: Int) {
        ARouter.getInstance().build("/module_home/ui.activity.NativeProjectDetailsActivtiy")
            .withBoolean("isSave", true)
            .withSerializable("itemBean", tenderDataList[position] as Serializable)
            .navigation()
    }

    override fun responseTenderCompanySearch(data: CompanyMessage?) {
        TODO("Not yet implemented")
    }

    override fun responseTenderFreeSearch(data: ImplementaionBean) {
        // Status code 104011 on the first page clears the list, shows the empty view and leaves
        // page unchanged.
        if (data!!.statusInfo.code == 104011 && page == 1) {
            tenderDataList.clear()
            tenderPurchaseAdapter.setNewData(tenderDataList)
            tenderPurchaseAdapter.setEmptyView(emptyNullView)
        } else {
            if (page == 1) {
                lastInfoCount = data!!.infoCount
                // The update banner shows 0 when updateCount equals the count shown last time.
                // Otherwise it shows the new count and keeps it in flageLastcount. For example,
                // two first-page responses that both report 5 show 5 and then 0.
                if (data!!.updateCount == flageLastcount) {
                    UpdateNumber.isTextView(
                        findViewById<TextView>(R.id.update_number),
                        String.format(resources.getString(R.string.live_toast), 0)
                    )
                } else {
                    flageLastcount = data!!.updateCount
                    UpdateNumber.isTextView(
                        findViewById<TextView>(R.id.update_number),
                        String.format(resources.getString(R.string.live_toast), data!!.updateCount)
                    )
                }
                // The backing list is cleared here and refilled by the addAll below, so it holds
                // the same rows as the adapter.
                tenderDataList.clear()
                tenderPurchaseAdapter.setNewData(data!!.data)
            } else {
                tenderPurchaseAdapter.addData(data!!.data)
            }
            // page advances after every handled response, so the next load-more asks for the page
            // that follows.
            page++
            tenderDataList.addAll(data!!.data)
        }
        // Both finish calls run on every path, so the refresh layout never stays in its loading
        // state.
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
    }
}
