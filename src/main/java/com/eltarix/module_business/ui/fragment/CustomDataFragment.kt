/*
 * Shows a paged list of tender announcements that the user can filter by industry, region,
 * information type and time, and lets them mark items as collected or open an item's details.
 * Choosing a filter in the tab menu stores it in a field and starts a pull-to-refresh. A refresh
 * resets page to 1, and requestData turns the stored filters into a JSON body for the presenter.
 * The presenter answers through responseTenderList, which replaces or appends rows in both the
 * adapter and tenderDataList. Collect replies and event-bus messages both change the row at
 * collectPosition.
 */
package com.eltarix.module_business.ui.fragment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.base.baseknife.BaseMvpFragment
import com.eltarix.common_base.bean.ImplementaionBean
import com.eltarix.common_base.bean.TenderListBean
import com.eltarix.common_base.custom.CustomTitleLayout
import com.eltarix.common_base.custom.UpdateNumber
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.ui.adapter.TenderPurchaseAdapter
import com.eltarix.common_base.ui.tabcheck.OnTabSureCallBack
import com.eltarix.module_business.R
import com.eltarix.module_business.ui.activity.SearchCustomDataActiity
import com.eltarix.module_business.ui.adapter.ListScreenMenuAdapter
import com.eltarix.module_business.ui.mvp.SearchCustomDataContract
import com.eltarix.module_business.ui.mvp.SearchCustomDataPresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

/**
 * MVP view: the presenter sends network requests, and replies come back through the response and
 * showError overrides.
 */
class CustomDataFragment : BaseMvpFragment<SearchCustomDataContract.View,
        SearchCustomDataContract.Presenter>(),SearchCustomDataContract.View {
    override fun createPresenter(): SearchCustomDataContract.Presenter { return  SearchCustomDataPresenter()}
    override fun attachLayoutRes(): Int {
        return R.layout.fragment_customdata
    }

    //搜索地址筛选ID
    private var addressId = ""
    /**
     * Sent as provinceIds next to the cityIds taken from addressId; an empty string leaves either
     * key out of the request.
     */
    private var provinceIds = ""

    //类型
    private var typeId = "-1"
    //行业
    private var industryField = "null"
    //时间
    private var timeId = 0
    /**
     * Next page to request. A refresh sets it to 1, and each reply with a non-null list increments
     * it, so a load-more after the first page asks for page 2.
     */
    var page = 1
    /**
     * Total count reported by the latest first-page reply; the code here only writes it.
     */
    var lastInfoCount = 0
    //记录上一次请求更新条数
    var flageLastcount =0


    /**
     * Shows the same rows that tenderDataList mirrors. Click and collect positions from the
     * adapter index into tenderDataList, so the two must stay in step.
     */
    val tenderPurchaseAdapter: TenderPurchaseAdapter = TenderPurchaseAdapter()

    /**招标公告列表Bean数据**/
    var tenderDataList: ArrayList<TenderListBean> = ArrayList()
     //收藏Position
    var collectPosition =0

    /**
     * Finds the views through requireView(), so it needs the inflated root to exist already.
     */
    override fun initView(view: View) {
        super.initView(view)
        // Inflated with the list's parent for layout params but not attached (false);
        // responseTenderList later hands it to the adapter as the empty view.
        emptyNullView= layoutInflater.inflate(com.eltarix.module_home.R.layout.layout_empty_view,
            requireView().findViewById<RecyclerView>(R.id.custom_data_recycle).parent as ViewGroup, false)
        //修改文本
        emptyNullView?.findViewById<ImageView>(com.eltarix.module_home.R.id.inclut_image)?.setImageResource(com.eltarix.module_home.R.mipmap.quesehng)
        emptyNullView?.findViewById<TextView>(com.eltarix.module_home.R.id.textOne)?.text = "暂无信息"
        emptyNullView?.findViewById<TextView>(com.eltarix.module_home.R.id.textTwo)?.text = "请尝试调整搜索条件"
        // The empty state has no "look more" action here.
        emptyNullView?.findViewById<TextView>(com.eltarix.module_home.R.id.lookMore)?.visibility = View.GONE



        requireView().findViewById<RecyclerView>(R.id.custom_data_recycle).run {
            layoutManager = LinearLayoutManager(activity)
        }

       requireView().findViewById<CustomTitleLayout>(R.id.custom_tab).run {
           // activity!! throws if the fragment is detached when the tab is set up.
           val menuAdapter = ListScreenMenuAdapter(activity!!)
           setAdapter(menuAdapter)
           menuAdapter.setItemClickListener(object :OnTabSureCallBack{
               override fun setTabTxt(map: HashMap<String, Any>) {
                   // The menu reports which tab was confirmed through the "position" key, and each
                   // case reads that tab's own keys with hard casts. A missing key or a wrong type
                   // throws here.
                   when (map["position"] as Int){
                       0 -> {
                           industryField = map["IndustryTypeId"] as String
                           requireView().findViewById<CustomTitleLayout>(R.id.custom_tab).run {
                               setTabTxt(map["position"] as Int, map["IndustryType"] as String)
                               closeMenu()
                           }
                       }
                       1 -> {
                           addressId = map["addressId"] as String
                           provinceIds = map["provinceIds"] as String
                           requireView().findViewById<CustomTitleLayout>(R.id.custom_tab).run {
                               setTabTxt(map["position"] as Int, map["addressTxt"] as String)
                               closeMenu()
                           }
                       }
                       2 -> {
                           typeId = map["inforTypeId"] as String
                           requireView().findViewById<CustomTitleLayout>(R.id.custom_tab).run {
                               setTabTxt(map["position"] as Int, map["inforType"] as String)
                               closeMenu()
                           }
                       }
                       3 -> {
                           // Unlike the other filters, the time selection is an Int and is always
                           // sent, even when unchanged.
                           timeId = map["timeId"] as Int
                           requireView().findViewById<CustomTitleLayout>(R.id.custom_tab).run {
                               setTabTxt(map["position"] as Int, map["timeTxt"] as String)
                               closeMenu()
                           }
                       }
                   }
                   // Runs after any branch, so every confirmed selection reloads the list from
                   // page 1 with the new filters.
                   requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).autoRefresh()
               }
           })
       }
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).run {
            // Starts the first load; the refresh listener that calls requestData is only set in
            // onClickListener.
            autoRefresh()
        }
        requireView().findViewById<RecyclerView>(R.id.custom_data_recycle).run {
            adapter = tenderPurchaseAdapter
        }

    }
    override fun onClickListener() { requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnRefreshListener(object :OnRefreshListener{
        override fun onRefresh(it: RefreshLayout) {
            // Resetting to 1 makes responseTenderList replace the list instead of appending to it.
            page = 1
            requestData()
        }

    })
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnLoadMoreListener(object:OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                // Uses the current page as it is; responseTenderList has already advanced it past
                // the last page loaded.
                requestData()
            }

        })
        // Remembers the row before the request so responseTenderCollect knows which item to
        // update.
        tenderPurchaseAdapter.setOnCollectListener(object :TenderPurchaseAdapter.setOnCollectListener{
            override fun setOnCollect(contentId: String, position: Int) {
                collectPosition = position
                mPresenter?.resquestTenderCollect(contentId)
            }
        })
        tenderPurchaseAdapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // Marks the item as read on the shared bean, and notifyDataSetChanged redraws it.
                tenderDataList[position].isReadContent = true

                // Lets a later DIS_COLLECT_TENDER event from the details screen update this row.
                collectPosition = position
                tenderPurchaseAdapter.notifyDataSetChanged()
                //item点击事件
                startIntentDetails(position)
            }

        })
        requireView().findViewById<ConstraintLayout>(R.id.customdata_search).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(Intent(activity,SearchCustomDataActiity::class.java))
            }
        })
    }

    /**
     * The "-1", "null" and empty-string values mean "no filter", and their keys are left out. With
     * all defaults the body is {"timeFlag":0,"page":1,"rows":15}.
     */
    private fun requestData() {
        val jsonObject = JSONObject()
        //接受两个地址，根据省级地址判断
        if (addressId != "") {
            jsonObject.put("cityIds", addressId)
        }
        if(provinceIds !=""){
            jsonObject.put("provinceIds" ,provinceIds)
        }
        // 行业
        if (industryField != "null") {
            jsonObject.put("industryId", industryField)
        }
        // 类型
        if (typeId != "-1") {
            jsonObject.put("msgType", typeId)
        }
        // 时间
        jsonObject.put("timeFlag", timeId)
        //页数
        jsonObject.put("page", page)
        //rows
        jsonObject.put("rows", 15)

        // Sends the JSON as an application/json body through the OkHttp3
        // RequestBody.create(MediaType, String) overload.
        val convert: RequestBody =
            RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
        mPresenter?.resquestTenderList(convert)
    }

    /**
     * 1 means collected and 0 means not collected. Any other value only triggers a redraw.
     */
    override fun responseTenderCollect(data: Int) {
        if (data == 1) {
            // Writes to the row saved in collectPosition, so it assumes no other tap changed it
            // while the request was running.
            tenderDataList[collectPosition].enshrineCode = 1
            activity?.let { showContentToast(it, "收藏成功!") }
            MobclickAgent.onEvent(activity, "collect_tender", "卡片" ) // 埋点
        } else if (data == 0) {
            activity?.let { showContentToast(it, "取消收藏!") }
            tenderDataList[collectPosition].enshrineCode = 0
        }
        tenderPurchaseAdapter.notifyDataSetChanged()
    }

    /**
     * Reached for both refresh and load-more; the current page tells the two apart.
     */
    override fun responseTenderList(data: ImplementaionBean) {
        // The empty view is only set for an empty first page. Null data on a later page adds
        // nothing and leaves page unchanged.
        if ((data.data == null || data.data!!.size == 0) && page == 1) {
            tenderPurchaseAdapter.setEmptyView(emptyNullView)
        } else if (data.data != null) {
            if (page == 1) { //判断是否是下拉刷新
                lastInfoCount = data.infoCount
               // Compares with the count shown last time. Example: a first refresh with infoCount
               // 40 and flageLastcount 0 shows 40 and stores it; a later refresh that also returns
               // 40 shows 0.
               if(data.infoCount == flageLastcount){
                   UpdateNumber.isTextView(
                       requireView().findViewById(R.id.update_number),
                       String.format(resources.getString(R.string.live_toast), 0)
                   )
               }
               else{
                   flageLastcount = data.infoCount
                   UpdateNumber.isTextView(
                       requireView().findViewById(R.id.update_number),
                       String.format(resources.getString(R.string.live_toast), data.infoCount)
                   )
               }
                // Cleared so the addAll below leaves the mirror list holding only the new first
                // page.
                tenderDataList.clear()
                tenderPurchaseAdapter.setNewData(data.data!!) //替换原有数据
            } else {
                // An empty non-null list still reaches this append, and page is still incremented
                // after it.
                tenderPurchaseAdapter.addData(data.data!!)
            }
            //页数自加
            page++
            tenderDataList.addAll(data.data!!)
        }
        // Both calls run whichever loading mode started the request, so neither spinner is left
        // running.
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()//加载完成
    }

    /**
     * Shows the base class's error view instead of emptyNullView, then stops both loading states.
     */
    override fun showError(errorMsg: String) {
        super.showError(errorMsg)

        tenderPurchaseAdapter.setEmptyView(getEmptyView())
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()//加载完成
    }

    /**
     * Stays null until initView inflates it.
     */
    var emptyNullView: View ?  = null

    private fun startIntentDetails(position: Int) {
        // Opens details through an ARouter path, passing the bean itself and isSave set to true.
        ARouter.getInstance().build("/module_home/ui.activity.NativeProjectDetailsActivtiy")
            .withBoolean("isSave",true)
            .withSerializable("itemBean", tenderDataList[position]).navigation()
    }

    /**
     * Subscribes this fragment so getEventMessage receives events.
     */
    override fun useEventBus(): Boolean {
        return true
    }
    override fun getEventMessage(eventMessage: EventMessageBean) {
        super.getEventMessage(eventMessage)
        // Applies a collect change reported from elsewhere to the row in collectPosition, the last
        // row tapped or collected here.
        if (eventMessage.tag == "DIS_COLLECT_TENDER") {
            if (eventMessage.messageBool) {
                tenderDataList[collectPosition].enshrineCode = 1
                //这个时候应该更改数据
            } else {
                tenderDataList[collectPosition].enshrineCode = 0
            }
            tenderPurchaseAdapter.notifyDataSetChanged()
        }
    }

    /**自动刷新数据 */
     fun autoRefreshData(){
         // Public entry point that reloads from page 1 through the refresh listener.
         requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).autoRefresh()
     }

}
