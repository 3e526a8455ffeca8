/*
 * Specialises the inherited tender search screen: it seeds the filter fields, wires a three-tab
 * filter menu and renders paged results. A tab confirmation writes the shared fields addressId,
 * timeId, searchMode and filtermode, resets lastInfoCount and starts a refresh. requestDataList
 * sends those fields with page and keyText. responseTenderList then fills or extends the adapter,
 * mirrors rows into tenderDataList and advances page. flagAddress and flagTime hold the last
 * address and time sent, so a change to either clears the incremental count.
 */
package com.eltarix.module_home.ui.activity

import android.annotation.SuppressLint
import android.widget.TextView
import com.eltarix.common_base.bean.ImplementaionBean
import com.eltarix.common_base.custom.CustomTitleLayout
import com.eltarix.common_base.custom.UpdateNumber
import com.eltarix.common_base.ui.tabcheck.OnTabSureCallBack
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.TabSearchNewestTenderAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import com.xw.repo.XEditText
import java.util.HashMap

class SearchNewestTenderActivity : SearchTenderPurchaseActivity() {

    override fun initView() {
        // The defaults are set after super.initView(), so they replace any values assigned there.
        super.initView()
        filtermode = 0
        searchMode = 0
        timeId = 1
    }

    @SuppressLint("SetTextI18n")
    override fun setTabMessage() {
        val tabMenuAdapter = TabSearchNewestTenderAdapter(this)
        findViewById<CustomTitleLayout>(R.id.tab_check_view).setAdapter(tabMenuAdapter)
        tabMenuAdapter.setItemClickListener(object : OnTabSureCallBack {
            override fun setTabTxt(map: HashMap<String, Any>) {
                // position tells which tab was confirmed, and each branch reads only its own keys;
                // a missing key or a value of another type fails at the cast.
                when (map["position"] as Int) {
                    0 -> {
                        MobclickAgent.onEvent(
                            this@SearchNewestTenderActivity,
                            "tender_list_area_confirm", "最新中标"
                        )//最新招标列表:选择区域
                        addressId = map["addressId"] as String
                        findViewById<CustomTitleLayout>(R.id.tab_check_view).setTabTxt(
                            map["position"] as Int,
                            map["addressTxt"] as String
                        )
                        findViewById<CustomTitleLayout>(R.id.tab_check_view).closeMenu()
                    }
                    1 -> {
                        MobclickAgent.onEvent(
                            this@SearchNewestTenderActivity, "tender_list_time_confirm",
                            "最新中标"
                        )//最新招标列表:选择时间
                        timeId = map["timeId"] as Int
                        findViewById<CustomTitleLayout>(R.id.tab_check_view).setTabTxt(
                            map["position"] as Int,
                            map["timeTxt"] as String
                        )
                        findViewById<CustomTitleLayout>(R.id.tab_check_view).closeMenu()
                    }
                    2 -> {
                        searchMode = map["retrievalType"] as Int
                        filtermode = map["rangeType"] as Int
                        // The label joins both texts with "、", so "A" and "B" display as "A、B".
                        findViewById<CustomTitleLayout>(R.id.tab_check_view).setTabTxt(
                            map["position"] as Int, map["retrievalTypeTxt"] as String +
                                    "、" + map["rangeTypeTxt"] as String
                        )
                        findViewById<CustomTitleLayout>(R.id.tab_check_view).closeMenu()
                    }
                }

                // Every confirmation clears lastInfoCount, so the refreshed query does not carry
                // the count from the previous filter.
                lastInfoCount = 0
                findViewById<SmartRefreshLayout>(R.id.smart_refresh).autoRefresh()
            }
        })
    }

    override fun requestDataList() {
        // Only a change of address or time clears the count here. For example, flagAddress "x"
        // with addressId "y" resets lastInfoCount to 0 and records "y". Mode changes rely on the
        // reset in the tab callback.
        if (flagAddress != addressId || flagTime != timeId) {
            lastInfoCount = 0
            flagAddress = addressId
            flagTime = timeId
        }
        // Each request asks for 15 rows at the current page.
        mPresenter?.requestTenderList(15, page, timeId, addressId, "3", lastInfoCount, filtermode, searchMode, keyText)
        mPresenter?.requestTenderCompanySearch(keyText)
    }

    @SuppressLint("SetTextI18n")
    override fun responseTenderList(data: ImplementaionBean) {
        // An empty first page clears the list and shows the empty view. An empty later page takes
        // the else branch: it appends nothing but still advances page.
        if (data.data.isEmpty() && page == 1) {
            // Setting -1 makes the next first page with data show its updateCount rather than 0,
            // unless that count is itself -1.
            flageLastcount = -1
            tenderDataList.clear()
            tenderPurchaseAdapter.setNewData(tenderDataList)
            tenderPurchaseAdapter.emptyView = emptyNullView
            AllPowerfulUtil.getDatabasePoint(
                null, null, findViewById<XEditText>(R.id.search_key).textEx,
                null, "0", null, "566", null,
                null, null, null, "空"
            )//列表无数据点
        } else {
            tenderPurchaseAdapter.setRadKey(findViewById<XEditText>(R.id.search_key).text.toString())
            lastInfoCount = data.infoCount
            if (page == 1) {
                // A repeated updateCount on a first page shows 0. For example, two refreshes both
                // returning 5 show 5 and then 0.
                if (data.updateCount == flageLastcount) {
                    UpdateNumber.isTextView(
                        findViewById<TextView>(R.id.updateNumber), java.lang.String.format(
                            getResources().getString(R.string.live_toast),
                            0
                        )
                    )
                } else {
                    flageLastcount = data.updateCount
                    UpdateNumber.isTextView(
                        findViewById<TextView>(R.id.updateNumber), java.lang.String.format(
                            getResources().getString(R.string.live_toast),
                            data.updateCount
                        )
                    )
                }
                tenderDataList.clear()
                tenderPurchaseAdapter.setNewData(data.data)
                AllPowerfulUtil.getDatabasePoint(
                    null, null, findViewById<XEditText>(R.id.search_key).textEx,
                    null, "0", null, "566", null,
                    null, null, null, "有数据"
                )//列表有数据点
            } else {
                tenderPurchaseAdapter.addData(data.data)
            }
            tenderDataList.addAll(data.data)
            // page advances after every response except an empty first page.
            page += 1
        }
        // Both finish calls run, so whichever gesture started the load, load-more or refresh,
        // stops its indicator.
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
    }
}
