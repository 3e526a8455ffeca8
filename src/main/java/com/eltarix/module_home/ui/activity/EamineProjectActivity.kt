/*
 * Shows a paged, filterable list of approval projects on top of the list screen it extends,
 * reusing that screen's page counter, filter ids and refresh layout. initData wires the search
 * box, the adapter and a three-tab filter menu. Choosing a filter stores its id and starts a
 * pull-to-refresh, which leads to requestDataList and then back to responseEamineList. eamineList
 * is kept in step with the adapter rows, so that an item click at a given position finds the
 * matching bean.
 */
package com.eltarix.module_home.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.bean.CompanyMessage
import com.eltarix.common_base.bean.EamineBean
import com.eltarix.common_base.bean.EamineProList
import com.eltarix.common_base.bean.ImplementaionBean
import com.eltarix.common_base.custom.CustomTitleLayout
import com.eltarix.common_base.ui.adapter.EamineProjectAdapter
import com.eltarix.common_base.ui.tabcheck.OnTabSureCallBack
import com.eltarix.common_base.util.ViewClickDelay
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.TabEamineProjectAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class EamineProjectActivity : NationalProjectActivity(){

    var searchMode:Int = 0
    var filtermode:Int = 1
    /**
     * Mirrors the adapter's rows. It is cleared on a first page and appended on every page that
     * has data, so adapter positions index into it directly.
     */
    var eamineList:ArrayList<EamineBean> = ArrayList()
    var eamineProjectAdapter: EamineProjectAdapter = EamineProjectAdapter()
    override fun initData() {
        findViewById<ConstraintLayout>(R.id.search_view).setOnClickListener {
            ARouter.getInstance().build("/module_home/ui.activity.SearchActivity")
                .withString("name","")
                .withInt("tabItem",2).navigation()
        }
        findViewById<RecyclerView>(R.id.national_pro_recycle).adapter = eamineProjectAdapter
        val areaMenuAdapter = TabEamineProjectAdapter(this,defaultArea)
        findViewById<CustomTitleLayout>(R.id.tab_check_view).setAdapter(areaMenuAdapter)
        // The map's "position" says which tab fired: 0 is area, 1 is stage, 2 is time. Any other
        // value changes no filter but still resets and refreshes.
        areaMenuAdapter.setItemClickListener(object :OnTabSureCallBack{
            override fun setTabTxt(map: HashMap<String, Any>) {
                val tab_check_view = findViewById<CustomTitleLayout>(R.id.tab_check_view)
                when (map["position"] as Int) {
                    0 -> {    //区域
                        addressId = map["addressId"] as String
                        // The tab colour is reset only when the area pick is flagged as the
                        // default one.
                        if (map["isdefault"] as Boolean){
                            tab_check_view.setTabTxtColor(0)
                        }
                        tab_check_view.setTabTxt(map["position"]!! as Int,map["addressTxt"] as String)
                        tab_check_view.closeMenu()
                    }
                    1 -> {   //项目期
                        stageId = map["stageId"] as String
                        tab_check_view.setTabTxt(map["position"]!! as Int,map["stageTxt"] as String)
                        tab_check_view.closeMenu()
                    }
                    2 -> {   //时间
                        timeId = map["timeId"] as Int
                        tab_check_view.setTabTxt(map["position"]!! as Int,map["timeTxt"] as String)
                        tab_check_view.closeMenu()
                    }
                }

                // Any filter change starts again from a fresh refresh rather than continuing the
                // current paging.
                lastInfoCount = 0
                if (areaBol){
                    // When areaBol is set, a refresh is skipped if the previous one recorded in
                    // the shared ViewClickDelay timestamp is less than SPACE_TIME ago. The
                    // timestamp is updated only when the refresh really fires.
                    if (System.currentTimeMillis() - ViewClickDelay.lastClickTime> ViewClickDelay.SPACE_TIME) {
                        ViewClickDelay.lastClickTime = System.currentTimeMillis()
                        findViewById<SmartRefreshLayout>(R.id.smart_refresh).autoRefresh()
                    }

                }else {
                    findViewById<SmartRefreshLayout>(R.id.smart_refresh).autoRefresh()
                }

            }

        })
        findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.title_txt).text = "审批项目"
    }

    override fun onClickListener() {
        eamineProjectAdapter.setOnItemClickListener { adapter, view, position ->
            //更新当前是否已读
            eamineList[position].readContent = true
            eamineProjectAdapter.notifyDataSetChanged()
            ARouter.getInstance().build("/module_home/ui.activity.NativeEamineProjectDetailsActivity")
                .withBoolean("isSave",true)
                .withSerializable("itemBean",eamineList[position])
                .navigation()
        }
    }

    override fun requestDataList() {
        // Requests pages of 15 rows with the current filters. filtermode and searchMode are sent
        // as fixed values (1 and 0).
        mPresenter?.requestEamineList(page,15,timeId,addressId,stageId,filtermode,searchMode)
    }

    override fun responseEamineList(data: EamineProList) {
        // An empty first page shows the empty view and leaves page at 1. For example, with page 1
        // and 15 rows returned, the adapter is replaced and page becomes 2. A later page then
        // appends its rows and moves page to 3.
        if (data.rowCount<=0 && page==1){
            eamineList.clear()
            eamineProjectAdapter.setNewData(eamineList)
            eamineProjectAdapter.setEmptyView(emptyNullView)
        }else {
            if (page==1){
                eamineList.clear()
                eamineProjectAdapter.setNewData(data.data)
            }else {
                eamineProjectAdapter.addData(data.data)
            }
            page++
            eamineList.addAll(data.data)
        }
        // Both loading states are finished, because either a refresh or a load-more may have led
        // to this response.
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        // A View can have only one parent, so the empty view's current container is emptied before
        // the adapter attaches that view again.
        if (getEmptyView()?.parent != null) (getEmptyView()?.parent as ViewGroup).removeAllViews()
        if (errorMsg.contains("HTTP 0")) {
            eamineList.clear()
            eamineProjectAdapter.setNewData(null)
            eamineProjectAdapter.setEmptyView(emptyNullView)
        }
        eamineProjectAdapter.setEmptyView(getEmptyView())
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
    }
    override fun responseTenderCompanySearch(data: CompanyMessage?) {
        TODO("Not yet implemented")
    }

    override fun responseTenderSearch(data: ImplementaionBean) {

    }

}
