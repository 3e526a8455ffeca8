/*
 * Shows a paged, filterable project list in which each row can be collected or uncollected. The
 * filter tabs set addressId, stageId, typeId and timeId and then ask smart_refresh to refresh. A
 * refresh sets page back to 1, and requestDataList sends the filters, page and lastInfoCount to
 * the presenter. responseProjectList fills the adapter and listData together, so positions index
 * the same rows in both. Collect taps go through the presenter, and their responses mark the row
 * whose id matches collectProjectId, while a DIS_COLLECT_TENDER event-bus message updates the row
 * at collectPosition.
 */
package com.eltarix.module_home.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.CompanyMessage
import com.eltarix.common_base.bean.EamineProList
import com.eltarix.common_base.bean.HotList
import com.eltarix.common_base.bean.ImplementaionBean
import com.eltarix.common_base.bean.ProjectBean
import com.eltarix.common_base.bean.ProjectResDataBean
import com.eltarix.common_base.custom.UpdateNumber
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.ui.adapter.NationalProjectAdapter
import com.eltarix.common_base.ui.tabcheck.OnTabSureCallBack
import com.eltarix.common_base.util.RecycleSetTop
import com.eltarix.common_base.util.TitleBarUtils
import com.eltarix.common_base.util.ViewClickDelay
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.TabNationalProjectAdapter
import com.eltarix.module_home.ui.mvp.SearchNationalProjectContract
import com.eltarix.module_home.ui.mvp.SearchNationalProjectPresenter
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_national_project.*

open class NationalProjectActivity : BaseMvpActivity<SearchNationalProjectContract.View, SearchNationalProjectContract.Presenter>(),
    SearchNationalProjectContract.View {
    // Read from the intent in initView; when true, confirming a filter tab reloads only if the
    // ViewClickDelay interval has passed.
    var areaBol = false
    // Set only when areaBol is true and the "areaName" Int extra is nonzero, so 0 counts as
    // absent; otherwise it stays null when handed to TabNationalProjectAdapter.
    var defaultArea: Int? = null //默认 areaId
    // The three filter ids start empty and are replaced only by the matching tab's confirmation.
    var addressId = ""
    var stageId = ""
    var typeId = ""
    // Replaced by the Int "timeId" from tab 3.
    var timeId: Int = 1
    // Next page to request. For example, a refresh sets it to 1, a non-null response raises it to
    // 2, and load-more then asks for page 2.
    var page: Int = 1
    // Sent with every request, set to the first page's rowCount, and reset to 0 whenever a filter
    // changes.
    var lastInfoCount: Int = 0
    // Example: a first-page updateCount of 5 shows 5 and is stored here. If the next refresh also
    // returns 5, the banner shows 0.
    var flageLastcount = 0//上次返回的更新数
    // Must hold the same rows in the same order as the adapter, because the item click and the
    // event handler index it by adapter position.
    var listData: ArrayList<ProjectResDataBean> = ArrayList()//项目筛选的数据
    private val nationalProjectAdapter = NationalProjectAdapter()
    var isCollect = false//是否收藏操作
    // Overwritten by both collect taps and item clicks; getEventMessage writes to this index.
    var collectPosition = 0//收藏位置
    private var collectProjectId = ""
    // Shown only when the first page comes back with null projectResData.
    var emptyNullView: View? = null

    override fun createPresenter(): SearchNationalProjectContract.Presenter? {
        return SearchNationalProjectPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_national_project
    }

    override fun initView() {
        super.initView()
        setRecycleView(national_pro_recycle)
        areaBol = intent.getBooleanExtra("areaBol", false)
        if (areaBol && intent.getIntExtra("areaName", 0) != 0) {
            defaultArea = intent.getIntExtra("areaName", 0)
        }
        TitleBarUtils.setStatusTextColor(false, this)
        //设置空布局
        emptyNullView = layoutInflater.inflate(R.layout.layout_empty_view, national_pro_recycle.parent as ViewGroup, false)
        emptyNullView?.findViewById<ImageView>(R.id.inclut_image)?.setImageResource(R.mipmap.quesehng)
        emptyNullView?.findViewById<TextView>(R.id.textOne)?.setText("暂无信息")
        emptyNullView?.findViewById<TextView>(R.id.textTwo)?.setText("请尝试调整搜索条件")
        emptyNullView?.findViewById<TextView>(R.id.lookMore)?.setVisibility(View.GONE)
        national_pro_recycle.layoutManager = LinearLayoutManager(this)
        smart_refresh.autoRefresh()
        RecycleSetTop.recycleViewSetTop(national_pro_recycle, stick_but)
        //刷新加载
        smart_refresh.setOnRefreshListener { page = 1;requestDataList() }
        smart_refresh.setOnLoadMoreListener { requestDataList() }
    }

    override fun initData() {
        search_view.setOnClickListener {
            gotoIntentNewSearch("前期项目")
        }
        national_pro_recycle.adapter = nationalProjectAdapter
        // Receives defaultArea, which is null unless initView set it.
        val tabNationalProjectAdapter = TabNationalProjectAdapter(this, defaultArea)
        tab_check_view.setAdapter(tabNationalProjectAdapter)
        tabNationalProjectAdapter.setItemClickListener(object : OnTabSureCallBack {
            override fun setTabTxt(map: HashMap<String, Any>) {
                // Each tab position reads its own keys: 0 uses addressId, 1 stageId, 2 proTypeId
                // and 3 timeId. Only timeId is cast to Int; the others are Strings.
                when (map["position"] as Int) {
                    0 -> {
                        MobclickAgent.onEvent(this@NationalProjectActivity, "project_area_confirm")
                        addressId = map["addressId"] as String
                        // The isdefault flag makes the activity reset the colour of tab 0.
                        if (map["isdefault"] as Boolean) {
                            tab_check_view.setTabTxtColor(0)
                        }
                        tab_check_view.setTabTxt(map["position"] as Int, map["addressTxt"] as String)
                        tab_check_view.closeMenu()
                    }
                    1 -> {
                        MobclickAgent.onEvent(this@NationalProjectActivity, "project_stage_confirm")
                        stageId = map["stageId"] as String
                        tab_check_view.setTabTxt(map["position"] as Int, map["stageTxt"] as String)
                        tab_check_view.closeMenu()
                    }
                    2 -> {
                        MobclickAgent.onEvent(this@NationalProjectActivity, "project_type_confirm")
                        typeId = map["proTypeId"] as String
                        tab_check_view.setTabTxt(map["position"] as Int, map["proTypeTex"] as String)
                        tab_check_view.closeMenu()
                    }
                    3 -> {
                        MobclickAgent.onEvent(this@NationalProjectActivity, "project_time_confirm")
                        timeId = map["timeId"] as Int
                        tab_check_view.setTabTxt(map["position"] as Int, map["timeTxt"] as String)
                        tab_check_view.closeMenu()
                    }
                }
                lastInfoCount = 0
                // ViewClickDelay.lastClickTime is a shared value. Inside the interval the new
                // filter is stored but no reload happens until the next refresh.
                if (areaBol) {
                    if (System.currentTimeMillis() - ViewClickDelay.lastClickTime > ViewClickDelay.SPACE_TIME) {
                        ViewClickDelay.lastClickTime = System.currentTimeMillis()
                        smart_refresh.autoRefresh()
                    }
                } else {
                    smart_refresh.autoRefresh()
                }

            }
        })
        title_view.findViewById<TextView>(R.id.title_txt).setText("拟建项目")

    }

    override fun onClickListener() {
        nationalProjectAdapter.setOnCollectListener(object : NationalProjectAdapter.setOnCollectListener {
            override fun setOnCollect(projectId: String, position: Int, isColloet: Int) {
                // The project id is kept because the collect responses only return a number. The
                // success callbacks use it to find which row to update.
                collectPosition = position
                collectProjectId = projectId
                // A status of 1 means the row is already collected, so the tap asks the presenter
                // to remove it.
                if (isColloet == 1) {
                    mPresenter?.requestDeleteCollectData(projectId)
                } else {
                    mPresenter?.requestCollectData(projectId)
                }
            }
        })
        //条目点击
        nationalProjectAdapter.setOnItemClickListener { adapter, view, position ->
            collectPosition = position
            // Marks the row as read before opening the detail page with the whole row bean.
            // collectPosition is kept so a later DIS_COLLECT_TENDER event updates this row.
            listData[position].isReadContent = true
            nationalProjectAdapter.notifyDataSetChanged()
            ARouter.getInstance().build("/module_home/ui.activity.NativeProjectActivity").withSerializable("itemBean", listData[position])
                .withBoolean("isSave", true).navigation()
        }
    }

    // Uses a fixed page size of 15. The result arrives in responseProjectList or showError.
    open fun requestDataList() {
        mPresenter?.requestProjectList(page, 15, addressId, stageId, typeId, timeId, lastInfoCount)
    }

    override fun responseCollectData(data: Int) {
        // The Int result is not used. The row is matched by id, so if no row matches, nothing
        // changes, but the toast still shows.
        listData.firstOrNull { it.projectId == collectProjectId }?.collectionStatus = 1
        showContentToast("收藏成功!")
        nationalProjectAdapter.notifyDataSetChanged()
        MobclickAgent.onEvent(this, "collect_project", "卡片")
    }

    override fun responseDeleteCollectData(data: Int) {
        listData.firstOrNull { it.projectId == collectProjectId }?.collectionStatus = 0
        showContentToast("取消收藏!")
        nationalProjectAdapter.notifyDataSetChanged()
    }

    // A null result on a later page leaves the list and page unchanged, but it still ends the
    // loading indicators.
    override fun responseProjectList(data: ProjectBean) {
        // A null result on the first page clears the list and shows the "no information" view. Any
        // other response with rows is treated as a page of rows.
        if (data.projectResData == null && page == 1) {
            listData.clear()
            nationalProjectAdapter.setNewData(listData)
            nationalProjectAdapter.emptyView = emptyNullView
        } else if (data.projectResData != null) {
            if (page == 1) {
                // This branch handles the first page only: rowCount becomes the next
                // lastInfoCount, and the update banner compares updateCount with flageLastcount.
                lastInfoCount = data.rowCount
                if (data.updateCount == flageLastcount) {
                    UpdateNumber.isTextView(update_number, String.format(resources.getString(R.string.live_toast), 0))
                } else {
                    flageLastcount = data.updateCount
                    UpdateNumber.isTextView(update_number, String.format(resources.getString(R.string.live_toast), data.updateCount))
                }
                // Cleared here and refilled by the addAll below, so listData matches the adapter's
                // new rows.
                listData.clear()
                nationalProjectAdapter.setNewData(data.projectResData)
            } else {
                nationalProjectAdapter.addData(data.projectResData)
            }
            // Runs after setNewData or addData in both branches, which keeps listData in the
            // adapter's order. Advancing page here is what makes load-more fetch the next page.
            listData.addAll(data.projectResData)
            page++
        }
        // Both calls run whichever gesture started the request.
        smart_refresh.finishLoadMore()
        smart_refresh.finishRefresh()
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        // Uses the emptyView member from the base class, not emptyNullView.
        nationalProjectAdapter.emptyView = emptyView
        smart_refresh.finishLoadMore()
        smart_refresh.finishRefresh()
    }

    // Turning the event bus on lets getEventMessage receive collect-state changes.
    open override fun useEventBus(): Boolean {
        return true
    }

    override fun getEventMessage(eventMessage: EventMessageBean) {
        super.getEventMessage(eventMessage)
        // The size check keeps collectPosition from indexing an empty list. messageBool true means
        // collected.
        if (eventMessage.tag == "DIS_COLLECT_TENDER" && listData.size > 0) {
            if (eventMessage.messageBool) {
                listData[collectPosition].collectionStatus = 1
            } else {
                listData[collectPosition].collectionStatus = 0
            }
            nationalProjectAdapter.notifyDataSetChanged()
        }
    }

    // These contract callbacks do nothing on this screen.
    override fun responseTenderList(data: ImplementaionBean) {
    }

    override fun responseHotList(data: List<HotList>) {
    }

    override fun responseTenderSearch(data: ImplementaionBean) {
    }

    // Calling this throws NotImplementedError, as does responseTenderFreeSearch.
    override fun responseTenderCompanySearch(data: CompanyMessage?) {
        TODO("Not yet implemented")
    }

    override fun responseEamineList(data: EamineProList) {
    }

    override fun responseTenderFreeSearch(data: ImplementaionBean) {
        TODO("Not yet implemented")
    }

    // This method is open so subclasses can change the target. It opens SearchActivity with
    // tabItem 1 and an empty "name" extra.
    open fun gotoIntentNewSearch(name: String) {   //跳转新的搜索页面
        ARouter.getInstance().build("/module_home/ui.activity.SearchActivity").withString("name", "").withInt("tabItem", 1).navigation()
    }

}
