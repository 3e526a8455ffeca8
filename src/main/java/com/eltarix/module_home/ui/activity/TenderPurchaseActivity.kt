/*
 * Shows a paged list of tender and purchase items under an area, category and time filter bar,
 * using filter state inherited from NationalProjectActivity (addressId, typeId, timeId, page,
 * lastInfoCount, collectPosition). Confirming a tab updates one of those fields, resets
 * lastInfoCount and starts a refresh of the SmartRefreshLayout. requestDataList turns the current
 * filters into a query for mPresenter, and responseTenderList either replaces or appends rows in
 * the adapter and in the parallel tenderDataList. Collect taps and item clicks record
 * collectPosition first, so the presenter responses and the event sent back from the details
 * screen can update that row later.
 */
package com.eltarix.module_home.ui.activity

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.ImplementaionBean
import com.eltarix.common_base.bean.TenderListBean
import com.eltarix.common_base.custom.CustomTitleLayout
import com.eltarix.common_base.custom.UpdateNumber
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.ui.adapter.TenderPurchaseAdapter
import com.eltarix.common_base.ui.tabcheck.OnTabSureCallBack
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.ViewClickDelay
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.TabTenderPurchaseAdapter
import com.eltarix.module_home.ui.mvp.SearchNationalProjectContract
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent

/**
 * 招标采购  全国项目公共 ui
 *
 */
open class TenderPurchaseActivity : NationalProjectActivity() {
    /**
     * Read from the "filterBol" extra; when true, tab confirmations refresh only if
     * ViewClickDelay's shared interval has passed.
     */
    private var fillter = false
    private var typedeafult = false
    /**
     * Stays null unless the "typeBol" extra is true, then comes from "typeName"; it is handed to
     * the tab adapter as its starting category.
     */
    private var defaultType: Int?=null
    /**
     * Sent to the presenter as 99 when the category list holds "6", otherwise -1, and is
     * recomputed on every requestDataList.
     */
    private var purchaseIntentions: Int?=null

    val tenderPurchaseAdapter: TenderPurchaseAdapter = TenderPurchaseAdapter()
    /**
     * Kept in the same order as the adapter rows, so adapter positions index it directly in the
     * click, collect and event handlers.
     */
    var tenderDataList: ArrayList<TenderListBean> = ArrayList()
    /**
     * The typeId used by the last first-page load; comparing it with the next one tells a plain
     * refresh from a category change.
     */
    private var preInfoType: String = ""

    override fun initData() {
        setRecycleView(findViewById<RecyclerView>(R.id.national_pro_recycle))
        //搜索框
        findViewById<ConstraintLayout>(R.id.search_view).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                gotoIntentNewSearch("招标采购")
            }

        })

        // Both flags default to false when the extras are absent, so defaultType stays null.
        fillter = intent.getBooleanExtra("filterBol", false)
        typedeafult = intent.getBooleanExtra("typeBol", false)
        if (typedeafult) {
            defaultType = intent.getIntExtra("typeName", 0)
        }

        val recyclerView = findViewById<RecyclerView>(R.id.national_pro_recycle)
        recyclerView.adapter = (tenderPurchaseAdapter)

        //自定义头布局
        val mAdapter = TabTenderPurchaseAdapter(this, defaultArea, fillter, defaultType)
        val tabView = findViewById<CustomTitleLayout>(R.id.tab_check_view)
        tabView.setAdapter(mAdapter)
        // map["position"] picks which tab was confirmed, and each branch casts its own keys, so a
        // missing key or another value type makes the cast throw.
        mAdapter.setItemClickListener(object : OnTabSureCallBack {
            override fun setTabTxt(map: HashMap<String, Any>) {
                when (map["position"] as Int) {
                    0 -> {
                        //地区
                        MobclickAgent.onEvent(this@TenderPurchaseActivity, "tender_list_area_confirm", "招标采购")
                        addressId = map["addressId"] as String
                        // isdefault only recolors that tab through setTabTxtColor; the tab text is
                        // set either way.
                        if (map["isdefault"] as Boolean) {
                            tabView.setTabTxtColor(0)
                        }
                        tabView.setTabTxt(map["position"] as Int, map.get("addressTxt") as String)
                        findViewById<CustomTitleLayout>(R.id.tab_check_view).closeMenu()
                    }
                    1 -> {
                        //分类
                        MobclickAgent.onEvent(this@TenderPurchaseActivity, "tender_list_type_confirm", "招标采购")
                        typeId = map["inforTypeId"] as String
                        if (typeId.contains("6") || typeId.contains("-1")) {
                            AllPowerfulUtil.getDatabasePoint(
                                null, null, null, null,
                                "0", null, "680"
                            )
                        }
                        if (map["isdefault"] as Boolean) {
                            tabView.setTabTxtColor(1)
                        }
                        tabView.setTabTxt(map["position"] as Int, map["inforType"] as String)
                        tabView.closeMenu()
                    }
                    2 -> {
                        //时间
                        MobclickAgent.onEvent(this@TenderPurchaseActivity, "tender_list_time_confirm", "招标采购")
                        if (map["isdefault"] as Boolean) {
                            tabView.setTabTxtColor(2)
                        }
                        timeId = map["timeId"] as Int
                        tabView.setTabTxt(map["position"] as Int, map["timeTxt"] as String)
                        findViewById<CustomTitleLayout>(R.id.tab_check_view).closeMenu()
                    }
                }
                // Reset so that the first page under the new filter is requested without the
                // previous count.
                lastInfoCount = 0
                // With fillter, two confirmations within ViewClickDelay.SPACE_TIME of the shared
                // lastClickTime trigger only one refresh; the dropped one has still changed the
                // filter fields, which the next load picks up.
                if (fillter) {
                    var currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - ViewClickDelay.lastClickTime > ViewClickDelay.SPACE_TIME) {
                        ViewClickDelay.lastClickTime = currentTimeMillis
                        findViewById<SmartRefreshLayout>(R.id.smart_refresh).autoRefresh()
                    }
                } else {
                    findViewById<SmartRefreshLayout>(R.id.smart_refresh).autoRefresh()
                }
            }
        })
        //顶部标题
        var titleView = findViewById<View>(R.id.title_view)
        titleView.findViewById<TextView>(R.id.title_txt).setText("招标采购")
    }

    override fun onClickListener() {
        //收藏
        tenderPurchaseAdapter.setOnCollectListener(object : TenderPurchaseAdapter.setOnCollectListener {
            override fun setOnCollect(contentId: String, position: Int) {
                // Recorded before the request because responseCollectData and
                // responseDeleteCollectData find the row only through collectPosition.
                collectPosition = position
                // enshrineCode 1 marks a collected row; any other value is treated as not
                // collected.
                if (tenderDataList[position].enshrineCode == 1) {
                    //取消收藏
                    mPresenter?.requestDeleteCollectData(contentId)
                } else {
                    //收藏
                    mPresenter?.requestCollectData(contentId)
                }
            }
        })
        //条目点击
        tenderPurchaseAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                umclick()
                // Marks the row as read and records collectPosition, so a DIS_COLLECT_TENDER event
                // from the details screen updates this same row.
                tenderDataList[position].readContent = true
                collectPosition = position
                tenderPurchaseAdapter.notifyDataSetChanged()
                startIntentDetails(position)
            }
        })
    }

    //收藏返回
    override fun responseCollectData(data: Int) {
        tenderDataList[collectPosition].enshrineCode = 1
        showContentToast(this, "收藏成功!")
        MobclickAgent.onEvent(this, "collect_tender", "卡片")
        tenderPurchaseAdapter.notifyDataSetChanged()
    }

    //取消收藏返回
    override fun responseDeleteCollectData(data: Int) {
        showContentToast(this, "取消收藏!")
        tenderDataList[collectPosition].enshrineCode = 0
        tenderPurchaseAdapter.notifyDataSetChanged()
    }

    //招标采购接口

    override fun requestDataList() {
        if (defaultType != null && defaultType == 1) purchaseIntentions = 99

        // purchaseIntentions is decided from typeId alone: a list containing "6" sends 99, and
        // anything else sends -1.
        purchaseIntentions = if (typeId.contains("6")) {
            99
        } else {
            -1
        }
        // 分类含 6 时按采购意向查询，并从分类中去掉 6
        if (typeId.contains("6") ) {
            if(typeId=="6"){
                typeId = ""
            }else{
                // Example: typeId "3,6,8" splits into [3, 6, 8], drops "6" and is rebuilt as
                // "3,8," with a trailing comma. The result is written back to the inherited
                // typeId, so later calls and the preInfoType comparison see the stripped list.
                var intentionArray =typeId.split(",")as ArrayList<String>
                intentionArray.removeAt(intentionArray.indexOf("6"))
                typeId =""
                intentionArray.forEach {
                    typeId = "$typeId${it},"
                }
            }

        }
        // The page size is 15. page and lastInfoCount are carried over from earlier responses.
        mPresenter?.requestTenderList(
            15,
            page,
            timeId,
            addressId,
            typeId,
            lastInfoCount,
            purchaseIntentions = purchaseIntentions
        )//招标采购

    }

    //招标采购接口返回
    override fun responseTenderList(data: ImplementaionBean) {
        val dataBeans = data.data
        // Status 104011 or an empty first page clears both lists and shows emptyNullView. page is
        // not advanced, so the next request asks for page 1 again.
        if (page == 1 && (data.statusInfo.code == 104011 || dataBeans.isEmpty())) {
            tenderDataList.clear()
            tenderPurchaseAdapter.setNewData(tenderDataList)
            tenderPurchaseAdapter.setEmptyView(emptyNullView)
        } else {
            if (page == 1) {
                lastInfoCount = data.infoCount
                // Example: a first load with updateCount 12 that differs from flageLastcount
                // stores and shows 12. A later refresh that returns 12 again under the same typeId
                // shows 0.
                if (data.updateCount == flageLastcount && preInfoType == typeId) {
                    UpdateNumber.isTextView(
                        findViewById(R.id.update_number),
                        String.format(resources.getString(R.string.live_toast), 0)
                    )
                } else {
                    flageLastcount = data.updateCount
                    UpdateNumber.isTextView(
                        findViewById(R.id.update_number),
                        String.format(resources.getString(R.string.live_toast), data.updateCount)
                    )
                }
                preInfoType = typeId

                // Cleared here and refilled below with the same items given to the adapter, which
                // keeps the positions aligned.
                tenderDataList.clear()
                tenderPurchaseAdapter.setNewData(dataBeans)
            } else {
                tenderPurchaseAdapter.addData(dataBeans)
            }
            // Example: page 1 with 15 items leaves 15 rows and page 2. Page 2 with 15 more leaves
            // 30 rows and page 3. A later page that comes back empty still advances page.
            page++
            tenderDataList.addAll(dataBeans)
        }
        // Both finish calls run after every response, so whichever indicator is active stops.
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
    }


    override fun getEventMessage(eventMessage: EventMessageBean) {
        // Applies the collect state at collectPosition, as recorded by the last item click or
        // collect tap.
        if (eventMessage.tag == "DIS_COLLECT_TENDER") { // 招标采购收藏、取消收藏
            if (eventMessage.messageBool) {
                tenderDataList[collectPosition].enshrineCode = 1
            } else {
                tenderDataList[collectPosition].enshrineCode = 0
            }
            tenderPurchaseAdapter.notifyDataSetChanged()
        }
    }


    //搜索
    override fun gotoIntentNewSearch(name: String) {
        // The name argument is ignored. Search always opens with an empty "name" and tab 0.
        ARouter.getInstance().build("/module_home/ui.activity.SearchActivity").withString(
            "name",
            ""
        ).withInt("tabItem", 0).navigation()
    }

    //搜索返回
    override fun responseTenderFreeSearch(data: ImplementaionBean) {
        TODO("Not yet implemented")
    }

    //条目点击埋点
    open fun umclick() {
        MobclickAgent.onEvent(this, "tender_list_click", "招标采购")
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        Log.i("Pvd", "error___-:" + errorMsg);
        // A View can have only one parent. Detaching emptyView first lets setEmptyView attach it
        // to the adapter again without throwing.
        if (emptyView?.parent is ViewGroup && emptyView?.parent != null) {
            (emptyView?.parent as ViewGroup).removeView(emptyView)
        }
        tenderPurchaseAdapter.setEmptyView(emptyView)
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
    }

    //跳转详情
    open fun startIntentDetails(position: Int) {
        // Passes the whole row as a Serializable under "itemBean", together with isSave set to
        // true.
        ARouter.getInstance().build("/module_home/ui.activity.NativeProjectDetailsActivtiy")
            .withBoolean("isSave", true)
            .withSerializable("itemBean", tenderDataList[position])
            .navigation()
    }
}
