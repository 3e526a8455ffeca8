/*
 * Shows approval-project results for one subscription at a time, using a row of subscription tabs,
 * five filter bars and a paged, pull-to-refresh list. setTabExamin takes the subscription list,
 * picks the selected tab and resets the filters through setExamineTabDataMessage, then loads
 * either by autoRefresh or by calling startSubTenderList directly. Filter picks from the drop-down
 * menu and the region panel write areaId, sortType, timeType, keyword or processStage and then
 * refresh, so startSubTenderList puts them in the next request. Results return through
 * responseEamineList, which fills eamineList and the adapter and advances page. setTabMessage has
 * to run before setExamineTabDataMessage, because the latter dereferences the five tab adapters
 * with !!.
 */
package com.eltarix.module_schedule.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.bean.Dic
import com.eltarix.common_base.bean.EamineBean
import com.eltarix.common_base.bean.EamineProList
import com.eltarix.common_base.bean.SubScriptionBean
import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.custom.MingRecyclerView
import com.eltarix.common_base.custom.UpdateNumber
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.ui.adapter.EamineProjectAdapter
import com.eltarix.common_base.ui.tabcheck.OnTabSureCallBack
import com.eltarix.common_base.ui.tabcheck.TabMessage
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.ScreenUtils
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.isNotnullOrNull
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_schedule.R
import com.eltarix.module_schedule.custom.DropDownMenu
import com.eltarix.module_schedule.ui.adapter.Madapter
import com.eltarix.module_schedule.ui.adapter.SearchAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.textColor
import org.json.JSONObject

/**
 * Reuses the paging, filter and tab state of SubProjectMessageFragment, but requests and shows
 * approval-project rows through requestEamineList and eamineProjectAdapter.
 */
class SubExaminMessageFragment : SubProjectMessageFragment() {

    //审批阶段筛选条件
    var processStage: String? = null
    /**
     * Copied from the selected subscription's allowEdit in setExamineTabDataMessage. Only the
     * value 1 lets the empty-result "lookMore" button open the subscription editor; any other
     * value shows the no-permission toast.
     */
    var examineCheckCreateSub: Int = 0
    /**
     * Subscriptions shown as tabs. tabAdapter receives this same list, so changing isEnabled or
     * updateCountSum here changes what the tabs draw after notifyDataSetChanged.
     */
    private val examineList = ArrayList<SubScriptionBean>()
    /**
     * Adapter for the result rows; onClickListener attaches it to tendersub_recycle.
     */
    var eamineProjectAdapter = EamineProjectAdapter()
    /**
     * Row beans in adapter order across all loaded pages. Item clicks index into it by adapter
     * position, so it is cleared and appended in step with setNewData and addData in
     * responseEamineList.
     */
    var eamineList = ArrayList<EamineBean>()

    /**
     * Builds the drop-down menu and the five SearchAdapters over the five option lists, and
     * inflates the popup layouts that every showSelectList call reuses. It then sets up the click
     * handlers of the five filter bars.
     */
    override fun setTabMessage() {
        dropDownMenu = DropDownMenu.getInstance(activity as Context, object :
            DropDownMenu.OnListCkickListence {
            // Maps the type key that a bar passed to showSelectList onto its filter field. An
            // unknown type changes no field but still refreshes. For example, a pick in the
            // screen_two list arrives with "PROCESSSTAGE" and is stored in processStage.
            override fun search(code: String, type: String) {
                when (type) {
                    "TENDER_AREADID" -> {
                        areaId = code
                    }
                    "SORTTYPE" -> {
                        sortType = code
                    }
                    "TENDER_TIMETYPE" -> {
                        timeType = code
                    }
                    "TENDER_KEYWORD" -> {
                        keyword = code
                    }
                    "PROCESSSTAGE" -> {
                        processStage = code
                    }
                }
                // Starts a list refresh. startSubTenderList reads these fields when it builds the
                // body, so the new filter takes effect on the next request.
                requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).autoRefresh()
            }

            override fun changeSelectPanel(madapter: Madapter?, view: View?) {
            }
        })
        dropDownMenu!!.setShowShadow(true)
        dropDownMenu!!.showName = "name"
        dropDownMenu!!.selectName = "code"
        oneTabAdapter = SearchAdapter(activity as Context)
        twoTabAdapter = SearchAdapter(activity as Context)
        threeTabAdapter = SearchAdapter(activity as Context)
        fourTabAdapter = SearchAdapter(activity as Context)
        fiveTabAdapter = SearchAdapter(activity as Context)
        //给各个item 设置数据源
        oneTabAdapter!!.setItems(oneTabList)
        twoTabAdapter!!.setItems(twoTabList)
        threeTabAdapter!!.setItems(threeTabList)
        fourTabAdapter!!.setItems(fourTabList)
        fiveTabAdapter!!.setItems(fiveTabList)
        // Inflated once here and handed to every showSelectList call below, instead of being
        // inflated on each click.
        listItem = layoutInflater.inflate(
            R.layout.item_listview,
            null, false
        )
        listView = layoutInflater.inflate(
            R.layout.pup_selectlist,
            null, false
        )
        // Default label for the region bar. It is passed into the address panel as the current
        // selection and is overwritten when the panel returns a choice.
        areaName = "地区"
        //地区筛选：切换地区面板的显示
        requireView().findViewById<LinearLayout>(R.id.screen_one).clickDelay {
            isShow = !isShow
            AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "626")
            val addressView = TabMessage.addressItemSubscribe(
                instance, null, areaName!!, 0,
                object : OnTabSureCallBack {
                    override fun setTabTxt(map: HashMap<String, Any>) {
                        // The id "2703" is turned into null. A null value is then left out of the
                        // request JSON, because JSONObject.put removes a key whose value is null.
                        areaId = map["addressId"] as String
                        if (areaId.equals("2703")) {
                            areaId = null
                        }
                        // If areaId passes isOrNull, the bar shows the chosen address text.
                        // Otherwise the label goes back to "地区" and areaName is blanked.
                        if (areaId.isOrNull()) {
                            requireView().findViewById<TextView>(R.id.screening_of_one).text =
                                map["addressTxt"] as String
                            areaName = map["addressTxt"] as String
                        } else {
                            requireView().findViewById<TextView>(R.id.screening_of_one).text = "地区"
                            areaName = ""
                        }
                        // Closes the panel: empties the frame, makes it transparent and not
                        // clickable, resets isShow and the arrow icon, and then reloads with the
                        // new area.
                        requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
                        requireView().findViewById<FrameLayout>(R.id.tab_frame).isClickable = false
                        isShow = false
                        requireView().findViewById<FrameLayout>(R.id.tab_frame)
                            .setBackgroundColor(Color.parseColor("#00000000"))
                        requireView().findViewById<ImageView>(R.id.screening_of_one_image)
                            .setImageResource(R.mipmap.hsj)
                        requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).autoRefresh()
                    }
                },
                null, null, regionId, areaId
            )
            // A tap on the dimmed frame outside the panel only closes it; no filter changes and no
            // refresh happen. This listener is assigned again on every click of the region bar.
            requireView().findViewById<FrameLayout>(R.id.tab_frame).clickDelay {
                requireView().findViewById<FrameLayout>(R.id.tab_frame)
                    .setBackgroundColor(Color.parseColor("#00000000"))
                requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
                requireView().findViewById<ImageView>(R.id.screening_of_one_image).setImageResource(R.mipmap.hsj)
                isShow = false
                requireView().findViewById<FrameLayout>(R.id.tab_frame).isClickable = false
            }
            // The frame is emptied first, so it holds at most the newly built address view.
            requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
            // While open, the other bars' icons are reset, the frame is dimmed with the
            // translucent #50000000 colour, and it is made clickable so the outside-tap handler
            // above can close the panel.
            if (isShow) {
                requireView().findViewById<FrameLayout>(R.id.tab_frame).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
                requireView().findViewById<FrameLayout>(R.id.tab_frame).addView(addressView)
                requireView().findViewById<ImageView>(R.id.screening_of_one_image).setImageResource(R.mipmap.sjx)
                requireView().findViewById<ImageView>(R.id.screening_of_two_image).setImageResource(R.mipmap.hsj)
                requireView().findViewById<ImageView>(R.id.screening_of_three_image).setImageResource(R.mipmap.hsj)
                requireView().findViewById<ImageView>(R.id.screening_of_four_image).setImageResource(R.mipmap.hsj)
                requireView().findViewById<ImageView>(R.id.screening_of_five_image)
                    .setImageResource(R.mipmap.filtrate_icon)
                //popupwindow展示时  背景半透明
                requireView().findViewById<FrameLayout>(R.id.tab_frame)
                    .setBackgroundColor(Color.parseColor("#50000000"))
                requireView().findViewById<FrameLayout>(R.id.tab_frame).isClickable = true
            } else {
                // Hides the frame and restores the region icon when this click toggles isShow back
                // to false.
                requireView().findViewById<FrameLayout>(R.id.tab_frame).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.screening_of_one_image).setImageResource(R.mipmap.hsj)
                requireView().findViewById<FrameLayout>(R.id.tab_frame).isClickable = false
            }
        }

        // Opens the stage list under the key "PROCESSSTAGE", which search() maps to processStage.
        // isShow is then cleared, so after the region panel was open the next region click opens
        // it again instead of toggling it shut.
        requireView().findViewById<LinearLayout>(R.id.screen_two).clickDelay {
            AllPowerfulUtil.getDatabasePoint(null, null, null, "301", "2", null, "627")
            requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.tab_frame).setBackgroundColor(Color.parseColor("#00000000"))
            mPopupWindow =
                dropDownMenu!!.showSelectList(
                    ScreenUtils.getScreenWidth(activity as Context),
                    ScreenUtils.getScreenHeight(activity as Context),
                    twoTabAdapter as Madapter, listView,
                    listItem, requireView().findViewById<LinearLayout>(R.id.screen_two),
                    requireView().findViewById<TextView>(R.id.screening_of_two),
                    "PROCESSSTAGE",
                    false,
                    requireView().findViewById<ImageView>(R.id.screening_of_two_image),
                    isShow
                )
            requireView().findViewById<FrameLayout>(R.id.tab_frame).addView(mPopupWindow)
            requireView().findViewById<ImageView>(R.id.screening_of_one_image).setImageResource(R.mipmap.hsj)
            isShow = false
            requireView().findViewById<FrameLayout>(R.id.tab_frame).isClickable = false
            requireView().findViewById<FrameLayout>(R.id.tab_frame).visibility = View.VISIBLE
        }
        // Same flow as the stage bar, using the time list. Its key "TENDER_TIMETYPE" is stored in
        // timeType.
        requireView().findViewById<LinearLayout>(R.id.screen_three).clickDelay {
            AllPowerfulUtil.getDatabasePoint(null, null, null, "301", "2", null, "628")
            requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.tab_frame).setBackgroundColor(Color.parseColor("#00000000"))
            mPopupWindow =
                dropDownMenu!!.showSelectList(
                    ScreenUtils.getScreenWidth(activity as Context),
                    ScreenUtils.getScreenHeight(activity as Context),
                    threeTabAdapter as Madapter, listView,
                    listItem, requireView().findViewById<LinearLayout>(R.id.screen_three),
                    requireView().findViewById<TextView>(R.id.screening_of_three),
                    "TENDER_TIMETYPE",
                    false,
                    requireView().findViewById<ImageView>(R.id.screening_of_three_image),
                    isShow
                )
            requireView().findViewById<FrameLayout>(R.id.tab_frame).addView(mPopupWindow)
            requireView().findViewById<ImageView>(R.id.screening_of_one_image).setImageResource(R.mipmap.hsj)
            isShow = false
            requireView().findViewById<FrameLayout>(R.id.tab_frame).isClickable = false
            requireView().findViewById<FrameLayout>(R.id.tab_frame).visibility = View.VISIBLE
        }

        // Same flow as the stage bar, using the keyword list. Its key "TENDER_KEYWORD" is stored
        // in keyword.
        requireView().findViewById<LinearLayout>(R.id.screen_four).clickDelay {
            AllPowerfulUtil.getDatabasePoint(null, null, null, "301", "2", null, "629")
            requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.tab_frame).setBackgroundColor(Color.parseColor("#00000000"))
            mPopupWindow =
                dropDownMenu!!.showSelectList(
                    ScreenUtils.getScreenWidth(activity as Context),
                    ScreenUtils.getScreenHeight(activity as Context),
                    fourTabAdapter as Madapter, listView,
                    listItem, requireView().findViewById<LinearLayout>(R.id.screen_four),
                    requireView().findViewById<TextView>(R.id.screening_of_four),
                    "TENDER_KEYWORD",
                    false,
                    requireView().findViewById<ImageView>(R.id.screening_of_four_image),
                    isShow
                )
            requireView().findViewById<FrameLayout>(R.id.tab_frame).addView(mPopupWindow)
            requireView().findViewById<ImageView>(R.id.screening_of_one_image).setImageResource(R.mipmap.hsj)
            isShow = false
            requireView().findViewById<FrameLayout>(R.id.tab_frame).isClickable = false
            requireView().findViewById<FrameLayout>(R.id.tab_frame).visibility = View.VISIBLE
        }

        // Same flow as the stage bar, using the sort list. Its key "SORTTYPE" is stored in
        // sortType.
        requireView().findViewById<LinearLayout>(R.id.screen_five).clickDelay {
            AllPowerfulUtil.getDatabasePoint(null, null, null, "301", "2", null, "630")
            requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.tab_frame).setBackgroundColor(Color.parseColor("#00000000"))
            mPopupWindow =
                dropDownMenu!!.showSelectList(
                    ScreenUtils.getScreenWidth(activity as Context),
                    ScreenUtils.getScreenHeight(activity as Context),
                    fiveTabAdapter as Madapter, listView,
                    listItem, requireView().findViewById<LinearLayout>(R.id.screen_five),
                    requireView().findViewById<TextView>(R.id.screening_of_four),
                    "SORTTYPE",
                    false,
                    requireView().findViewById<ImageView>(R.id.screening_of_five_image),
                    isShow
                )
            requireView().findViewById<FrameLayout>(R.id.tab_frame).addView(mPopupWindow)
            requireView().findViewById<ImageView>(R.id.screening_of_one_image).setImageResource(R.mipmap.hsj)
            isShow = false
            requireView().findViewById<FrameLayout>(R.id.tab_frame).isClickable = false
            requireView().findViewById<FrameLayout>(R.id.tab_frame).visibility = View.VISIBLE
        }

    }

    /**
     * Builds the JSON body from the current filters, page and selected subscription and sends it
     * to requestEamineList; the reply arrives in responseEamineList. A mesId of 0 means no
     * subscription is selected, so nothing is sent.
     */
    override fun startSubTenderList() {
        if (mesId == 0) return
        var json = JSONObject()
        // Filters that are still null (areaId, keyword, processStage after a reset) are removed
        // from the JSON by put, not sent as null.
        json.put("areaId", areaId)
        json.put("keyword", keyword)
        json.put("sortType", sortType)
        json.put("timeType", timeType)
        json.put("processStage", processStage)
        // page is set to 1 for a fresh load, and responseEamineList increments it after each reply
        // that is not an empty first page.
        json.put("currentPage", page)
        // updateInfo is the selected tab's updateCountSum, read before the tab badge is zeroed.
        json.put("lastInfoCount", updateInfo)
        json.put("subscribeId", mesId)
        // Page size 15; the item click handler uses the same 15 to work out tablePage and
        // tableIndex.
        json.put("numPerPage", 15)
        json.put("subscribeIndex", subscriberPos)
        json.put("deviceType", deviceType)
        json.put("tenderOrBidderType", 3)
        json.put("tenderOrBidderName", tenderOrBidderName)
        // OkHttp 3 form of RequestBody.create, with the media type first and the content second.
        var body = RequestBody.create(
            MediaType.parse("application/json"),
            json.toString()
        )
        mPresenter?.requestEamineList(body)
    }

    //点击事件
    override fun onClickListener() {
        // Sets the shared Constant.closeAddress flag and hides the notification-permission banner.
        requireView().findViewById<ImageView>(R.id.close_open_push).clickDelay {
            Constant.closeAddress = true
            requireView().findViewById<ConstraintLayout>(R.id.immediately_open_view).visibility = View.GONE
        }

        // Opens the system app-details settings screen for this package, built from a "package"
        // URI of instance.packageName.
        requireView().findViewById<TextView>(R.id.immediately_open).clickDelay {
            var localIntent = Intent()
            localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            localIntent.data =
                Uri.fromParts("package", instance.packageName, null)
            startActivity(localIntent)
        }
        requireView().findViewById<MingRecyclerView>(R.id.tendersub_recycle).adapter = eamineProjectAdapter

        // Tab switches are refused while a refresh or load-more is running. responseEamineList
        // applies any reply to the shared page and eamineList without checking which subscription
        // it belongs to.
        tabAdapter.setOnItemClickListener { adapter, view, position ->
            //刷新的时候不能切换标签
            if (requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).isRefreshing
                || requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).isLoading
            ) {
                showContentToast(
                    instance, "列表刷新中请勿切换标签"
                )
                return@setOnItemClickListener
            }
            requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
            // Resets filters and rebuilds the option lists for the new subscription before mesId
            // changes, so the refresh below sends default filters.
            setExamineTabDataMessage(examineList[position])
            subscriberPos = position  //当前显示的是第几条订阅器
            layoutMessageTab.smoothScrollToPosition(
                requireView().findViewById<RecyclerView>(R.id.tab_recycle),
                RecyclerView.State(),
                position
            )
            //所有标签都置为未选中状态
            for (index in examineList.indices) {
                examineList[index].isEnabled = false
            }
            // The count is read before updateCountSum is zeroed, so the request still sends it as
            // lastInfoCount while the badge disappears.
            updateInfo = examineList[position].updateCountSum //获取当前子订阅器的最新消息数
            examineList[position].isEnabled = true
            examineList[position].updateCountSum = 0
            mesId = examineList[position].id
            redKey = examineList[position].keys
            tabAdapter.notifyDataSetChanged()
            // Keeps the tapped index so the empty-result "lookMore" button edits this
            // subscription.
            requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).autoRefresh()
            noMesPosition = position

        }

        // Records the click, marks the row as read, and opens the detail screen with the row bean
        // and the keyword string.
        eamineProjectAdapter.setOnItemClickListener { adapter, view, position ->
            AllPowerfulUtil.getDatabasePoint(null, null, null, "301", "2", null, "537")
            // detailKeys is replaced by the tab's keys when redKey passes isNotnullOrNull.
            // Otherwise it keeps what setExamineTabDataMessage appended.
            if (redKey.isNotnullOrNull()) {
                detailKeys = redKey!!
            }
            cid = eamineList[position].contentid.toInt()
            // Turns the 0-based position into a 1-based page and index for 15-row pages. Position
            // 3 gives time 4, page 1, index 4; position 15 gives time 16, page 16/15+1 = 2, index
            // 16%15 = 1.
            val time = position + 1
            if (time > 15) {
                tablePage = time / 15 + 1
                tableIndex = time % 15
            } else {
                tablePage = 1
                tableIndex = time
            }
            // subscribeSearchLogId comes from the latest page-one reply in responseEamineList.
            mPresenter?.requestSubscribeClick(subscribeSearchLogId!!, cid!!, tablePage!!, tableIndex!!)
            // The read flag is set on the bean and the adapter is notified, so the row redraws as
            // read; the same bean is passed to the detail screen.
            eamineList[position].readContent = true
            eamineProjectAdapter.notifyDataSetChanged()
            ARouter.getInstance()
                .build("/module_home/ui.activity.NativeEamineProjectDetailsActivity")
                .withBoolean("isSave", true)
                .withSerializable("itemBean", eamineList[position])
                .withBoolean("isKey", true)
                .withString("analysisWords", detailKeys)
                .navigation()
        }

        // Button on the view shown when there are no subscriptions. The global
        // Constant.subPermissions decides between opening the editor in add mode and showing a
        // no-permission toast.
        emptyNullView?.findViewById<TextView>(R.id.lookMore)?.clickDelay {
            if (Constant.subPermissions) {
                ARouter.getInstance().build("/module_schedule/ui.activity.AddExamineActivity")
                    .withBoolean("isAdd", true)
                    .navigation()
            } else {
                showContentToast(
                    instance, "暂无配置订阅器权限，请联系主账号开通"
                )
            }
        }

        // Button on the view shown when the current subscription returned no rows. It opens the
        // editor in edit mode for the subscription at noMesPosition.
        emptyUpdateView?.findViewById<TextView>(R.id.lookMore)?.clickDelay {
            if (examineCheckCreateSub == 1) {
                AllPowerfulUtil.getDatabasePoint("3", null, null, null, "2", null, "539")
                var item = examineList[noMesPosition]
                ARouter.getInstance().build("/module_schedule/ui.activity.AddExamineActivity")
                    .withBoolean("isAdd", false)
                    .withSerializable("bean", item).navigation()
            } else {
                showContentToast(
                    instance, "暂无配置订阅器权限，请联系主账号开通"
                )
            }
        }

        setSearchTender()
    }

    //设置审批项目列表数据
    override fun responseEamineList(data: EamineProList) {

        // Only an empty first page clears the list and shows emptyUpdateView. A later page with
        // rowCount <= 0 still goes through the append branch and increments page.
        if (data.rowCount <= 0 && page == 1) {
            //无数据时显示空视图
            flageLastcount = 0
            eamineList.clear()
            eamineProjectAdapter.setNewData(null)
            eamineProjectAdapter.emptyView = emptyUpdateView
        } else {
            // A first page replaces the rows, stores the search log id used by item clicks, and
            // shows the row count in the live toast.
            if (page == 1) {
                subscribeSearchLogId = data.subscribeSearchLogId
                updateInfo = data.rowCount
                // The toast shows 0 when rowCount equals flageLastcount. For example,
                // flageLastcount 0 and rowCount 20 shows 20, while rowCount equal to
                // flageLastcount shows 0.
                if (updateInfo == flageLastcount) {
                    UpdateNumber.isTextView(
                        requireView().findViewById<TextView>(R.id.tendersub_number),
                        String.format(resources.getString(R.string.live_toast), 0)
                    )
                } else {
                    UpdateNumber.isTextView(
                        requireView().findViewById<TextView>(R.id.tendersub_number),
                        String.format(resources.getString(R.string.live_toast), updateInfo)
                    )
                }
                eamineList.clear()
                eamineProjectAdapter.setNewData(data.data)
            } else {
                // A later page is appended to the adapter, and the same rows are appended to
                // eamineList below.
                eamineProjectAdapter.addData(data.data)
            }
            //无论刷新和加载更多都加载数据返回  赋值
            page++
            eamineList.addAll(data.data)
        }
        //结束刷新和加载
        requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).finishLoadMore()
        // Both finishers are called on every reply, whether it came from a refresh or a load-more.
        requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).finishRefresh()
        //会员等级大于5时显示招投标视图
        if (UserInfoManager.getInstance().userInfor?.memberLevel!! > 5) {
            // memberLevel is dereferenced with !!, so user info must already be loaded. Level 6 or
            // higher shows tender_bidder_view; level 5 or lower hides it.
            requireView().findViewById<LinearLayout>(R.id.tender_bidder_view).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.tender_bidder_view).visibility = View.GONE
        }
    }

    //设置空视图
    override fun showAdapter() {
        // Empty view used by the parent flow. responseEamineList and setTabExamin swap in
        // emptyUpdateView and emptyNullView for their own cases.
        eamineProjectAdapter.emptyView = emptyView
    }

    /**
     * Entry point for a new subscription list. isFristShow forces a visible refresh even when the
     * selected tab has no new count. isClear hides the empty-state texts and button when the list
     * is empty.
     */
    fun setTabExamin(examinMessage: ArrayList<SubScriptionBean>, isFristShow: Boolean = true, isClear: Boolean = false) {
        // A non-empty list enables refresh and load-more, shows the tab header, and selects a tab.
        if (!examinMessage.isEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).setEnableLoadMore(true)
            requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).setEnableRefresh(true)
            requireView().findViewById<LinearLayout>(R.id.sub_title).visibility = View.VISIBLE
            var isPosition: Int? = null
            //当前有选中的且与新列表第一条相同 保留选中位置
            for (index in examineList.indices) {
                if (examineList[index].isEnabled) {
                    if (examinMessage.isNotEmpty() && examineList[index].id == examinMessage[0].id)
                        isPosition = 0
                    break
                }
            }
            // examineList then holds the same bean objects as examinMessage, so the flags set on
            // examinMessage below are also what tabAdapter shows.
            examineList.clear()
            examineList.addAll(examinMessage)
            if (isPosition != null) {
                examinMessage[isPosition].isEnabled = true
                mesId = examinMessage[isPosition].id
                redKey = examinMessage[isPosition].keys
                examinMessage[isPosition].isEnabled = true
                updateInfo = examinMessage[isPosition].updateCountSum //获取当前子订阅器的最新消息数
                examinMessage[isPosition].updateCountSum = 0
                setExamineTabDataMessage(examinMessage[isPosition])
                subscriberPos = isPosition
            } else {
                // Index 0 becomes selected: its id, keys and count become the current mesId,
                // redKey and updateInfo, and its badge is zeroed.
                examinMessage[0].isEnabled = true
                mesId = examinMessage[0].id
                redKey = examinMessage[0].keys
                examinMessage[0].isEnabled = true
                updateInfo = examinMessage[0].updateCountSum //获取当前子订阅器的最新消息数
                examinMessage[0].updateCountSum = 0
                setExamineTabDataMessage(examinMessage[0])
                subscriberPos = 0
            }
            //给标签设置数据
            tabAdapter.setNewData(examineList)
            //当前订阅器最新信息不为0或首次显示时刷新列表
            if (updateInfo > 0 || isFristShow) {
                requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).autoRefresh()
            } else {
                page = 1
                startSubTenderList()
            }
        } else {
            // An empty list disables refresh and load-more, hides the headers and rows, and shows
            // emptyNullView.
            requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).setEnableLoadMore(false)
            requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).setEnableRefresh(false)
            requireView().findViewById<LinearLayout>(R.id.sub_title).visibility = View.GONE
            eamineProjectAdapter.setNewData(null)
            requireView().findViewById<LinearLayout>(R.id.tender_bidder_view).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.select_tab_title).visibility = View.GONE
            eamineProjectAdapter.emptyView = emptyNullView
            // isClear hides the two texts and the lookMore button on emptyNullView, leaving only
            // the bare empty view.
            if (!isClear) {
                emptyNullView?.findViewById<TextView>(R.id.textOne)?.visibility = View.VISIBLE
                emptyNullView?.findViewById<TextView>(R.id.textTwo)?.visibility = View.VISIBLE
                emptyNullView?.findViewById<TextView>(R.id.lookMore)?.visibility = View.VISIBLE
            } else {
                emptyNullView?.findViewById<TextView>(R.id.textOne)?.visibility = View.GONE
                emptyNullView?.findViewById<TextView>(R.id.textTwo)?.visibility = View.GONE
                emptyNullView?.findViewById<TextView>(R.id.lookMore)?.visibility = View.GONE
            }
        }
    }

    /**
     * Puts the filter bars back to their defaults for the given subscription and rebuilds the five
     * option lists from its areas, stages and keywords. Called on every tab selection, so no
     * earlier filter carries over to another subscription.
     */
    fun setExamineTabDataMessage(examinList: SubScriptionBean) {
        // Closes any open panel and clears isShow, so the next region click opens the panel.
        requireView().findViewById<FrameLayout>(R.id.tab_frame).visibility = View.GONE
        isShow = false
        examineCheckCreateSub = examinList.allowEdit //标识是否可以编辑订阅器
        requireView().findViewById<LinearLayout>(R.id.select_tab_title).visibility = View.VISIBLE
        oneTabAdapter!!.selectedPosition = 0
        twoTabAdapter!!.selectedPosition = 0
        // Index 4 of the time list built below is "近一个月" with code "3", which matches timeType =
        // "3" set further down.
        threeTabAdapter!!.selectedPosition = 4
        fourTabAdapter!!.selectedPosition = 0
        fiveTabAdapter!!.selectedPosition = 1

        // The filter fields are reset together with the selected positions, so the next request
        // matches what the bars show.
        areaId = null
        sortType = "1"
        timeType = "3"
        processStage = null
        keyword = null

        requireView().findViewById<TextView>(R.id.screening_of_one).textColor =
            activity?.resources!!.getColor(R.color.color_333333)
        requireView().findViewById<ImageView>(R.id.screening_of_one_image).setImageResource(R.mipmap.hsj)
        requireView().findViewById<TextView>(R.id.screening_of_two).textColor =
            activity?.resources!!.getColor(R.color.color_333333)
        requireView().findViewById<ImageView>(R.id.screening_of_two_image).setImageResource(R.mipmap.hsj)
        requireView().findViewById<TextView>(R.id.screening_of_three).textColor =
            activity?.resources!!.getColor(R.color.color_333333)
        requireView().findViewById<ImageView>(R.id.screening_of_three_image).setImageResource(R.mipmap.hsj)
        requireView().findViewById<TextView>(R.id.screening_of_four).textColor =
            activity?.resources!!.getColor(R.color.color_333333)
        requireView().findViewById<ImageView>(R.id.screening_of_four_image).setImageResource(R.mipmap.hsj)
        requireView().findViewById<ImageView>(R.id.screening_of_five_image).setImageResource(R.mipmap.filtrate_icon)

        // The lists are emptied and refilled in place; each adapter is notified at the end.
        oneTabList.clear()
        twoTabList.clear()
        threeTabList.clear()
        fourTabList.clear()
        fiveTabList.clear()
        requireView().findViewById<TextView>(R.id.screening_of_one).text = "地区"
        requireView().findViewById<TextView>(R.id.screening_of_two).text = "阶段"
        requireView().findViewById<TextView>(R.id.screening_of_three).text = "时间"
        requireView().findViewById<TextView>(R.id.screening_of_four).text = "关键词"
        oneTabList.add(Dic("全部", ""))
        regionId = examinList.iareas

        // Ids and names are split on commas and paired by index. Only pairs where both parts pass
        // isOrNull are added after the leading "全部" entry.
        val arrayId = examinList.iareas.split(",")
        val arregionName = examinList.iareasName.split(",")
        for (index in arregionName.indices) {
            if (arregionName[index].isOrNull() && arrayId[index].isOrNull()) {
                oneTabList.add(Dic(arregionName[index], arrayId[index]))
            }
        }

        // proRogressName gives the labels and proRogress the codes. If the labels include "全部", a
        // fixed list of eight stages is used instead of the subscription's own pairs.
        val listArray = examinList.proRogressName.split(",")
        val listArrayName = examinList.proRogress.split(",")
        twoTabList.add(Dic("全部", ""))
        if (listArray.contains("全部")) {
            twoTabList.add(Dic("竣工", "37"))
            twoTabList.add(Dic("环评", "31"))
            twoTabList.add(Dic("可研", "32"))
            twoTabList.add(Dic("备案", "34"))
            twoTabList.add(Dic("审批", "33"))
            twoTabList.add(Dic("核准", "35"))
            twoTabList.add(Dic("立项", "36"))
            twoTabList.add(Dic("施工许可", "61"))
        } else {
            for (index in listArray.indices) {
                if (listArray[index].isOrNull() && listArrayName[index].isOrNull()) {
                    twoTabList.add(Dic(listArray[index], listArrayName[index]))
                }
            }
        }
        // The time options are fixed and do not depend on the subscription.
        threeTabList.add(Dic("全部", ""))
        threeTabList.add(Dic("当天", "7"))
        threeTabList.add(Dic("昨天", "4"))
        threeTabList.add(Dic("近一周", "2"))
        threeTabList.add(Dic("近一个月", "3"))
        threeTabList.add(Dic("近三个月", "8"))
        threeTabList.add(Dic("近六个月", "9"))
        threeTabList.add(Dic("近一年", "1"))
        // Each keyword is both label and code, and each one is also appended with a trailing comma
        // to detailKeys. For example, keys "a,b" append "a,b,".
        val listKey = examinList.keys.split(",")
        fourTabList.add(Dic("全部", ""))
        for (index in listKey.indices) {
            fourTabList.add(Dic(listKey[index], listKey[index]))
            detailKeys += listKey[index] + ","
        }
        // Two fixed sort options; selectColor is set only on this adapter.
        fiveTabList.add(Dic("综合排序", "1"))
        fiveTabList.add(Dic("按时间排序", "2"))
        fiveTabAdapter!!.selectColor = 1

        // All five adapters are notified here because their lists were cleared and refilled above.
        oneTabAdapter!!.notifyDataSetChanged()
        twoTabAdapter!!.notifyDataSetChanged()
        threeTabAdapter!!.notifyDataSetChanged()
        fourTabAdapter!!.notifyDataSetChanged()
        fiveTabAdapter!!.notifyDataSetChanged()
    }

    /**
     * Error text containing "103011" posts UPDATE_SUB_MES on EventBus. Text containing "320008"
     * shows the missing-subscription toast and posts UPDATE_SCHEDULE_VIEW. Any other error goes to
     * the parent handler.
     */
    override fun showError(errorMsg: String) {
        if (errorMsg.contains("103011")) {
            EventBus.getDefault().post(EventMessageBean("UPDATE_SUB_MES"))
        } else if (errorMsg.contains("320008")) {//订阅器不存在
            activity?.let {
                showContentToast(
                    it, "订阅器不存在"
                )
            }
            EventBus.getDefault().post(EventMessageBean("UPDATE_SCHEDULE_VIEW"))
        } else {
            super.showError(errorMsg)
        }
        // requireView throws IllegalStateException once the fragment has no view. The try lets an
        // error that arrives after the view is gone pass without crashing, while the refresh
        // spinners still stop when the view exists.
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).finishLoadMore()
            requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).finishRefresh()
        } catch (e: Exception) {
        }
    }

}
