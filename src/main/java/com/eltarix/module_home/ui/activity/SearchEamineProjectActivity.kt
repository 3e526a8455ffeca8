/*
 * Search screen for EamineBean project records, built on the parent search activity's flow.
 * initView sets the default filter mode, and initData attaches the list adapter and the filter
 * tabs. A confirmed tab choice stores its value in an inherited field and starts a refresh.
 * requestDataList sends those fields, the page and the keyword to the presenter, and
 * responseEamineList or showError then fill the adapter and stop the refresh and load-more
 * spinners. eamineList is kept in the same order as the adapter's items, because item clicks read
 * it by position.
 */
package com.eltarix.module_home.ui.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.bean.EamineBean
import com.eltarix.common_base.bean.EamineProList
import com.eltarix.common_base.bean.ImplementaionBean
import com.eltarix.common_base.custom.CustomTitleLayout
import com.eltarix.common_base.custom.MingRecyclerView
import com.eltarix.common_base.historysearch.SearchPresenterImpl
import com.eltarix.common_base.ui.adapter.EamineProjectAdapter
import com.eltarix.common_base.ui.tabcheck.OnTabSureCallBack
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.TabSearchEamineProjectAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xw.repo.XEditText

class SearchEamineProjectActivity : SearchTenderPurchaseActivity() {

    /**
     * Mirrors the adapter's items in the same order; the click handler indexes it with the adapter
     * position, so both must be updated together.
     */
    var eamineList = arrayListOf<EamineBean>()
    var eamineProjectAdapter: EamineProjectAdapter = EamineProjectAdapter()

    override fun startPoint() {
        AllPowerfulUtil.getDatabasePoint(rq = "0", screenname = "559")
    }

    override fun initView() {
        super.initView()
        // Sets the default that tab 3 would also produce for retrieval type 0.
        filtermode = 1
    }

    override fun initData() {
        getSpHistoryKey()
        findViewById<MingRecyclerView>(R.id.search_recycle_mes).adapter = eamineProjectAdapter

        val tabAdapter = TabSearchEamineProjectAdapter(this)
        findViewById<CustomTitleLayout>(R.id.tab_check_view).setAdapter(tabAdapter)

        tabAdapter.setItemClickListener(object : OnTabSureCallBack {
            override fun setTabTxt(map: HashMap<String, Any>) {
                // The tab index decides which map keys are read; each cast throws if its key is
                // missing or holds another type.
                when (map["position"] as Int) {
                    0 -> {
                        val addressId = map["addressId"] as String
                        this@SearchEamineProjectActivity.addressId = addressId
                        val addressTxt = map["addressTxt"] as String
                        findViewById<CustomTitleLayout>(R.id.tab_check_view).setTabTxt(map["position"] as Int, addressTxt)
                        findViewById<CustomTitleLayout>(R.id.tab_check_view).closeMenu()
                    }
                    1 -> {
                        stageId = map["stageId"] as String
                        findViewById<CustomTitleLayout>(R.id.tab_check_view).setTabTxt(map["position"] as Int, map["stageTxt"] as String)
                        findViewById<CustomTitleLayout>(R.id.tab_check_view).closeMenu()
                    }
                    2 -> {
                        timeId = (map["timeId"] as Int)
                        findViewById<CustomTitleLayout>(R.id.tab_check_view).setTabTxt(map["position"] as Int, map["timeTxt"] as String)
                        findViewById<CustomTitleLayout>(R.id.tab_check_view).closeMenu()
                    }
                    3 -> {
                        filtermode = map["retrievalType"] as Int
                        // The tab's retrieval type is shifted up by one for the request
                        when (filtermode) {
                            0 -> {
                                filtermode = 1
                            }
                            1 -> {
                                filtermode = 2
                            }
                        }
                        searchMode = map["rangeType"] as Int
                        // The tab label joins both chosen texts with "、", for example "A、B".
                        findViewById<CustomTitleLayout>(R.id.tab_check_view).setTabTxt(
                            map["position"] as Int,
                            (map["retrievalTypeTxt"] as String) + "、" + (map["rangeTypeTxt"] as String)
                        )
                        findViewById<CustomTitleLayout>(R.id.tab_check_view).closeMenu()
                    }
                }
                // lastInfoCount is reset before autoRefresh triggers the layout's refresh listener
                // with the new filter values.
                lastInfoCount = 0
                findViewById<SmartRefreshLayout>(R.id.smart_refresh).autoRefresh()
            }
        })

        // Logs a point carrying the item's contentid, then opens the details page, passing the
        // whole bean as a Serializable extra with isSave set to true.
        eamineProjectAdapter.setOnItemClickListener { adapter, view, position ->
            AllPowerfulUtil.getDatabasePoint(null,
                eamineList[position].contentid,null,null,"2",null,"571"
            )
            ARouter.getInstance()
                .build("/module_home/ui.activity.NativeEamineProjectDetailsActivity")
                .withBoolean("isSave", true)
                .withSerializable("itemBean", eamineList[position])
                .navigation()
        }
    }

    override fun requestDataList() {
        // The page size is fixed at 15. Every other argument comes from fields set by the tabs,
        // the keyword and the paging logic.
        mPresenter?.requestEamineList(
            page, 15, timeId,
            addressId, stageId, filtermode, searchMode, keyText
        )
    }

    override fun showError(errorMsg: String) {
        // An error containing "HTTP 0" empties both the list and the adapter. Any other error
        // keeps the loaded items and only sets the empty view. Both paths finish the spinners.
        if (errorMsg.contains("HTTP 0")) {
            eamineList.clear()
            eamineProjectAdapter.setNewData(null)
            eamineProjectAdapter.setEmptyView(emptyNullView)
        } else {
            eamineProjectAdapter.setEmptyView(emptyNullView)
        }
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
    }

    override fun responseTenderFreeSearch(data: ImplementaionBean) {
        TODO("Not yet implemented")
    }

    override fun responseEamineList(data: EamineProList) {
        // An empty first page clears the list and shows the empty view. If rowCount is 0 on a
        // later page, the else branch runs and data.data is appended.
        if (data.rowCount <= 0 && page == 1) {
            eamineList.clear()
            eamineProjectAdapter.setNewData(eamineList)
            eamineProjectAdapter.setEmptyView(emptyNullView)
            AllPowerfulUtil.getDatabasePoint(screenname = "568", label = "空", rq = "0", key = findViewById<XEditText>(R.id.search_key).getTextEx())
        } else {
            // Page 1 replaces the adapter data and later pages append to it. For example, page 1
            // with 15 rows shows those rows and moves page to 2; the next response is added below
            // them and moves page to 3.
            if (page == 1) {
                eamineList.clear()
                eamineProjectAdapter.setNewData(data.data)
                AllPowerfulUtil.getDatabasePoint(screenname = "568", rq = "0", key = findViewById<XEditText>(R.id.search_key).getTextEx(), label = "有数据")
            } else {
                eamineProjectAdapter.addData(data.data)
            }
            // page only advances after a response that goes through this branch, so an empty first
            // page is requested again as page 1.
            page += 1
            eamineList.addAll(data.data)
        }
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
    }

    override fun getSpHistoryKey() {
        // Search history for this screen is kept under its own key and sorted when the screen sets
        // up its data.
        mSearchPresenter = SearchPresenterImpl(this, this, "project_history_qlm")
        mSearchPresenter?.sortHistory()
    }

    override fun keyClickPoint(isHot: Boolean) {

        // Hot keywords and other keywords are logged under different screen names.
        if (isHot) {
            AllPowerfulUtil.getDatabasePoint(rq = "2", screenname = "562")
        } else {
            AllPowerfulUtil.getDatabasePoint(rq = "2", screenname = "565")
        }

    }
}
