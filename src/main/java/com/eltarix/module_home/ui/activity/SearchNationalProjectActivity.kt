/*
 * Runs a project search screen: a search box with saved-history and hot-keyword chips, a five-tab
 * filter bar, and a paged, pull-to-refresh result list where each row can be collected or opened.
 * A search from the button, the Enter key or a chip goes through getKeyText, which stores keyText,
 * shows the list and calls smart_refresh.autoRefresh. The refresh listener then resets page and
 * calls requestDataList, which sends keyText and the filters to the presenter. responseProjectList
 * fills projectListData and the adapter and advances page for the next load-more. collectPosition
 * is shared: row clicks set it, and the collect responses and the event-bus sync later write to
 * that row.
 */
package com.eltarix.module_home.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.CompanyMessage
import com.eltarix.common_base.bean.EamineProList
import com.eltarix.common_base.bean.HotList
import com.eltarix.common_base.bean.ImplementaionBean
import com.eltarix.common_base.bean.ProjectBean
import com.eltarix.common_base.bean.ProjectResDataBean
import com.eltarix.common_base.bean.SearchHistoryModel
import com.eltarix.common_base.custom.CustonFlowView
import com.eltarix.common_base.custom.UpdateNumber
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.historysearch.SearchPresenter
import com.eltarix.common_base.historysearch.SearchPresenterImpl
import com.eltarix.common_base.historysearch.SearchView
import com.eltarix.common_base.ui.adapter.NationalProjectAdapter
import com.eltarix.common_base.ui.tabcheck.OnTabSureCallBack
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.RecycleSetTop
import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.TabSearchNationalProjectAdapter
import com.eltarix.module_home.ui.mvp.SearchNationalProjectContract
import com.eltarix.module_home.ui.mvp.SearchNationalProjectPresenter
import com.umeng.analytics.MobclickAgent
import com.xw.repo.XEditText
import kotlinx.android.synthetic.main.activity_search_national.*
import kotlinx.android.synthetic.main.layout_empty_view.view.*

import java.io.Serializable

/**
 * 标讯页面
 */
open class SearchNationalProjectActivity : BaseMvpActivity<SearchNationalProjectContract.View, SearchNationalProjectContract.Presenter>(), SearchNationalProjectContract.View, SearchView {

    /**
     * Created in getSpHistoryKey, called from initData; it saves words and reloads the ordered
     * history through showHistories. It is set to null in onDestroy, so every call goes through ?.
     */
    var mSearchPresenter: SearchPresenter? = null

    var spUtils: SpUtils? = null
    var emptyNullView: View? = null //空布局
    /**
     * Row index of the last item clicked or collected; responseCollectData,
     * responseDeleteCollectData and getEventMessage all write collectionStatus at this index, so
     * it must still point at that row when they run.
     */
    var collectPosition = 0
    var isCollect = false

    /**
     * Holds the "name" intent extra read in initView, or "" when there is none.
     */
    var hotKey: String = ""//热点搜索中的
    /**
     * Set from "rangeType" when filter tab 4 is confirmed and passed to requestProjectList as is.
     */
    var filtermode = 0//重点关注项目搜索的范围
    /**
     * Set from "retrievalType" when filter tab 4 is confirmed.
     */
    var searchMode = 0//重点关注项目搜索方式
    /**
     * Starts at 1 for each new search or refresh and rises by one after each response that carries
     * data, so load-more asks for the next page of 15.
     */
    var page = 1//项目列表的页码
    /**
     * Update count last shown on a first page; when a first page returns the same updateCount
     * again, the banner shows 0 instead.
     */
    var flageLastcount = -1//标讯返回数据的最后更新条数
    var keyText = ""//搜索框中的内容
    /**
     * Defaults to 10, the same as flagTime, so the first request does not count as a time-filter
     * change in requestDataList.
     */
    var timeId = 10//项目列表排序
    var addressId = ""
    var typeId = ""
    var stageId = ""
    /**
     * flagAddress, flagType, flagTime and FlagXmType hold the filter values sent with the last
     * request; requestDataList compares them with the current ones.
     */
    var flagAddress = ""
    var flagType = ""
    var flagTime = 10
    private var FlagXmType = ""
    /************************************/
    private val nationalProjectAdapter = NationalProjectAdapter()//项目列表适配器
    /**
     * Mirrors the adapter's rows; click, collect and event handlers index it by adapter position,
     * so it must stay in step with the adapter.
     */
    var projectListData = ArrayList<ProjectResDataBean>()
    var tenderOrBidderName = ""
    /**
     * Sent with each project request, taken from rowCount of the last response, and reset to 0
     * when a filter changes.
     */
    var lastInfoCount: Int = 0 //前置条件状态下最后一条信息的更新条数

    /**
     * Wires the search button, back button, history clear and Enter key.
     */
    override fun onClickListener() {
        //搜索
        search_newview.clickDelay {
            page = 1
            // Spaces are removed before the length check, so a query of only spaces shows the
            // toast and sends nothing.
            if (search_key.text.toString().replace(" ", "").length > 0) {
                // isAddTxt is true, so the word is saved through mSearchPresenter.search; the
                // history row is then emptied and sortHistory rebuilds it from storage through
                // showHistories.
                addViewTextView(search_key.text.toString(), true)
                histroy_search.removeAllViews()
                mSearchPresenter?.sortHistory()
                getKeyText(search_key.text.toString())
                // Hides the keyboard so the result list is not covered.
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(search_key.windowToken, 0)
            } else {
                showContentToast(this, "请输入搜索内容")
            }

        }

        newsearchClean.setOnClickListener { onBackPressed() }
        searchClean.setOnClickListener(SearchNationalProjectActivityOnClickListener3(this))

        // The same steps as the search button run on Enter.
        search_key.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Only ACTION_DOWN acts, so one Enter press runs the search once and not again on
                // key up.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    page = 1
                    if (search_key.text.toString().replace(" ", "").length > 0) {
                        addViewTextView(search_key.text.toString(), true)
                        histroy_search.removeAllViews()
                        mSearchPresenter?.sortHistory()
                        getKeyText(search_key.text.toString())
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(search_key.windowToken, 0)
                    } else {
                        showContentToast(this, "请输入搜索内容")
                    }

                }
            }
            // Returning false leaves the key event unconsumed, so the field's default handling
            // still runs.
            false
        }

    }

    /**
     * 显示历史词汇
     */
    override fun showHistories(results: ArrayList<SearchHistoryModel>) {
        Log.e("TAG", "数据库中的内容" + results.size)
        // An empty history hides the clear button.
        if (results.size == 0) {
            searchClean.visibility = View.GONE
        } else {
            searchClean.visibility = View.VISIBLE
            for (i in 0 until results.size) {
                // Adds entries from the end backwards: for three results the chips appear in order
                // 2, 1, 0, so the last stored entry comes first.
                addViewTextView(results[results.size - 1 - i].content, false)
            }
        }
    }

    /**
     * 添加成功
     */
    override fun searchSuccess(value: String) {
        Log.e("TAG", "添加成功的数据" + value)
    }

    /**
     * 热点和历史点击
     */
    open fun keyClickPoint(isHot: Boolean) {
        // Logs a different analytics point for hot and history chips; open so subclasses can log
        // their own codes.
        if (isHot) {
            AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "561")
        } else {
            AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "564")
        }
    }

    /**
     * 添加文本
     */
    fun addViewTextView(str: String, isAddTxt: Boolean, isHot: Boolean = false) {
        // Builds one chip: isHot picks the hot or history row, and isAddTxt also saves the word to
        // history.
        var view = TextView(this)
        view.isSingleLine = true
        view.text = str
        view.textSize = 14f
        view.setTextColor(Color.BLACK)
        view.setLines(1)
        view.setPadding(26, 17, 26, 17)
        view.setBackgroundResource(R.drawable.search_shape)
        if (isHot) {
            hot_search.addView(view)
        } else {
            histroy_search.addView(view)
        }
        if (isAddTxt) {
            mSearchPresenter?.search(str)
        }
        // Clicking any chip, hot ones included, logs it, hides the keyboard, saves the word to
        // history, rebuilds the history row and runs the search.
        view.setOnClickListener {
            keyClickPoint(isHot)
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(search_key.windowToken, 0)
            mSearchPresenter?.search(str)
            histroy_search.removeAllViews()
            mSearchPresenter?.sortHistory()
            getKeyText(str)
        }

    }

    /**
     * 设置搜索关键字并刷新列表
     */
    fun getKeyText(text: String) {
        // keyText is the query requestDataList sends; setText also fires the text listener, which
        // only acts on empty text.
        keyText = text
        search_key.setText(text)
        tab_check_view_line.visibility = View.VISIBLE
        tab_check_view.visibility = View.VISIBLE
        //数据列表前置条件
        NewMessageList.visibility = View.VISIBLE
        searchView.visibility = View.GONE
        // autoRefresh triggers the refresh listener set in initView, so a keyword search takes the
        // same path as pull-to-refresh: page 1, then requestDataList.
        smart_refresh.autoRefresh()

    }


    /**
     * 初始化view
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        startPoint()
        recycleView = search_recycle_mes as RecyclerView
        // Inflated with the list's parent for layout params but not attached; the adapter shows it
        // when the list is empty.
        emptyNullView = layoutInflater.inflate(R.layout.layout_empty_view, search_recycle_mes.parent as ViewGroup, false)
        emptyNullView?.inclut_image?.setImageResource(R.mipmap.quesehng)
        emptyNullView?.textOne?.text = "暂无信息"
        emptyNullView?.textTwo?.text = "请尝试调整搜索条件"
        emptyNullView?.lookMore?.visibility = View.GONE

        val name: String? = intent.getStringExtra("name")
        hotKey = name ?: ""
        // Without a "name" extra, the search field is focused and the keyboard shown after 100 ms,
        // once the window is laid out.
        if (name == null) {
            window.decorView.postDelayed(Runnable {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm != null) {
                    this@SearchNationalProjectActivity.search_key.requestFocus()
                    imm.showSoftInput(this@SearchNationalProjectActivity.search_key, 0)
                }
            }, 100)
        }
        search_recycle_mes.layoutManager = LinearLayoutManager(this)
        var recycleView2 = search_recycle_mes as RecyclerView
        val serachTop = findViewById<ImageView>(R.id.serachTop)
        //滚动到顶部
        RecycleSetTop.recycleViewSetTop(recycleView2, serachTop)
        // Hot keywords arrive in responseHotList and become hot chips.
        mPresenter?.requestHotList()
        CustonFlowView.setMaxNum(21)
        spUtils = SpUtils.getInstance()

        search_key.setOnXTextChangeListener(object : XEditText.OnXTextChangeListener {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the search text returns to the history and hot panel, hides the filter
                // tabs and clears the tender/bidder field and tenderOrBidderName.
                if (s.toString() == "") {
                    NewMessageList.visibility = View.GONE
                    searchView.visibility = View.VISIBLE
                    tab_check_view.visibility = View.GONE
                    tab_check_view_line.visibility = View.GONE
                    tender_bidder_edit.setTextEx("")
                    tenderOrBidderName = ""
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        smart_refresh.setOnRefreshListener {
            // A refresh always restarts at page 1; responseProjectList then replaces the list
            // instead of appending.
            page = 1
            requestDataList()
            // Scrolls back to the top so the new first page is seen from its start.
            RecycleSetTop.smoothMoveToPosition(search_recycle_mes, 0)
            search_recycle_mes.adapter?.notifyDataSetChanged()
        }
        smart_refresh.setOnLoadMoreListener {
            // Load-more uses page as left by the last response, which has already been
            // incremented.
            requestDataList()
        }
    }

    /**
     * 数据
     */
    override fun initData() {
        // Sets up the history presenter and loads saved history before the list adapter is
        // attached.
        getSpHistoryKey()
        search_recycle_mes.adapter = nationalProjectAdapter
        /** 收藏点击时间监听*/
        nationalProjectAdapter.setOnCollectListener(object : NationalProjectAdapter.setOnCollectListener {
            override fun setOnCollect(projectId: String, position: Int, isColloet: Int) {

                AllPowerfulUtil.getDatabasePoint(null, projectListData[position].projectId, null, "101", "2", null, "573")

                collectPosition = position
                // A status of 1 means the row is already collected, so the tap asks to remove it;
                // any other value asks to add it.
                if (isColloet == 1) {
                    mPresenter?.requestDeleteCollectData(projectId)
                } else {
                    mPresenter?.requestCollectData(projectId)
                }
            }
        })
        // Marks the row read, records its position for the later collect sync, and opens the
        // detail screen by route with the row bean passed as a Serializable.
        nationalProjectAdapter.setOnItemClickListener { _, _, position ->
            AllPowerfulUtil.getDatabasePoint(null, projectListData[position].projectId, null, "101", "2", null, "570")
            collectPosition = position
            projectListData[position].readContent = true
            nationalProjectAdapter.notifyDataSetChanged()
            ARouter.getInstance().build("/module_home/ui.activity.NativeProjectActivity")
                    .withBoolean("isSave", true)
                    .withSerializable("itemBean", projectListData[position] as Serializable)
                    .navigation()
        }

        //标讯TAB数据设置
        val adapter = TabSearchNationalProjectAdapter(this)
        tab_check_view.setAdapter(adapter)
        adapter.setItemClickListener(object : OnTabSureCallBack {
            override fun setTabTxt(map: HashMap<String, Any>) {
                // Each tab position reads its own map keys: 0 address, 1 stage, 2 type, 3 time (an
                // Int), 4 search mode and range, whose labels are joined with "、".
                when (map["position"] as Int) {
                    0 -> {
                        MobclickAgent.onEvent(this@SearchNationalProjectActivity, "project_area_confirm")
                        addressId = map["addressId"] as String
                        tab_check_view.setTabTxt(map["position"] as Int, map["addressTxt"] as String);
                        tab_check_view.closeMenu();
                    }
                    1 -> {
                        MobclickAgent.onEvent(this@SearchNationalProjectActivity, "project_stage_confirm")
                        stageId = map["stageId"] as String
                        tab_check_view.setTabTxt(map["position"] as Int, map["stageTxt"] as String);
                        tab_check_view.closeMenu();
                    }
                    2 -> {
                        MobclickAgent.onEvent(this@SearchNationalProjectActivity, "project_type_confirm")
                        typeId = map["proTypeId"] as String
                        tab_check_view.setTabTxt(map["position"] as Int, map["proTypeTex"] as String);
                        tab_check_view.closeMenu();
                    }
                    3 -> {
                        MobclickAgent.onEvent(this@SearchNationalProjectActivity, "project_time_confirm")
                        timeId = map["timeId"] as Int
                        tab_check_view.setTabTxt(map["position"] as Int, map["timeTxt"] as String);
                        tab_check_view.closeMenu();
                    }
                    4 -> {
                        searchMode = (map["retrievalType"] as Int)
                        filtermode = (map["rangeType"] as Int)
                        tab_check_view.setTabTxt(map["position"] as Int, (map["retrievalTypeTxt"] as String) + "、" + (map["rangeTypeTxt"] as String));
                        tab_check_view.closeMenu();
                    }
                }
                // Any confirmed filter resets lastInfoCount and triggers autoRefresh, so results
                // restart from page 1 with the new filter.
                lastInfoCount = 0
                smart_refresh.autoRefresh()
            }
        })


    }

    /**
     * 页面进入点
     */
    open fun startPoint() {
        AllPowerfulUtil.getDatabasePoint(null, null, null, null, "0", null, "558")
    }


    override fun createPresenter(): SearchNationalProjectContract.Presenter? {
        return SearchNationalProjectPresenter()
    }


    override fun responseHotList(data: List<HotList>) {
        // Hot chips are added with isAddTxt false, so listing them saves nothing to history.
        for (i in data.indices) {
            addViewTextView(data[i].keyName, false, true)
        }
    }


    /**收藏*/
    override fun responseCollectData(data: Int) {
        // Relies on collectPosition still being the row whose collect button was tapped.
        projectListData[collectPosition].collectionStatus = 1
        showContentToast(this, "收藏成功!")
        MobclickAgent.onEvent(this, "collect_project", "卡片")
        nationalProjectAdapter.notifyDataSetChanged()

    }

    /**取消收藏*/
    override fun responseDeleteCollectData(data: Int) {
        projectListData[collectPosition].collectionStatus = 0
        showContentToast(this, "取消收藏!")
        nationalProjectAdapter.notifyDataSetChanged()

    }

    override fun responseEamineList(data: EamineProList) {
    }

    override fun responseTenderSearch(data: ImplementaionBean) {
        TODO("Not yet implemented")
    }

    override fun responseTenderList(data: ImplementaionBean) {
    }

    override fun responseTenderFreeSearch(data: ImplementaionBean) {
        TODO("Not yet implemented")
    }

    override fun responseTenderCompanySearch(data: CompanyMessage?) {
        TODO("Not yet implemented")
    }

    /*******************************标讯项目**************************************/


    override fun responseProjectList(data: ProjectBean) {
        // An empty first page clears the list and shows the empty view. flageLastcount goes back
        // to -1 so that the next page-1 result with data always shows its update count. A null
        // result on a later page changes nothing.
        if (data.projectResData == null && page == 1) {
            projectListData.clear()
            nationalProjectAdapter.setNewData(projectListData)
            nationalProjectAdapter.setEmptyView(emptyNullView)
            flageLastcount = -1
            AllPowerfulUtil.getDatabasePoint(null, null, search_key.textEx, null, "0", null, "567", null, null, null, null, "空")
        } else if (data.projectResData != null) {
            // rowCount is kept and sent as lastInfoCount with the next request.
            lastInfoCount = data.rowCount
            // Passes the current query to the adapter along with the rows.
            nationalProjectAdapter.setRadKey(search_key.text.toString());
            if (page == 1) {
                AllPowerfulUtil.getDatabasePoint(null, null, search_key.textEx, null, "0", null, "567", null, null, null, null, "有数据")
                projectListData.clear()
                nationalProjectAdapter.setNewData(data.projectResData)

                // Example: the first search returns updateCount 5, so 5 is shown and stored; a
                // refresh that again returns 5 shows 0.
                if (data.updateCount == flageLastcount) {
                    UpdateNumber.isTextView(updateNumber, String.format(resources.getString(R.string.live_toast), 0))
                } else {
                    UpdateNumber.isTextView(updateNumber, String.format(resources.getString(R.string.live_toast), data.updateCount))
                    flageLastcount = data.updateCount
                }

            } else {
                // Later pages are appended to the adapter rather than replacing it.
                nationalProjectAdapter.addData(data.projectResData)
            }
            // Keeps projectListData holding the same rows in the same order as the adapter, so
            // position lookups stay correct.
            projectListData.addAll(data.projectResData)
            // page advances only when data came back, so a null later page leaves the next
            // load-more on the same page.
            page++
        }
        // Both the refresh and load-more indicators are stopped on every response, whichever one
        // started the request.
        smart_refresh.finishLoadMore()
        smart_refresh.finishRefresh()
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        showErrorOrr()

    }

    open fun showErrorOrr() {
        // Shows the base class's empty view and stops both indicators so the list does not keep
        // spinning after a failure.
        nationalProjectAdapter.setEmptyView(getEmptyView())
        smart_refresh.finishLoadMore()
        smart_refresh.finishRefresh()
    }


    open fun getSpHistoryKey() {
        // History is stored under this key, separate from other search screens; sortHistory then
        // fills the history row.
        mSearchPresenter = SearchPresenterImpl(this, this, "project_history_qlm")
        mSearchPresenter?.sortHistory()
    }

    /**
     * 项目搜索调用 根据正常情况下
     */
    open fun requestDataList() {
        //唯一走的方法位置
        if (flagAddress != addressId || flagType != typeId || flagTime != timeId || FlagXmType != stageId) {
            lastInfoCount = 0
            flagAddress = addressId
            flagType = typeId
            flagTime = timeId
            FlagXmType = stageId
        }
        // Requests page 15 rows at a time with every current filter and keyText.
        mPresenter?.requestProjectList(page, 15, addressId, stageId, typeId, timeId, lastInfoCount, filtermode, searchMode, keyText)
    }

    override fun getLayout(): Int {
        return R.layout.activity_search_national
    }

    /**
     * Returning true makes the base class deliver getEventMessage events.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun getEventMessage(eventMessage: EventMessageBean) {
        super.getEventMessage(eventMessage)
        //收藏、取消收藏项目 和国家二级页面同步
        if (eventMessage.tag == "DIS_COLLECT_TENDER") {
            if (eventMessage.messageBool) {
                projectListData[collectPosition].collectionStatus = 1
            } else {
                projectListData[collectPosition].collectionStatus = 0
            }
            nationalProjectAdapter.notifyDataSetChanged()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the history presenter after the base teardown, so later ?. calls do nothing.
        mSearchPresenter = null
    }
}
