/*
 * Runs the approval-project search screen on top of ProjectSearchFragment, reusing its inherited
 * filter fields, page counter and presenter. When a filter tab is confirmed, the callback writes
 * the chosen value into one of those fields, resets lastInfoCount and starts an automatic refresh.
 * requestDataList sends the current filters and keyword to the presenter, and responseEamineList
 * either replaces or appends the results and advances page. eamineList keeps the same item order
 * as the adapter, so a clicked position can index it to mark the item read, log the click and open
 * the detail screen.
 */
package com.eltarix.module_home.ui.fragment

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.bean.EamineBean
import com.eltarix.common_base.bean.EamineProList
import com.eltarix.common_base.custom.CustomTitleLayout
import com.eltarix.common_base.custom.MingRecyclerView
import com.eltarix.common_base.ui.adapter.EamineProjectAdapter
import com.eltarix.common_base.ui.tabcheck.OnTabSureCallBack
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.TabSearchEamineProjectAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import extension.log
import java.io.Serializable

/**
 * @description: 审批项目列表搜索的处理
 */
class ExamineSearchFragment : ProjectSearchFragment() {

    /**
     * M层数据展示集合
     */
    var eamineList = ArrayList<EamineBean>()

    /**
     * 审批项目列表适配器
     */
    var eamineProjectAdapter = EamineProjectAdapter()

    /**
     * Runs after the base setup, so the search always starts with filtermode 1, whatever the base
     * class set.
     */
    override fun initView(view: View) {
        super.initView(view)
        filtermode = 1//此处输入参数时，取值不同所对应得展示结果如下：
        // （filter）	 int	 1：标题+内容，2：仅标题3：仅内容
        // 取1代表按标题+内容进行检索，取2或仅代表按标题进行检索，取3代表按内容进行检索
    }

    /**
     * 点击事件监听
     */
    override fun onClickListener() {
        //设置数据适配器
        requireView().findViewById<MingRecyclerView>(R.id.search_recycle_tender).adapter = eamineProjectAdapter

        //设置每个菜单（省市地址栏目和类型标签栏目）的适配器
        val tabSearchProjectAdapter = TabSearchEamineProjectAdapter(instance as Context)
        // The tab view is looked up again by id on every use; this adapter's callback below is
        // what changes the filter fields.
        requireView().findViewById<CustomTitleLayout>(R.id.tab_check_view).setAdapter(tabSearchProjectAdapter)
        //菜单选中点击回调
        tabSearchProjectAdapter.setItemClickListener(object : OnTabSureCallBack {
            override fun setTabTxt(map: HashMap<String, Any>) {
                // map["position"] tells which tab was confirmed, and each branch casts its keys
                // directly, so a missing key or a wrong type throws; an unmatched position changes
                // no filter but still refreshes.
                when (map["position"] as Int) {
                    0 -> {
                        addressId = map["addressId"] as String
                        requireView().findViewById<CustomTitleLayout>(R.id.tab_check_view).setTabTxt(map["position"] as Int, map["addressTxt"] as String)
                        requireView().findViewById<CustomTitleLayout>(R.id.tab_check_view).closeMenu()
                    }
                    1 -> {
                        stageId = map["stageId"] as String
                        requireView().findViewById<CustomTitleLayout>(R.id.tab_check_view).setTabTxt(map["position"] as Int, map["stageTxt"] as String)
                        requireView().findViewById<CustomTitleLayout>(R.id.tab_check_view).closeMenu()
                    }
                    2 -> {
                        timeId = map["timeId"] as Int
                        requireView().findViewById<CustomTitleLayout>(R.id.tab_check_view).setTabTxt(map["position"] as Int, map["timeTxt"] as String)
                        requireView().findViewById<CustomTitleLayout>(R.id.tab_check_view).closeMenu()
                    }
                    3->{
                        // The menu's values are shifted onto the request's values: 0 becomes 1 and
                        // 1 becomes 2, while any other value is kept as it is, e.g. 3 stays 3.
                        filtermode = map["retrievalType"] as Int//此处输入参数时，取值不同所对应得展示结果如下：
                        // （filter）	 int	 1：标题+内容，2：仅标题3：仅内容
                        // 取1代表按标题+内容进行检索，取2或仅代表按标题进行检索，取3代表按内容进行检索
                        if (filtermode==0){//全文检索==标题+内容
                            filtermode=1
                        }else if (filtermode==1){//公告标题
                            filtermode=2
                        }
                        searchMode = map["rangeType"] as Int
                        // The tab label joins the retrieval label and the range label with "、".
                        requireView().findViewById<CustomTitleLayout>(R.id.tab_check_view).setTabTxt(map["position"] as Int, map["retrievalTypeTxt"] as String+"、" + map["rangeTypeTxt"] as String)
                        requireView().findViewById<CustomTitleLayout>(R.id.tab_check_view).closeMenu()
                    }
                }
                // Every confirmed selection resets lastInfoCount and reloads from the refresh
                // layout.
                lastInfoCount = 0
                requireView().findViewById<SmartRefreshLayout>(R.id.tender_search_refreshlayout).autoRefresh()
            }
        })

        //item点击事件监听，进入审批项目详情页面
        eamineProjectAdapter.setOnItemClickListener { adapter, view, position ->
            eamineList[position].readContent = true
            // The whole list is redrawn so the read flag just set on the item shows.
            eamineProjectAdapter.notifyDataSetChanged()
            //搜索结果点击埋点
            AllPowerfulUtil.getDatabasePoint(
                    null,
                    eamineList[position].contentid,
                    null,
                    null,
                    "2",
                    null,
                    "571",
                    null,
                    null,
                    null,
                    null,
                    null
            )
            // The item is passed whole; the cast throws unless EamineBean implements Serializable.
            ARouter.getInstance().build("/module_home/ui.activity.NativeEamineProjectDetailsActivity")
                    .withBoolean("isSave", true)
                    .withSerializable("itemBean", eamineList[position] as Serializable)
                    .navigation()
        }
    }

    /**
     * 去请求审批列表搜索结果
     */
    override fun requestDataList() {
        "请求的审批关键词: $keyText".log()
        // Asks for 15 rows of the current page with every filter and the keyword.
        mPresenter?.requestEamineList(page, 15, timeId, addressId, stageId, filtermode, searchMode, keyText)
    }

    /**
     * 响应审批列表搜索结果
     * @param data EamineProList
     */
    override fun responseEamineList(data: EamineProList) {
        // The empty state is shown only for an empty first page; an empty later page goes to the
        // else branch and still advances page, e.g. page 3 becomes 4.
        if (data.rowCount <= 0 && page == 1) {
            eamineList.clear()
            // The adapter is handed eamineList itself, which was just cleared.
            eamineProjectAdapter.setNewData(eamineList)
            eamineProjectAdapter.setEmptyView(emptyNullView)
            AllPowerfulUtil.getDatabasePoint(
                    null,
                    null,
                    keyText,
                    null,
                    "0",
                    null,
                    "568",
                    null,
                    null,
                    null,
                    null,
                    "空"
            )
        } else {
            // Clearing here matters because the addAll below would otherwise append page 1 to the
            // old results.
            if (page == 1) {
                eamineList.clear()
                eamineProjectAdapter.setNewData(data.data)
                AllPowerfulUtil.getDatabasePoint(
                        null,
                        null,
                        keyText,
                        null,
                        "0",
                        null,
                        "568",
                        null,
                        null,
                        null,
                        null,
                        "有数据"
                )
            } else {
                eamineProjectAdapter.addData(data.data)
            }
            // page only moves on after rows are handled, so the next load-more asks for the
            // following page.
            page += 1
            eamineList.addAll(data.data)
        }
        // Both finishes are called on every response, as either a load-more or a refresh may be
        // running.
        requireView().findViewById<SmartRefreshLayout>(R.id.tender_search_refreshlayout).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.tender_search_refreshlayout).finishRefresh()
    }
}
