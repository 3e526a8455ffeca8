/*
 * Shows a paged, filterable list of project search results with per-row collect toggles. A keyword
 * from setSearchKey and the filter tabs set the query fields; pull-to-refresh and load-more both
 * call requestDataList, which passes them to the presenter. responseProjectList fills the adapter
 * and the parallel projectListData and advances page. Collect taps call the presenter, and the
 * collect callbacks find the row again by the stored project id. onResume refreshes once, then
 * waits until setIsSuccessView re-arms it.
 */
package com.eltarix.module_home.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.base.baseknife.BaseMvpFragment
import com.eltarix.common_base.bean.CompanyMessage
import com.eltarix.common_base.bean.EamineProList
import com.eltarix.common_base.bean.ImplementaionBean
import com.eltarix.common_base.bean.ProjectBean
import com.eltarix.common_base.bean.ProjectResDataBean
import com.eltarix.common_base.custom.UpdateNumber
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.ui.adapter.NationalProjectAdapter
import com.eltarix.common_base.ui.tabcheck.OnTabSureCallBack
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.RecycleSetTop
import com.eltarix.common_base.util.SpUtils
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.TabSearchNationalProjectAdapter
import com.eltarix.module_home.ui.mvp.SearchTenderContract
import com.eltarix.module_home.ui.mvp.SearchTenderPresenter

import kotlinx.android.synthetic.main.tender_search_fragment.*

open class ProjectSearchFragment : BaseMvpFragment<SearchTenderContract.View, SearchTenderContract.Presenter>(),
    SearchTenderContract.View {

    override fun attachLayoutRes(): Int {
        return R.layout.tender_search_fragment
    }

    var spUtils: SpUtils? = null
    // Next page to request: reset to 1 for a fresh query, and raised by one after each response
    // that carries rows.
    var page = 1
    // FlagAddress, FlagType, FlagTime and FlagXmType hold the filter values of the last request,
    // so requestDataList can tell when a filter has changed.
    var FlagAddress = ""
    var FlagType = ""
    var FlagTime = 10
    // updateCount from the last first page that had rows; -1 means none yet, and it returns to -1
    // when a first page comes back empty.
    var FlageLastcount = -1
    var keyText = ""
    var timeId = 10
    var addressId = ""
    var typeId = ""
    var stageId = ""
    private var FlagXmType =""
    // rowCount from the last response, sent back with the next request; it is set to 0 whenever
    // the filters change.
    var lastInfoCount = 0
    var filtermode = 0
    var searchMode = 0
    // Mirrors the adapter's rows so click and collect handlers can look up beans by position or by
    // project id.
    var projectListData = ArrayList<ProjectResDataBean>()
    private val nationalProjectAdapter = NationalProjectAdapter()
    // While true, autoRefresh does nothing.
    var isSuccessView = false
    var collectPosition = 0
    private var collectProjectId = ""
    var isCollect = false
    var emptyNullView: View? = null

    override fun createPresenter(): SearchTenderContract.Presenter {
        return SearchTenderPresenter()
    }

    override fun initView(view: View) {
        super.initView(view)
        spUtils = SpUtils.getInstance()
        setRecycleView(search_recycle_tender)
        // Inflated against the list's parent for layout params but not attached, so the adapter
        // can show it as its empty view.
        emptyNullView = layoutInflater.inflate(R.layout.layout_empty_view, search_recycle_tender.parent as ViewGroup, false)
        emptyNullView?.findViewById<ImageView>(R.id.inclut_image)?.setImageResource(R.mipmap.quesehng)
        emptyNullView?.findViewById<TextView>(R.id.textOne)?.text = "暂无信息"
        emptyNullView?.findViewById<TextView>(R.id.textTwo)?.text = "请尝试调整搜索条件"
        emptyNullView?.findViewById<TextView>(R.id.lookMore)?.visibility = View.GONE
        search_recycle_tender.layoutManager = LinearLayoutManager(getInstance())
        RecycleSetTop.recycleViewSetTop(search_recycle_tender,serachTop)
        // page is reset before the request, so the response replaces the list instead of appending
        // to it.
        tender_search_refreshlayout.setOnRefreshListener {
            page = 1
            requestDataList()
            RecycleSetTop.smoothMoveToPosition(search_recycle_tender,0)
            search_recycle_tender.adapter?.notifyDataSetChanged()
        }
        // Keeps the current page, which responseProjectList already raised after the previous
        // load.
        tender_search_refreshlayout.setOnLoadMoreListener {
            requestDataList()
        }
    }

    override fun onClickListener() {
        search_recycle_tender.adapter = nationalProjectAdapter
        nationalProjectAdapter.setOnCollectListener(object : NationalProjectAdapter.setOnCollectListener {
            override fun setOnCollect(projectId: String, position: Int, isColloet: Int) {
                AllPowerfulUtil.getDatabasePoint(proType = "101", sourceId = projectListData[position].projectId, modelType = "2", functionId = "573")
                // The collect result callbacks carry no position, so the tapped row's project id is
                // stored here and looked up in responseCollectData and responseDeleteCollectData.
                collectPosition = position
                collectProjectId = projectId
                // A status of 1 means the row is already collected, so the tap removes it; any
                // other value adds it.
                if (isColloet == 1) {
                    mPresenter?.requestDeleteCollectData(projectId)
                } else {
                    mPresenter?.requestCollectData(projectId)
                }
            }
        })

        nationalProjectAdapter.setOnItemClickListener { adapter, view, position ->
            AllPowerfulUtil.getDatabasePoint(proType = "101", sourceId = projectListData[position].projectId, modelType = "2", functionId = "570")
            collectPosition = position
            // Marks the row as read and redraws it before opening the detail screen, which
            // receives the whole bean.
            projectListData[position].readContent = true
            nationalProjectAdapter.notifyDataSetChanged()
            ARouter.getInstance().build("/module_home/ui.activity.NativeProjectActivity")
                .withBoolean("isSave", true)
                .withSerializable("itemBean", projectListData[position])
                .navigation()
        }
        val tabSearchNationalProjectAdapter = TabSearchNationalProjectAdapter(getInstance())
        tab_check_view.setAdapter(tabSearchNationalProjectAdapter)
        tabSearchNationalProjectAdapter.setItemClickListener(object : OnTabSureCallBack{
            override fun setTabTxt(map: HashMap<String, Any>) {
                // Each tab position sends its own map keys; position 4 sets two modes and joins
                // both labels into one tab title.
                when (map["position"] as Int) {
                    0 -> {
                        addressId = map["addressId"] as String
                        tab_check_view.setTabTxt(map["position"] as Int,  map["addressTxt"] as String)
                        tab_check_view.closeMenu()
                    }
                    1 -> {
                        stageId = map["stageId"] as String
                        tab_check_view.setTabTxt(map["position"] as Int,  map["stageTxt"] as String)
                        tab_check_view.closeMenu()
                    }
                    2 -> {
                        typeId = map["proTypeId"] as String
                        tab_check_view.setTabTxt(map["position"] as Int,  map["proTypeTex"] as String)
                        tab_check_view.closeMenu()
                    }
                    3 -> {
                        timeId = map["timeId"] as Int
                        tab_check_view.setTabTxt(map["position"] as Int, map["timeTxt"] as String)
                        tab_check_view.closeMenu()
                    }
                    4 -> {
                        searchMode  = map["retrievalType"] as Int
                        filtermode = map["rangeType"] as Int
                        tab_check_view.setTabTxt(map["position"] as Int,  map["retrievalTypeTxt"] as String + "、" + map["rangeTypeTxt"] as String)
                        tab_check_view.closeMenu()
                    }
                }
                // Any filter pick clears the row counter and starts a refresh, whose listener
                // resets page to 1.
                lastInfoCount = 0
                tender_search_refreshlayout.autoRefresh()
            }

        })
    }

    /**
     * 请求数据列表
     */
    open fun requestDataList(){
        // Only address, type, time and stage are compared. For example, with FlagTime 10, a time
        // pick of 30 zeroes lastInfoCount and stores 30; a keyword change alone keeps the counter.
        if(FlagAddress!=addressId || FlagType!=typeId || FlagTime!= timeId || FlagXmType!=stageId){
            lastInfoCount=0
            FlagAddress = addressId
            FlagType = typeId
            FlagTime = timeId
            FlagXmType = stageId
        }
        // Requests pages of 15 rows.
        mPresenter?.requestProjectList(page,15,addressId,stageId,typeId,timeId,lastInfoCount,filtermode,searchMode,keyText)
    }

    override fun responseProjectList(data: ProjectBean) {
        // There are three outcomes: no rows on page 1 clears the list and shows the empty view;
        // any rows fill or extend the list; no rows on a later page only ends the loading
        // animation.
        if(data.projectResData==null && page == 1){
            projectListData.clear()
            nationalProjectAdapter.setNewData(projectListData)
            nationalProjectAdapter.setEmptyView(emptyNullView)
            FlageLastcount = -1
            AllPowerfulUtil.getDatabasePoint(conditions = keyText,remark = "空",modelType = "0",functionId = "567")
        }else if (data.projectResData != null){
            lastInfoCount = data.rowCount
            nationalProjectAdapter.setRadKey(keyText)
            if(page==1){
                AllPowerfulUtil.getDatabasePoint(conditions = keyText,remark = "有数据",modelType = "0",functionId = "567")
                projectListData.clear()
                nationalProjectAdapter.setNewData(data.projectResData)
                // For example, a first refresh with updateCount 5 and FlageLastcount -1 shows 5
                // and stores it; a second refresh that again returns 5 shows 0.
                if(data.updateCount==FlageLastcount){
                    UpdateNumber.isTextView(updateNumber, String.format(resources.getString(R.string.live_toast), 0))
                } else{
                    FlageLastcount = data.updateCount
                    UpdateNumber.isTextView(updateNumber, String.format(resources.getString(R.string.live_toast), data.updateCount))
                }
            } else{
                nationalProjectAdapter.addData(data.projectResData)
            }
            // Runs for both first and later pages; on page 1 the list was cleared just above, so
            // projectListData stays in step with the adapter.
            projectListData.addAll(data.projectResData)
            page++
        }
        // Both loading states are ended whichever gesture started the request.
        tender_search_refreshlayout.finishLoadMore()
        tender_search_refreshlayout.finishRefresh()
    }

    override fun responseTenderList(data: ImplementaionBean) {
        TODO("Not yet implemented")
    }

    override fun responseEamineList(data: EamineProList) {
        TODO("Not yet implemented")
    }

    override fun responseCollectData(data: Int) {
        // Matches by id rather than position; if no row has that id, only the toast and redraw
        // happen.
        projectListData.firstOrNull { it.projectId == collectProjectId }?.collectionStatus = 1
        activity?.let { showContentToast(it, "收藏成功!") }
        nationalProjectAdapter.notifyDataSetChanged()
    }

    override fun responseDeleteCollectData(data: Int) {
        projectListData.firstOrNull { it.projectId == collectProjectId }?.collectionStatus = 0
        activity?.let { showContentToast(it, "取消收藏!") }
        nationalProjectAdapter.notifyDataSetChanged()
    }

    override fun responseTenderSearch(data: ImplementaionBean) {
        TODO("Not yet implemented")
    }

    override fun responseTenderFreeSearch(data: ImplementaionBean) {
        TODO("Not yet implemented")
    }


    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        showErrorOrr()
    }


    // Open so subclasses can change error handling; it puts the base class's empty view on the
    // adapter and stops both loading animations.
    open fun showErrorOrr(){
        nationalProjectAdapter.emptyView = getEmptyView()
        tender_search_refreshlayout.finishLoadMore()
        tender_search_refreshlayout.finishRefresh()
    }


    fun autoRefresh(){
        // The synthetic view reference is checked because it can be null when the fragment's view
        // is not yet created or has been destroyed.
        if (!isSuccessView && tender_search_refreshlayout!=null) {
            page = 1
            tender_search_refreshlayout.autoRefresh()
            // Set right after starting, so later resumes skip refreshing until setIsSuccessView
            // clears the flag.
            isSuccessView = true
        }
    }

    open fun setIsSuccessView(){
        isSuccessView = false
    }

    // Stores the highlight keyword used both in the query and by the adapter's setRadKey, then
    // reloads from page 1 if the view exists.
    fun setSearchKey(redKeys:String){
        keyText = redKeys
        page = 1
        if (tender_search_refreshlayout!=null)
        tender_search_refreshlayout.autoRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Each resume tries a refresh, but the isSuccessView gate lets only the first one through.
        autoRefresh()
    }

    override fun responseTenderCompanySearch(data: CompanyMessage?) {
    }
}
