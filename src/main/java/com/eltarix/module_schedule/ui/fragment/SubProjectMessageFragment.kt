/*
 * Shows the project list for the user's subscriptions and lets the user narrow it with a
 * five-button filter bar, building on SubTenderMessageFragment and its shared fields (areaId,
 * sortType, timeType, page, updateInfo, mesId, subscriberPos, collectPosition). When a
 * subscription list arrives, setTabMessage(list) picks the selected subscription and
 * setProTabDataMessage refills the filter options from it. Then either an autoRefresh on
 * tendersub_smart or a direct call to startSubTenderList sends a JSON query to the presenter.
 * responseProjectData writes the rows into both listData and nationalProjectAdapter and advances
 * page. Filter choices come back through the DropDownMenu search callback or the region picker
 * callback, update one filter field and trigger a refresh. Collect and detail clicks store the row
 * index in collectPosition, which the collect responses later read.
 */
package com.eltarix.module_schedule.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eltarix.common_base.bean.Dic
import com.eltarix.common_base.bean.ProjectBean
import com.eltarix.common_base.bean.ProjectResDataBean
import com.eltarix.common_base.bean.SubScriptionBean
import com.eltarix.common_base.bean.UpdateProjectEventMessage
import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.custom.MingRecyclerView
import com.eltarix.common_base.custom.UpdateNumber
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.ui.adapter.NationalProjectAdapter
import com.eltarix.common_base.ui.tabcheck.OnTabSureCallBack
import com.eltarix.common_base.ui.tabcheck.TabMessage
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.ScreenUtils
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_schedule.R
import com.eltarix.module_schedule.custom.DropDownMenu
import com.eltarix.module_schedule.ui.adapter.Madapter
import com.eltarix.module_schedule.ui.adapter.SearchAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent

import java.util.HashMap

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.textColor
import org.json.JSONObject

/**
 * Open so it can be extended; the filter, paging and presenter state it uses is declared in
 * SubTenderMessageFragment, and this class overrides that fragment's hooks to query projects
 * instead.
 */
open class SubProjectMessageFragment : SubTenderMessageFragment() {
    /**
     * Set to true just before a collect request and to false just before a delete-collect request,
     * so it reflects the last action sent rather than the server result.
     */
    var isCollect = false

    /**
     * Industry filter sent as industryType; it is written by the "INDUSTRYTYPE" drop-down and
     * reset to null each time a subscription is applied.
     */
    var industryType: String? = null
    /**
     * Stage filter sent as progressStageIds; it is written by the "PROGRESSSTAGEIDS" drop-down and
     * reset to null when a subscription is applied.
     */
    var progressStageIds: String? = null
    /**
     * Copied from the selected subscription's allowEdit; only the value 1 lets the empty-update
     * "lookMore" button open the subscription editor.
     */
    var projectCheckUpdateSub = 0

    /**
     * The subscriptions shown as tabs; exactly one entry has isEnabled set after a selection, and
     * noMesPosition and subscriberPos index into this list.
     */
    private val projectList: ArrayList<SubScriptionBean> = arrayListOf()
    /**
     * Adapter for the project rows; its rows and listData hold the same ProjectResDataBean objects
     * after each load.
     */
    private val nationalProjectAdapter = NationalProjectAdapter()

    /**
     * Position-indexed copy of the loaded rows, read by the item-click and collect handlers;
     * responseProjectData clears it on page 1 and appends every page.
     */
    var listData: ArrayList<ProjectResDataBean> = arrayListOf()
    /**
     * Builds the drop-down menu and wires the five filter buttons; it calls requireView, so it may
     * only run once the fragment's view exists.
     */
    override fun setTabMessage() {
        dropDownMenu = DropDownMenu.getInstance(activity,
                object : DropDownMenu.OnListCkickListence {
                    override fun changeSelectPanel(
                        madapter: Madapter,
                        view: View
                    ) {
                    }

                    // The type key is the string each screen_* handler passes to showSelectList,
                    // so a selection is stored in the matching filter field; an unknown key
                    // changes nothing but still refreshes.
                    override fun search(code: String, type: String) {
                        when (type) {
                            "SORTTYPE" -> {
                                sortType = code
                            }
                            "TENDER_AREADID" -> {
                                areaId = code
                            }
                            "TENDER_TIMETYPE" -> {
                                timeType = code
                            }
                            "INDUSTRYTYPE" -> {
                                industryType = code
                            }
                            "PROGRESSSTAGEIDS" -> {
                                progressStageIds = code
                            }
                        }
                        //重新搜索
                        requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).autoRefresh()
                    }
                })
        dropDownMenu.setShowShadow(true)
        dropDownMenu.setShowName("name")
        dropDownMenu.setSelectName("code")
        // The five adapters get the tab lists that setProTabDataMessage later clears and refills
        // before notifying each adapter.
        oneTabAdapter = SearchAdapter(activity)
        twoTabAdapter = SearchAdapter(activity)
        threeTabAdapter = SearchAdapter(activity)
        fourTabAdapter = SearchAdapter(activity)
        fiveTabAdapter = SearchAdapter(activity)
        oneTabAdapter.items = oneTabList
        twoTabAdapter.items = twoTabList
        threeTabAdapter.items = threeTabList
        fourTabAdapter.items = fourTabList
        fiveTabAdapter.items = fiveTabList
        // Both views are inflated with no parent and reused by every showSelectList call below.
        listItem = layoutInflater.inflate(R.layout.item_listview, null, false)
        listView = layoutInflater.inflate(R.layout.pup_selectlist, null, false)
        areaName = "地区"

        // The region button toggles isShow: a first tap opens the region picker inside tab_frame,
        // and a second tap closes it.
        requireView().findViewById<LinearLayout>(R.id.screen_one).clickDelay {
            isShow = !isShow
            //点位统计
            AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "626", null, null, null, null, null)
            // The picker receives regionId, the comma-separated area ids of the current
            // subscription, and the current areaId; setTabTxt runs when the user confirms a
            // region.
            val view = TabMessage.addressItemSubscribe(instance as Context, null, areaName!!, 0, object : OnTabSureCallBack {
                override fun setTabTxt(map: HashMap<String, Any>) {
                    areaId = map["addressId"] as String

                    // A picked id of "2703" is stored as null, so that choice sends no areaId in
                    // the query.
                    if (areaId.equals("2703")) areaId = null
                    // Depending on isOrNull, the tab shows the picked name and keeps it in
                    // areaName for the next opening, or it falls back to the default label with an
                    // empty areaName.
                    if (areaId.isOrNull()) {
                        requireView().findViewById<TextView>(R.id.screening_of_one).text = map["addressTxt"] as String
                        areaName = map["addressTxt"] as String
                    } else {
                        requireView().findViewById<TextView>(R.id.screening_of_one).text = "地区"
                        areaName = ""
                    }
                    // Confirming a region closes the overlay the same way as tapping outside, then
                    // reloads the list with the new areaId.
                    requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
                    requireView().findViewById<FrameLayout>(R.id.tab_frame).isClickable = false
                    isShow = false
                    requireView().findViewById<FrameLayout>(R.id.tab_frame).setBackgroundColor(Color.parseColor("#00000000"))
                    requireView().findViewById<ImageView>(R.id.screening_of_one_image).setImageResource(R.mipmap.hsj)
                    requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).autoRefresh()
                }
            }, null, null, regionId, areaId)

            // Tapping the dimmed frame around the picker closes it and resets isShow, so the next
            // tap on the region button opens the picker again.
            requireView().findViewById<FrameLayout>(R.id.tab_frame).clickDelay {
                requireView().findViewById<FrameLayout>(R.id.tab_frame).setBackgroundColor(Color.parseColor("#00000000"))
                requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
                requireView().findViewById<ImageView>(R.id.screening_of_one_image).setImageResource(R.mipmap.hsj)
                isShow = false
                requireView().findViewById<FrameLayout>(R.id.tab_frame).isClickable = false
            }
            // The frame is emptied first so that the picker view is never added twice.
            requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
            // When opening, the frame is dimmed with a translucent black and made clickable so
            // that taps outside the picker reach the close handler above; the other arrows are
            // reset so only the region arrow shows as open.
            if (isShow) {
                requireView().findViewById<FrameLayout>(R.id.tab_frame).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
                requireView().findViewById<FrameLayout>(R.id.tab_frame).addView(view)
                requireView().findViewById<ImageView>(R.id.screening_of_one_image).setImageResource(R.mipmap.sjx)
                requireView().findViewById<ImageView>(R.id.screening_of_two_image).setImageResource(R.mipmap.hsj)
                requireView().findViewById<ImageView>(R.id.screening_of_three_image).setImageResource(R.mipmap.hsj)
                requireView().findViewById<ImageView>(R.id.screening_of_four_image).setImageResource(R.mipmap.hsj)
                requireView().findViewById<ImageView>(R.id.screening_of_five_image).setImageResource(R.mipmap.filtrate_icon)
                requireView().findViewById<FrameLayout>(R.id.tab_frame).setBackgroundColor(Color.parseColor("#50000000"))

                requireView().findViewById<FrameLayout>(R.id.tab_frame).isClickable = true
            } else {
                requireView().findViewById<FrameLayout>(R.id.tab_frame).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.screening_of_one_image).setImageResource(R.mipmap.hsj)
                requireView().findViewById<FrameLayout>(R.id.tab_frame).isClickable = false
            }
        }
        // Each of the four drop-down buttons clears any open region picker, shows its own list in
        // tab_frame and sets isShow to false, so a later region tap opens the picker instead of
        // closing it.
        requireView().findViewById<LinearLayout>(R.id.screen_two).clickDelay {
            //点位统计
            AllPowerfulUtil.getDatabasePoint(null, null, null, "101", "2", null, "627", null, null, null, null, null)
            requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.tab_frame).setBackgroundColor(Color.parseColor("#00000000"))
            // showSelectList returns the list view that gets added to tab_frame; the
            // "INDUSTRYTYPE" key is what search() receives when an entry is picked.
            mPopupWindow = dropDownMenu.showSelectList(ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity), twoTabAdapter, listView, listItem, requireView().findViewById(R.id.screen_two), requireView().findViewById(R.id.screening_of_two), "INDUSTRYTYPE", false, requireView().findViewById(R.id.screening_of_two_image), isShow)

            requireView().findViewById<FrameLayout>(R.id.tab_frame).addView(mPopupWindow)
            requireView().findViewById<ImageView>(R.id.screening_of_one_image).setImageResource(R.mipmap.hsj)
            isShow = false
            requireView().findViewById<FrameLayout>(R.id.tab_frame).isClickable = false
            requireView().findViewById<FrameLayout>(R.id.tab_frame).visibility = View.VISIBLE
        }
        // Same pattern as screen_two, for the time filter with the "TENDER_TIMETYPE" key.
        requireView().findViewById<LinearLayout>(R.id.screen_three).clickDelay {
            //点位统计
            AllPowerfulUtil.getDatabasePoint(null, null, null, "101", "2", null, "628", null, null, null, null, null)
            requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.tab_frame).setBackgroundColor(Color.parseColor("#00000000"))
            mPopupWindow = dropDownMenu.showSelectList(ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity), threeTabAdapter, listView, listItem, requireView().findViewById(R.id.screen_three), requireView().findViewById(R.id.screening_of_three), "TENDER_TIMETYPE", false, requireView().findViewById(R.id.screening_of_three_image), isShow)

            requireView().findViewById<FrameLayout>(R.id.tab_frame).addView(mPopupWindow)
            requireView().findViewById<ImageView>(R.id.screening_of_one_image).setImageResource(R.mipmap.hsj)
            isShow = false
            requireView().findViewById<FrameLayout>(R.id.tab_frame).isClickable = false
            requireView().findViewById<FrameLayout>(R.id.tab_frame).visibility = View.VISIBLE
        }
        // Same pattern, for the stage filter with the "PROGRESSSTAGEIDS" key.
        requireView().findViewById<LinearLayout>(R.id.screen_four).clickDelay {
            //点位统计
            AllPowerfulUtil.getDatabasePoint(null, null, null, "101", "2", null, "629", null, null, null, null, null)
            requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.tab_frame).setBackgroundColor(Color.parseColor("#00000000"))
            mPopupWindow = dropDownMenu.showSelectList(ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity), fourTabAdapter, listView, listItem, requireView().findViewById(R.id.screen_four), requireView().findViewById(R.id.screening_of_four), "PROGRESSSTAGEIDS", false, requireView().findViewById(R.id.screening_of_four_image), isShow)
            requireView().findViewById<FrameLayout>(R.id.tab_frame).addView(mPopupWindow)
            requireView().findViewById<ImageView>(R.id.screening_of_one_image).setImageResource(R.mipmap.hsj)
            isShow = false
            requireView().findViewById<FrameLayout>(R.id.tab_frame).isClickable = false
            requireView().findViewById<FrameLayout>(R.id.tab_frame).visibility = View.VISIBLE
        }
        // Same pattern, for the sort order with the "SORTTYPE" key.
        requireView().findViewById<LinearLayout>(R.id.screen_five).clickDelay {
            //点位统计
            AllPowerfulUtil.getDatabasePoint(null, null, null, "101", "2", null, "630", null, null, null, null, null)
            requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.tab_frame).setBackgroundColor(Color.parseColor("#00000000"))
            mPopupWindow = dropDownMenu.showSelectList(ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity), fiveTabAdapter, listView, listItem, requireView().findViewById(R.id.screen_five), requireView().findViewById(R.id.screening_of_four), "SORTTYPE", false, requireView().findViewById(R.id.screening_of_five_image), isShow)

            requireView().findViewById<FrameLayout>(R.id.tab_frame).addView(mPopupWindow)
            requireView().findViewById<ImageView>(R.id.screening_of_one_image).setImageResource(R.mipmap.hsj)
            isShow = false
            requireView().findViewById<FrameLayout>(R.id.tab_frame).isClickable = false
            requireView().findViewById<FrameLayout>(R.id.tab_frame).visibility = View.VISIBLE
        }
    }

    /**
     * Registers all click handlers for the banner, the subscription tabs, the project rows and the
     * two empty views; it needs the view and the empty views to exist when it runs.
     */
    override fun onClickListener() {
        requireView().findViewById<ImageView>(R.id.close_open_push).clickDelay {
            // Constant.closeAddress is a process-wide flag, so dismissing the banner here is
            // visible to any other code that reads it.
            Constant.closeAddress = true
            requireView().findViewById<ConstraintLayout>(R.id.immediately_open_view).visibility = View.GONE
        }
        // Opens the system app-details settings screen for this app's package.
        requireView().findViewById<TextView>(R.id.immediately_open).clickDelay {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", instance.packageName, null)
            intent.data = uri
            startActivity(intent)
        }
        requireView().findViewById<MingRecyclerView>(R.id.tendersub_recycle).adapter = nationalProjectAdapter
        /**界面接口回调开始*/
        tabAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            when {
                // While a refresh or load-more is in progress, the tab switch is refused: page,
                // listData and the filter fields are shared by all subscriptions, so a late
                // response would be written into the newly selected tab.
                requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).isRefreshing || requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).isLoading -> instance.showContentToast("列表刷新中请勿切换标签")
                else -> {
                    requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
                    // The filters are reset to the new subscription's options before mesId and
                    // subscriberPos change and the refresh starts, so the reload uses the new
                    // subscription's defaults.
                    setProTabDataMessage(projectList[position])
                    subscriberPos = position
                    // Only the tapped tab stays enabled, and its update badge is cleared before
                    // the tabs are redrawn.
                    for (i in projectList.indices) {
                        projectList[i].isEnabled = false
                    }
                    projectList[position].isEnabled = true
                    projectList[position].updateCountSum = 0
                    mesId = projectList[position].id
                    tabAdapter.notifyDataSetChanged()
                    requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).autoRefresh()
                    // Remembered so that the empty-update "lookMore" handler can send the selected
                    // subscription's fields to the editor.
                    noMesPosition = position
                }
            }
        }
        nationalProjectAdapter.setOnCollectListener(object : NationalProjectAdapter.setOnCollectListener {
            // isColloet equal to 1 means the row is already collected, so the tap sends a delete;
            // any other value sends a collect. The result is applied in responseCollectData or
            // responseDeleteCollectData through collectPosition.
            override fun setOnCollect(projectId: String, position: Int, isColloet: Int) {
                collectPosition = position
                val map: HashMap<String, Any?> = HashMap()
                map["contentId"] = projectId
                if (isColloet == 1) {
                    isCollect = false
                    mPresenter?.requestDeleteCollectData(projectId)
                } else {
                    isCollect = true
                    mPresenter?.requestCollectData(projectId)
                }
            }
        })
        nationalProjectAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            //点位统计
            AllPowerfulUtil.getDatabasePoint(null, null, null, "101", "2", null, "537", null, null, null, null, null)
            // The row click also overwrites collectPosition, so a collect response that arrives
            // later updates the row that was touched last.
            collectPosition = position
            /**详情接口*/
            cid = listData[position].projectId.toInt()
            // The 15 matches numPerPage in startSubTenderList. Examples: position 3 gives page 1,
            // index 4; position 15 gives page 2, index 1.
            tablePage = if (position + 1 > 15) (position + 1) / 15 + 1 else 1
            tableIndex = if (position + 1 > 15) (position + 1) % 15 else position + 1
            // subscribeSearchLogId is stored from the page-1 response, so a click before any
            // successful load fails on the non-null assertion.
            mPresenter?.requestSubscribeClick(subscribeSearchLogId!!, cid!!, tablePage!!, tableIndex!!)
            // The row is marked as read and redrawn, and then the detail screen opens with that
            // row's bean.
            listData[position].isReadContent = true
            nationalProjectAdapter.notifyDataSetChanged()
            ARouter.getInstance().build("/module_home/ui.activity.NativeProjectActivity").withBoolean("isSave", true).withSerializable("itemBean", listData[position]).navigation()
        }
        // The empty view shown when there are no subscriptions; it opens the add-subscription
        // screen only when Constant.subPermissions is set, and otherwise shows a no-permission
        // toast.
        emptyNullView?.findViewById<TextView>(R.id.lookMore)?.clickDelay {
            if (Constant.subPermissions) {
                //点位统计
                AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "535", null, null, null, null, null)
                ARouter.getInstance().build("/app/activity.subscription.activity.AddProjectActivity")
                        .withBoolean("addProject", true)
                        .navigation()
            } else {
                instance.showContentToast("暂无配置订阅器权限，请联系主账号开通")
            }
        }
        // The empty view shown when the selected subscription has no results; it opens the editor
        // for that subscription only when projectCheckUpdateSub is 1.
        emptyUpdateView?.findViewById<TextView>(R.id.lookMore)?.clickDelay {
            if (projectCheckUpdateSub == 1) {
                //点位统计
                AllPowerfulUtil.getDatabasePoint("2", null, null, null, "2", null, "539", null, null, null, null, null)
                // The event is posted as sticky before navigation, so the editor can still receive
                // it when it registers with EventBus after it starts.
                EventBus.getDefault().postSticky(UpdateProjectEventMessage(1, "${projectList[noMesPosition].id}", projectList[noMesPosition].title, projectList[noMesPosition].iareas, projectList[noMesPosition].iareasName, projectList[noMesPosition].proTypemapping, projectList[noMesPosition].proTypemappingName, projectList[noMesPosition].proRogress, projectList[noMesPosition].proRogressName, projectList[noMesPosition].tophone, projectList[noMesPosition].proType, projectList[noMesPosition].allowDel))
                ARouter.getInstance().build("/app/activity.subscription.activity.AddProjectActivity")
                        .navigation()
            } else {
                instance.showContentToast("暂无配置订阅器权限，请联系主账号开通")
            }
        }
        /**查看招标*/
        setSearchTender()
    }

    /**
     * Builds the project query from the current filter fields, page and selected subscription, and
     * sends it to the presenter; responseProjectData receives the result.
     */
    override fun startSubTenderList() {
        val jsonObject = JSONObject().also {
            // org.json removes a key when put is given null, so filters that are null are left out
            // of the body instead of being sent as null.
            it.put("areaId", areaId)
            it.put("industryType", industryType)
            it.put("sortType", sortType)
            it.put("timeType", timeType)
            it.put("progressStageIds", progressStageIds)
            it.put("currentPage", page)
            // updateInfo is the row count from the last page-1 response, or the badge count taken
            // when a subscription was applied.
            it.put("lastInfoCount", updateInfo)
            it.put("subscribeId", mesId)
            // Page size 15; the item-click handler uses the same number to compute tablePage and
            // tableIndex.
            it.put("numPerPage", 15)
            it.put("subscribeIndex", subscriberPos) //第几个订阅器
            it.put("deviceType", deviceType)
            it.put("tenderOrBidderType", 3)
            it.put("tenderOrBidderName", tenderOrBidderName)
        }
        // Uses the OkHttp 3 RequestBody.create(MediaType, String) form to send the JSON text as
        // the request body.
        val requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
        mPresenter?.requestProjectData(requestBody)
    }

    /**
     * Applies one page of results. A null result or an empty first page clears the list and shows
     * emptyUpdateView; a null result on a later page changes nothing. Both refresh spinners are
     * always stopped at the end.
     */
    override fun responseProjectData(data: ProjectBean?) {
        if (data == null) {
            if (page == 1) {
                // flageLastcount is set to 0 after a null result and to -1 after an empty first
                // page, so the next non-empty page-1 count is always treated as changed.
                flageLastcount = 0
                listData.clear()
                nationalProjectAdapter.setNewData(listData)
                nationalProjectAdapter.emptyView = emptyUpdateView
            }
        } else {
            if (data.projectResData.isEmpty() && page == 1) {
                flageLastcount = -1
                listData.clear()
                nationalProjectAdapter.setNewData(listData)
                nationalProjectAdapter.emptyView = emptyUpdateView
            } else {
                // On page 1 the count label compares rowCount with the previous count. Example: a
                // first load with 40 rows shows 40 and stores 40; a later refresh that still
                // returns 40 shows 0.
                if (page == 1) {
                    subscribeSearchLogId = data.subscribeSearchLogId
                    updateInfo = data.rowCount //更新总数
                    if (updateInfo == flageLastcount) {
                        UpdateNumber.isTextView(requireView().findViewById(R.id.tendersub_number), String.format(resources.getString(R.string.live_toast), 0))
                    } else {
                        // 获取数据成功才进行赋值
                        flageLastcount = data.rowCount
                        UpdateNumber.isTextView(requireView().findViewById(R.id.tendersub_number), String.format(resources.getString(R.string.live_toast), updateInfo))
                    }
                    // listData is cleared here and refilled below with the same objects that the
                    // adapter receives, so flags set through listData also show in the adapter
                    // rows.
                    listData.clear()
                    nationalProjectAdapter.setNewData(data.projectResData)
                } else {
                    nationalProjectAdapter.addData(data.projectResData)
                }
                // page advances after every non-null response that is not an empty first page,
                // including an empty later page.
                page++
                listData.addAll(data.projectResData)
            }
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).finishRefresh()
        // The tender_bidder_view section is shown only when the user's memberLevel is above 5.
        var memberLevel = UserInfoManager.getInstance().userInfor?.memberLevel
        if (memberLevel!!>5){
            requireView().findViewById<LinearLayout>(R.id.tender_bidder_view).visibility = View.VISIBLE
        }else{
            requireView().findViewById<LinearLayout>(R.id.tender_bidder_view).visibility = View.GONE
        }
    }

    /**
     * Marks the row at collectPosition as collected and redraws the list; collectPosition was set
     * by the last collect or row tap.
     */
    override fun responseCollectData(data: Int) {
        listData[collectPosition].collectionStatus = 1
        activity?.showContentToast("收藏成功!")
        MobclickAgent.onEvent(getActivity(), "collect_project", "卡片")
        nationalProjectAdapter.notifyDataSetChanged()
    }

    /**
     * Same as responseCollectData, but sets the row back to not collected.
     */
    override fun responseDeleteCollectData(data: Int) {
        listData[collectPosition].collectionStatus = 0
        activity?.showContentToast("取消收藏!")
        nationalProjectAdapter.notifyDataSetChanged()
    }

    /**
     * Sets the base class's emptyView as the empty view of the project adapter.
     */
    override fun showAdapter() {
        nationalProjectAdapter.setEmptyView(emptyView)
    }

    /**
     * Replaces the subscription tabs with projectMessage while keeping the previously selected
     * subscription (matched by id) selected; if there is no match, the first one is selected. An
     * empty list switches the screen to emptyNullView, and isClear hides its texts and button.
     */
    fun setTabMessage(projectMessage: ArrayList<SubScriptionBean>, isFristShow: Boolean = true, isClear: Boolean = false) {
        if (projectMessage.isNotEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).setEnableLoadMore(true)
            requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).setEnableRefresh(true)
            requireView().findViewById<LinearLayout>(R.id.sub_title).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.select_tab_title).visibility = View.VISIBLE
            // Example: if the enabled old tab has id 7 and id 7 is now at index 0 of
            // projectMessage, position becomes 0. If no old tab is enabled, or its id is gone,
            // position stays null.
            var position: Int? = null
            for (i in projectList.indices) {
                if (projectList[i].isEnabled) {
                    for (a in projectMessage.indices) {
                        if (projectList[i].id == projectMessage[a].id) {
                            position = a
                            break
                        }
                    }
                    break
                }
            }
            // The search above must run before this clear, because it reads the old entries'
            // isEnabled flags.
            projectList.clear()
            projectList.addAll(projectMessage)
            if (position == null) {
                projectMessage[0].isEnabled = true
                mesId = projectMessage[0].id
                projectMessage[0].isEnabled = true
                // The selected subscription's badge count becomes updateInfo, which the refresh
                // choice below and the query's lastInfoCount use; the badge is then cleared.
                updateInfo = projectMessage[0].updateCountSum
                projectMessage[0].updateCountSum = 0
                // projectList now holds the same objects as projectMessage, so either list can be
                // used to index the selected subscription.
                setProTabDataMessage(projectList[0])
                subscriberPos = 0
            } else {//保持上次选中的订阅器
                projectMessage[position].isEnabled = true
                mesId = projectMessage[position].id
                projectMessage[position].isEnabled = true
                updateInfo = projectMessage[position].updateCountSum
                projectMessage[position].updateCountSum = 0
                setProTabDataMessage(projectList[position])
                subscriberPos = position
            }
            tabAdapter.setNewData(projectList)
            // With new updates, or on first show, the list reloads through the pull-refresh
            // animation. Otherwise it is fetched silently from page one, keeping the refresh state.
            if (updateInfo > 0 || isFristShow) {
                requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).autoRefresh()
            } else {
                page = 1
                startSubTenderList()
            }
        } else {
            // With no subscriptions, refresh and load-more are disabled, so the list stays empty
            // until a non-empty list arrives.
            requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).setEnableLoadMore(false)
            requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).setEnableRefresh(false)
            requireView().findViewById<LinearLayout>(R.id.sub_title).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.select_tab_title).visibility = View.GONE
            nationalProjectAdapter.setNewData(null)
            requireView().findViewById<LinearLayout>(R.id.tender_bidder_view).visibility = View.GONE
            nationalProjectAdapter.setEmptyView(emptyNullView)
            if (isClear) {
                emptyNullView?.findViewById<TextView>(R.id.textOne)?.visibility = View.GONE
                emptyNullView?.findViewById<TextView>(R.id.textTwo)?.visibility = View.GONE
                emptyNullView?.findViewById<TextView>(R.id.lookMore)?.visibility = View.GONE
            } else {
                emptyNullView?.findViewById<TextView>(R.id.textOne)?.visibility = View.VISIBLE
                emptyNullView?.findViewById<TextView>(R.id.textTwo)?.visibility = View.VISIBLE
                emptyNullView?.findViewById<TextView>(R.id.lookMore)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Resets every filter to the defaults (no area, industry or stage, timeType "3", sortType "1")
     * and rebuilds the option lists from the subscription's comma-separated id and name fields,
     * then hides the filter overlay.
     */
    fun setProTabDataMessage(projectList: SubScriptionBean) { //用订阅器的条件重置筛选栏
        requireView().findViewById<FrameLayout>(R.id.tab_frame).visibility = View.GONE
        isShow = false
        this.projectCheckUpdateSub = projectList.allowEdit
        requireView().findViewById<LinearLayout>(R.id.select_tab_title).visibility = View.VISIBLE
        oneTabAdapter.setSelectedPosition(0)
        twoTabAdapter.setSelectedPosition(0)
        // Index 4 of threeTabList below is the entry with code "3", which matches the default
        // timeType.
        threeTabAdapter.setSelectedPosition(4)
        fourTabAdapter.setSelectedPosition(0)
        fiveTabAdapter.setSelectedPosition(1)
        areaId = null
        sortType = "1"
        timeType = "3"
        progressStageIds = null
        industryType = null
        requireView().findViewById<TextView>(R.id.screening_of_one).textColor = activity!!.resources.getColor(R.color.color_333333)
        requireView().findViewById<ImageView>(R.id.screening_of_one_image).setImageResource(R.mipmap.hsj)
        requireView().findViewById<TextView>(R.id.screening_of_two).textColor = activity!!.resources.getColor(R.color.color_333333)
        requireView().findViewById<ImageView>(R.id.screening_of_two_image).setImageResource(R.mipmap.hsj)
        requireView().findViewById<TextView>(R.id.screening_of_three).textColor = activity!!.resources.getColor(R.color.color_333333)
        requireView().findViewById<ImageView>(R.id.screening_of_three_image).setImageResource(R.mipmap.hsj)
        requireView().findViewById<TextView>(R.id.screening_of_four).textColor = activity!!.resources.getColor(R.color.color_333333)
        requireView().findViewById<ImageView>(R.id.screening_of_four_image).setImageResource(R.mipmap.hsj)
        requireView().findViewById<ImageView>(R.id.screening_of_five_image).setImageResource(R.mipmap.filtrate_icon)
        // These lists are the adapters' items, so they are cleared and refilled here and each
        // adapter is notified at the end.
        oneTabList.clear()
        twoTabList.clear()
        threeTabList.clear()
        fourTabList.clear()
        fiveTabList.clear()
        requireView().findViewById<TextView>(R.id.screening_of_one).text = "地区"
        requireView().findViewById<TextView>(R.id.screening_of_two).text = "类型"
        requireView().findViewById<TextView>(R.id.screening_of_three).text = "时间"
        requireView().findViewById<TextView>(R.id.screening_of_four).text = "阶段"
        oneTabList.add(Dic("全部", ""))
        // Ids and names are paired by position. Example: iareas "11,12" with iareasName "A,B"
        // gives the options A→11 and B→12 after the leading all option, provided both parts of a
        // pair pass isOrNull.
        val addressIds = projectList.iareas.split(",")
        val addressNames = projectList.iareasName.split(",")
        for (i in addressNames.indices) {
            if (addressNames[i].isOrNull() && addressIds[i].isOrNull()) {
                oneTabList.add(Dic(addressNames[i], addressIds[i]))
            }
        }
        // The full comma-separated id string is what the region picker receives as regionId.
        regionId = projectList.iareas
        val proTypes = projectList.proTypemapping.split(",")
        val proTypesName = projectList.proTypemappingName.split(",")
        twoTabList.add(Dic("全部", ""))
        // When the subscription's type names contain "全部", only the all option with an empty code
        // is offered.
        if (!proTypesName.contains("全部")) {
            for (i in proTypesName.indices) {
                if (proTypes[i].isOrNull() && proTypesName[i].isOrNull()) {
                    twoTabList.add(Dic(proTypesName[i], proTypes[i]))
                }
            }
        }
        // Fixed time options; the second value of each Dic is the code that search() stores as
        // timeType.
        threeTabList.add(Dic("全部", ""))
        threeTabList.add(Dic("当天", "7"))
        threeTabList.add(Dic("昨天", "4"))
        threeTabList.add(Dic("近一周", "2"))
        threeTabList.add(Dic("近一个月", "3"))
        threeTabList.add(Dic("近三个月", "8"))
        threeTabList.add(Dic("近六个月", "9"))
        threeTabList.add(Dic("近一年", "1"))
        val proRogressName = projectList.proRogressName.split(",")
        val proRogress = projectList.proRogress.split(",")
        fourTabList.add(Dic("全部", ""))
        // A subscription whose stage names contain "全部" gets the fixed stage list; otherwise only
        // its own stages are offered, paired by position like the areas.
        if (proRogressName.contains("全部")) {
            fourTabList.add(Dic("施工准备", "1300"))
            fourTabList.add(Dic("施工在建", "1400"))
            fourTabList.add(Dic("竣工", "1500"))
            fourTabList.add(Dic("环评", "1101"))
            fourTabList.add(Dic("可研", "1102"))
            fourTabList.add(Dic("备案", "1103"))
            fourTabList.add(Dic("审批", "1104"))
            fourTabList.add(Dic("核准", "1105"))
            fourTabList.add(Dic("立项", "1106"))
            fourTabList.add(Dic("设计阶段", "1201"))
        } else {
            for (i in proRogressName.indices) {
                if (proRogressName[i].isOrNull() && proRogress[i].isOrNull()) {
                    fourTabList.add(Dic(proRogressName[i], proRogress[i]))
                }
            }
        }
        // Sort options; the code of the picked entry is stored as sortType through the "SORTTYPE"
        // key.
        fiveTabList.add(Dic("综合排序", "1"))
        fiveTabList.add(Dic("按时间排序", "2"))
        fiveTabAdapter.setSelectColor(1)
        oneTabAdapter.notifyDataSetChanged()
        twoTabAdapter.notifyDataSetChanged()
        threeTabAdapter.notifyDataSetChanged()
        fourTabAdapter.notifyDataSetChanged()
        fiveTabAdapter.notifyDataSetChanged()
    }

    /**
     * Error messages are matched by substring: "103011" and "320008" are turned into EventBus
     * events for other screens, and every other error goes to the base handler.
     */
    override fun showError(errorMsg: String) {
        when {
            errorMsg.contains("103011") -> {
                val eventMessageBean = EventMessageBean("UPDATE_SUB_MES")
                EventBus.getDefault().post(eventMessageBean)
            }
            errorMsg.contains("320008") -> {
                activity?.showContentToast("订阅器不存在")
                val eventMessageBean = EventMessageBean("UPDATE_SCHEDULE_VIEW")
                EventBus.getDefault().post(eventMessageBean)
            }
            else -> {
                super.showError(errorMsg)
            }
        }
        // requireView throws when the fragment has no view, so stopping the spinners is wrapped so
        // that an error arriving after the view is gone does not crash.
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).finishLoadMore()
            requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).finishRefresh()
        }catch (e: Exception){

        }
    }
}
