/*
 * Shows paged tender results for one of the user's subscriptions, with a tab strip to switch
 * subscriptions, five drop-down filter panels and a keyword search bar. setSubMessage receives the
 * subscriptions and picks the selected tab. setTabDataMessage then resets every filter and
 * rebuilds the option lists, and an autoRefresh fires the refresh listener. That listener sets
 * page to 1 and calls startSubTenderList, which posts the filters as JSON through the presenter.
 * responseTenderList fills the adapter, keeps tenderMesList in step with the rows and advances
 * page for load-more. initView must run before setSubMessage or any tab click, because
 * setTabMessage, called from it, assigns the lateinit SearchAdapters and dropDownMenu that
 * setTabDataMessage uses.
 */
package com.eltarix.module_schedule.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.base.baseknife.BaseMvpFragment
import com.eltarix.common_base.bean.Dic
import com.eltarix.common_base.bean.ImplementaionBean
import com.eltarix.common_base.bean.ProjectBean
import com.eltarix.common_base.bean.SubScriptionBean
import com.eltarix.common_base.bean.TenderListBean
import com.eltarix.common_base.bean.UpdateTenderEventMessage
import com.eltarix.common_base.bean.UserLoginBean
import com.eltarix.common_base.bean.EamineProList
import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.custom.CenterLayoutManager
import com.eltarix.common_base.custom.MingRecyclerView
import com.eltarix.common_base.custom.UpdateNumber
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.ui.adapter.TenderPurchaseAdapter
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.DisplayUtils
import com.eltarix.common_base.util.isNotnullOrNull
import com.eltarix.common_base.util.isOrNull
import com.eltarix.common_base.util.RecycleSetTop
import com.eltarix.common_base.util.ScreenUtils
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_schedule.R
import com.eltarix.module_schedule.custom.DropDownMenu
import com.eltarix.module_schedule.mvp.ExamineSubListContract
import com.eltarix.module_schedule.mvp.ExamineSubListPresenter
import com.eltarix.module_schedule.ui.adapter.Madapter
import com.eltarix.module_schedule.ui.adapter.SearchAdapter
import com.eltarix.module_schedule.ui.adapter.SubTabViewAdapter
import com.eltarix.module_schedule.ui.adapter.TenderTabAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import com.xw.repo.XEditText

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.textColor
import org.json.JSONObject

open class SubTenderMessageFragment : BaseMvpFragment<ExamineSubListContract.View,
        ExamineSubListContract.Presenter>(), ExamineSubListContract.View {

    /**
     * Set in initView to 53dp in pixels. It is the furthest the search bar's topMargin can go
     * below zero, so the bar slides up by at most this much.
     */
    var marginTop = 0
    /**
     * Finger positions compared on each ACTION_MOVE to decide which way the search bar slides.
     */
    var mFirstY = 0
    var mCurrentY = 0
    var direction = false

    var regionId: String? = null
    var inforType: String? = null
    /**
     * Default "3" is the code of the "近一个月" entry at index 4 of threeTabList, which is why
     * setTabDataMessage also selects index 4 of the time adapter.
     */
    var timeType: String = "3"
    var keyword: String? = null
    var beginAmount: Int? = null
    var endAmount: Int? = null
    /**
     * "4" is the code of the first sort option, "智能排序". setTabDataMessage does not reset this
     * field, so the chosen sort stays when switching tabs.
     */
    var sortType: String? = "4"
    /**
     * Subscriptions shown as tabs. setSubMessage hands this same list to tabAdapter, and the entry
     * with isEnabled true is the selected one.
     */
    private val tenderList = ArrayList<SubScriptionBean>()
    /**
     * Sent as lastInfoCount. A tab selection loads it from that subscription's updateCountSum, and
     * the first page of each response overwrites it with infoCount.
     */
    var updateInfo = 0
    /**
     * Index of the selected tab, sent as subscribeIndex.
     */
    var subscriberPos = 0
    /**
     * id of the selected subscription, sent as subscribeId.
     */
    var mesId = 0
    /**
     * Tab index read by the emptyUpdateView button. Only the tab click listener sets it.
     */
    var noMesPosition = 0
    /**
     * Next page to request. Refreshes reset it to 1, and responseTenderList adds one after every
     * response that is not an empty first page.
     */
    open var page = 1
    /**
     * Flags passed to every dropDownMenu panel. Only the screen_four handler sets isShowFilter to
     * true, and the other handlers and tab changes set both back to false.
     */
    var isShow = false
    /**
     * Holds the same items as tenderPurchaseAdapter's rows, so the positions that adapter
     * callbacks report index straight into it.
     */
    private val tenderMesList = ArrayList<TenderListBean>()
    lateinit var threeTabAdapter: SearchAdapter
    lateinit var fourTabAdapter: SearchAdapter
    lateinit var fiveTabAdapter: SearchAdapter
    var areaName: String? = null
    var listItem: View? = null
    /**
     * The five option lists back the SearchAdapters by reference: one is regions, two is phases,
     * three is times, four is keywords and five is sort. Clearing and refilling them in
     * setTabDataMessage and then calling notifyDataSetChanged updates the panels.
     */
    var threeTabList = ArrayList<Dic>()
    var oneTabList = ArrayList<Dic>()
    var twoTabList = ArrayList<Dic>()
    var fourTabList = ArrayList<Dic>()
    var listView: View? = null
    var tendertab: TenderTabAdapter? = null
    var fiveTabList = ArrayList<Dic>()
    lateinit var dropDownMenu: DropDownMenu
    lateinit var twoTabAdapter: SearchAdapter
    private val tenderPurchaseAdapter = TenderPurchaseAdapter()
    /**
     * Row index of the last collect toggle or item click. responseCollectData and
     * responseDeleteCollectData write the new state at this index.
     */
    var collectPosition = 0
    /**
     * Empty for ordinary subscriptions. For a type 4 subscription it holds the ruleList text,
     * which is sent as ruleListJson.
     */
    var ruleListJson = ""
    /**
     * The screen_four handler reads the keys registrationStatus, beginAmount and endAmount from
     * this map. Switching tabs clears it.
     */
    var mapSelectPosition = HashMap<String, Int>()
    /**
     * keys of the selected subscription. It is handed to the adapter to highlight rows and to the
     * detail page.
     */
    var redKey: String? = ""
    lateinit var oneTabAdapter: SearchAdapter

    /**
     * setTabDataMessage appends every keyword of the tab followed by a comma: keys "a,b" adds
     * "a,b,". startIntentDetails replaces the whole value with redKey when redKey is set.
     */
    var detailKeys = ""
    /**
     * companyType and customContent of the selected subscription, sent with each request.
     */
    var collectionUnit = ""
    var customContent = ""
    /**
     * Optional filters sent with each request. setTabDataMessage sets all of these to null on a
     * tab change.
     */
    var registrationStatus: Int? = null
    var hasPhone: Int? = null
    var hasLinkName: Int? = null
    var hasAnnex: Int? = null
    var selectTime: Int? = null
    var areaId: String? = null

    var tabAdapter = SubTabViewAdapter()
    open var emptyUpdateView: View? = null
    open var emptyNullView: View? = null

    var subscribeSearchLogId: Int? = -1//订阅搜索日志的 subscribeSearchLogId
    var cid: Int? = -1//订阅搜索列表的  contentId
    var tablePage: Int? = -1//订阅搜索列表页码  的 currentPage
    var tableIndex: Int? = -1 // 订阅搜索列表页码显示第几位  的 index

    val deviceType: String = "android"
    /**
     * allowEdit of the selected subscription. Only the value 1 lets the emptyUpdateView button
     * open the edit screen.
     */
    var checkUpdateSub = 0
    lateinit var layoutMessageTab: CenterLayoutManager
    /**
     * infoCount last shown in the update toast. It is -1 after an empty first page, so the next
     * non-empty first page always shows its real count.
     */
    var flageLastcount = -1
    /**
     * Search text sent as tenderOrBidderName. It is empty when the box holds only spaces.
     */
    var tenderOrBidderName = ""
    /**
     * Panel view returned by dropDownMenu and hosted inside tab_frame.
     */
    var mPopupWindow: View? = null
    var isShowFilter: Boolean = false

    override fun createPresenter(): ExamineSubListContract.Presenter {
        return ExamineSubListPresenter()
    }

    override fun initView(view: View) {
        super.initView(view)
        // For example, at a density of 3 this gives roughly 159 px of slide for the search bar.
        marginTop = DisplayUtils.dp2px(getInstance(), 53)
        setRecycleView(requireView().findViewById<MingRecyclerView>(R.id.tendersub_recycle))
        // Horizontal layout for the tab strip. The tab click listener uses its
        // smoothScrollToPosition to bring the chosen tab into view.
        layoutMessageTab = CenterLayoutManager(activity)
        layoutMessageTab.orientation = RecyclerView.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.tab_recycle).layoutManager =
            layoutMessageTab
        requireView().findViewById<MingRecyclerView>(R.id.tendersub_recycle).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.tab_recycle).adapter = tabAdapter
        // Inflated with the recycler's parent for layout params but not attached, because the
        // adapter shows it as its empty view. This one appears when the selected subscription has
        // no results.
        emptyUpdateView = layoutInflater.inflate(
            R.layout.layout_empty_view,
            requireView().findViewById<MingRecyclerView>(R.id.tendersub_recycle).parent as ViewGroup,
            false
        )
        emptyUpdateView?.findViewById<ImageView>(R.id.inclut_image)
            ?.setImageResource(R.mipmap.subsrcibno)
        emptyUpdateView?.findViewById<TextView>(R.id.textOne)?.text = "暂无订阅信息"
        emptyUpdateView?.findViewById<TextView>(R.id.textTwo)?.text = "修改关键字可以检测到更多商机"
        emptyUpdateView?.findViewById<TextView>(R.id.lookMore)?.text = "修改订阅方案"
        // Second empty view, shown by setSubMessage when there are no subscriptions at all. Its
        // button leads to adding a subscriber.
        emptyNullView = layoutInflater.inflate(
            R.layout.layout_empty_view,
            requireView().findViewById<MingRecyclerView>(R.id.tendersub_recycle).parent as ViewGroup,
            false
        )

        emptyNullView?.findViewById<ImageView>(R.id.inclut_image)
            ?.setImageResource(R.mipmap.subsrcibno)
        emptyNullView?.findViewById<TextView>(R.id.textOne)?.text = "暂无订阅信息"
        emptyNullView?.findViewById<TextView>(R.id.textTwo)?.text = "使用订阅让找商机更效率，每天有更新时提醒您"
        emptyNullView?.findViewById<TextView>(R.id.lookMore)?.text = "添加订阅器"
        RecycleSetTop.recycleViewSetTop(
            requireView().findViewById<MingRecyclerView>(R.id.tendersub_recycle),
            requireView().findViewById<ImageView>(R.id.tendersub_top)
        )
        // Every filter change, tab switch and search goes through autoRefresh into this listener,
        // so the result list always restarts from page 1.
        requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart)
            .setOnRefreshListener {
                //调用刷新事件
                page = 1
                startSubTenderList()
            }
        // Load-more leaves page alone, because responseTenderList has already advanced it to the
        // next page.
        requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart)
            .setOnLoadMoreListener {
                //调⽤上拉触底事件
                startSubTenderList()
            }

        setTabMessage()
    }


    open fun setTabMessage() {
        // The callback stores the chosen code in the filter field that matches the panel type,
        // then refreshes. The two time types share timeType, and an unknown type changes nothing
        // but still refreshes.
        dropDownMenu =
            DropDownMenu.getInstance(activity, object : DropDownMenu.OnListCkickListence {
                override fun search(code: String, type: String) {
                    when (type) {
                        "TENDER_AREADID" -> {
                            //地区选择
                            areaId = code
                        }
                        "TENDER_INFORTYPE" -> {
                            //阶段选择
                            inforType = code
                        }
                        "SORTTYPE" -> {
                            //排序类型
                            sortType = code
                        }
                        "TENDER_KEYWORD" -> {
                            //关键词列表
                            keyword = code
                        }
                        "TENDER_TIMETYPE", "WEBBIE_TIMETYPE" -> {
                            //时间筛选
                            timeType = code
                        }
                    }
                    requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart)
                        .autoRefresh()
                }

                override fun changeSelectPanel(madapter: Madapter?, view: View?) {
                }
            })
        dropDownMenu.setShowShadow(true)//设置背景有阴影
        dropDownMenu.setShowName("name")//设置显示字段名
        dropDownMenu.setSelectName("code")//设置选中字段名
        // Adapters and buttons do not line up by number: screen_three opens fourTabAdapter
        // (keywords) and screen_four opens threeTabAdapter (time plus extra filters).
        oneTabAdapter = SearchAdapter(activity)//地区
        twoTabAdapter = SearchAdapter(activity)//阶段
        threeTabAdapter = SearchAdapter(activity)//时间
        fourTabAdapter = SearchAdapter(activity)//关键词

        fiveTabAdapter = SearchAdapter(activity)//排序

        // Assigned by reference, so later edits to these lists are what the panels show.
        oneTabAdapter.items = oneTabList
        twoTabAdapter.items = twoTabList
        threeTabAdapter.items = threeTabList
        fourTabAdapter.items = fourTabList
        fiveTabAdapter.items = fiveTabList
        // Inflated once and reused by every panel the dropDownMenu shows.
        listItem = layoutInflater.inflate(R.layout.item_listview, null, false)
        listView = layoutInflater.inflate(R.layout.pup_selectlist, null, false)
        areaName = "地区"
        // Each filter button follows the same pattern. It logs a point, clears tab_frame, asks
        // dropDownMenu for a panel, hosts that panel and resets the other buttons' arrow icons and
        // the open flags.
        requireView().findViewById<LinearLayout>(R.id.screen_one).clickDelay {
            AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "626", null, null, null, null, null)
            requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.tab_frame)
                .setBackgroundColor(Color.parseColor("#00000000"))
            mPopupWindow = dropDownMenu.showSelectList(
                ScreenUtils.getScreenWidth(activity),
                ScreenUtils.getScreenHeight(activity),
                oneTabAdapter as Madapter,
                listView,
                listItem,
                requireView().findViewById<LinearLayout>(R.id.screen_one),
                requireView().findViewById<TextView>(R.id.screening_of_one),
                "TENDER_AREADID",
                false,
                requireView().findViewById<ImageView>(R.id.screening_of_one_image),
                isShow || isShowFilter
            )
            requireView().findViewById<FrameLayout>(R.id.tab_frame).addView(mPopupWindow)
            requireView().findViewById<ImageView>(R.id.screening_of_two_image)
                .setImageResource(R.mipmap.hsj)
            isShow = false
            requireView().findViewById<ImageView>(R.id.screening_of_four_image)
                .setImageResource(R.mipmap.hsj)
            isShowFilter = false
            // The frame is made non-clickable and visible after the panel is added, so it is shown
            // with its new content.
            requireView().findViewById<FrameLayout>(R.id.tab_frame).isClickable = false
            requireView().findViewById<FrameLayout>(R.id.tab_frame).visibility = View.VISIBLE
        }
        requireView().findViewById<LinearLayout>(R.id.screen_two).clickDelay {
            AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "627", null, null, null, null, null)
            requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.tab_frame)
                .setBackgroundColor(Color.parseColor("#00000000"))
            //phase
            mPopupWindow = dropDownMenu.showSelectList(
                ScreenUtils.getScreenWidth(activity),
                ScreenUtils.getScreenHeight(activity),
                twoTabAdapter as Madapter,
                listView,
                listItem,
                requireView().findViewById<LinearLayout>(R.id.screen_two),
                requireView().findViewById<TextView>(R.id.screening_of_two),
                "TENDER_INFORTYPE",
                false,
                requireView().findViewById(R.id.screening_of_two_image),
                isShow || isShowFilter
            )
            requireView().findViewById<FrameLayout>(R.id.tab_frame).addView(mPopupWindow)
            requireView().findViewById<ImageView>(R.id.screening_of_one_image).setImageResource(R.mipmap.hsj)
            isShow = false
            requireView().findViewById<ImageView>(R.id.screening_of_four_image)
                .setImageResource(R.mipmap.hsj)
            isShowFilter = false
            requireView().findViewById<FrameLayout>(R.id.tab_frame).isClickable = false
            requireView().findViewById<FrameLayout>(R.id.tab_frame).visibility = View.VISIBLE
        }
        requireView().findViewById<LinearLayout>(R.id.screen_three).clickDelay {
            AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "629", null, null, null, null, null)
            requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.tab_frame)
                .setBackgroundColor(Color.parseColor("#00000000"))
            mPopupWindow = dropDownMenu.showSelectList(
                ScreenUtils.getScreenWidth(activity),
                ScreenUtils.getScreenHeight(activity),
                fourTabAdapter as Madapter,
                listView,
                listItem,
                requireView().findViewById<LinearLayout>(R.id.screen_three),
                requireView().findViewById<TextView>(R.id.screening_of_three),
                "TENDER_KEYWORD",
                false,
                requireView().findViewById(R.id.screening_of_three_image),
                isShow || isShowFilter
            )
            requireView().findViewById<FrameLayout>(R.id.tab_frame).addView(mPopupWindow)
            requireView().findViewById<ImageView>(R.id.screening_of_one_image).setImageResource(R.mipmap.hsj)
            requireView().findViewById<ImageView>(R.id.screening_of_four_image)
                .setImageResource(R.mipmap.hsj)
            isShowFilter = false
            isShow = false
            requireView().findViewById<FrameLayout>(R.id.tab_frame).isClickable = false
            requireView().findViewById<FrameLayout>(R.id.tab_frame).visibility = View.VISIBLE
        }
        requireView().findViewById<LinearLayout>(R.id.screen_four).clickDelay {
            AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "628", null, null, null, null, null)
            requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.tab_frame)
                .setBackgroundColor(Color.parseColor("#00000000"))
            //时间
            val tempList1 = ArrayList<Int>()
            tempList1.add(mapSelectPosition["registrationStatus"] ?: -1)
            tempList1.add(mapSelectPosition["beginAmount"] ?: -1)
            tempList1.add(mapSelectPosition["endAmount"] ?: -1)
            // Unlike the other buttons, this one uses showSelectListTwo and passes only isShow. It
            // also passes the time list, the phase adapter and the saved positions.
            mPopupWindow = dropDownMenu.showSelectListTwo(
                ScreenUtils.getScreenWidth(activity),
                ScreenUtils.getScreenHeight(activity),
                threeTabAdapter as Madapter,
                listView,
                listItem,
                requireView().findViewById<LinearLayout>(R.id.screen_four),
                requireView().findViewById<TextView>(R.id.screening_of_four),
                "WEBBIE_TIMETYPE",
                false,
                requireView().findViewById<ImageView>(R.id.screening_of_four_image),
                isShow,
                threeTabList, twoTabAdapter, tempList1
            )
            requireView().findViewById<FrameLayout>(R.id.tab_frame).addView(mPopupWindow)
            requireView().findViewById<ImageView>(R.id.screening_of_two_image).setImageResource(R.mipmap.hsj)
            isShow = false
            requireView().findViewById<ImageView>(R.id.screening_of_one_image)
                .setImageResource(R.mipmap.hsj)

            requireView().findViewById<FrameLayout>(R.id.tab_frame).isClickable = false
            requireView().findViewById<FrameLayout>(R.id.tab_frame).visibility = View.VISIBLE
            // This button alone shows a different arrow icon and sets isShowFilter, so the next
            // panel opened receives true.
            requireView().findViewById<ImageView>(R.id.screening_of_four_image)
                .setImageResource(R.mipmap.xsj)

            isShowFilter = true
        }
        requireView().findViewById<LinearLayout>(R.id.screen_five).clickDelay {
            AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "630", null, null, null, null, null)
            requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.tab_frame)
                .setBackgroundColor(Color.parseColor("#00000000"))
            mPopupWindow = dropDownMenu.showSelectList(
                ScreenUtils.getScreenWidth(activity),
                ScreenUtils.getScreenHeight(activity),
                fiveTabAdapter as Madapter,
                listView,
                listItem,
                requireView().findViewById<LinearLayout>(R.id.screen_five),
                requireView().findViewById<TextView>(R.id.screening_of_four),
                "SORTTYPE",
                false,
                requireView().findViewById<ImageView>(R.id.screening_of_five_image),
                isShow || isShowFilter
            )
            requireView().findViewById<FrameLayout>(R.id.tab_frame).addView(mPopupWindow)
            requireView().findViewById<ImageView>(R.id.screening_of_one_image)
                .setImageResource(R.mipmap.hsj)
            isShow = false
            requireView().findViewById<ImageView>(R.id.screening_of_four_image)
                .setImageResource(R.mipmap.hsj)
            isShowFilter = false
            requireView().findViewById<FrameLayout>(R.id.tab_frame).isClickable = false
            requireView().findViewById<FrameLayout>(R.id.tab_frame).visibility = View.VISIBLE

        }
    }

    override fun useEventBus(): Boolean = true

    override fun onClickListener() {
        // Dismisses the enable-notifications banner and sets Constant.closeAddress.
        requireView().findViewById<ImageView>(R.id.close_open_push).clickDelay {
            Constant.closeAddress = true
            requireView().findViewById<ConstraintLayout>(R.id.immediately_open_view).visibility = View.GONE
        }
        // Opens the system app-details settings page for this package, where the user can turn
        // notifications on.
        requireView().findViewById<TextView>(R.id.immediately_open).clickDelay {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", getInstance().packageName, null)
            intent.data = uri
            startActivity(intent)
        }
        requireView().findViewById<MingRecyclerView>(R.id.tendersub_recycle).adapter =
            tenderPurchaseAdapter
        // A row with enshrineCode 1 is already collected, so the toggle asks to delete it. Any
        // other code asks to collect it.
        tenderPurchaseAdapter.setOnCollectListener(object :
            TenderPurchaseAdapter.setOnCollectListener {
            override fun setOnCollect(projectId: String, position: Int) {
                collectPosition = position
                if (tenderMesList[position].enshrineCode == 1) {
                    mPresenter?.requestDeleteCollectData(projectId)
                } else {
                    mPresenter?.requestCollectData(projectId)
                }
            }
        })
        // Works out the page and the index within a page for the clicked row, using pages of 15 to
        // match numPerPage. Position 20 gives currentPage 21, so tablePage is 21/15+1 = 2 and
        // tableIndex is 21%15 = 6. Position 3 gives page 1, index 4.
        tenderPurchaseAdapter.setOnItemClickListener { adapter, view, position ->
            AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "537", null, null, null, null, null)
            cid = tenderMesList[position].contentId.toInt()
            val currentPage: Int = position + 1
            if (currentPage > 15) {
                tablePage = currentPage / 15 + 1
                tableIndex = currentPage % 15
            } else {
                tablePage = 1
                tableIndex = currentPage
            }
            mPresenter?.requestSubscribeClick(subscribeSearchLogId!!, cid!!, tablePage!!, tableIndex!!)
            collectPosition = position
            // Marks the row as read and redraws it before opening the details.
            tenderMesList[position].isReadContent = true
            tenderPurchaseAdapter.notifyDataSetChanged()
            startIntentDetails(position)
        }

        // Switching is refused while a refresh or load-more is running. This keeps a response for
        // the old tab from landing after the filters and page have been reset for the new one.
        tabAdapter.setOnItemClickListener { _, _, position ->
            if (requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).isRefreshing ||
                requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).isLoading
            ) {
                showContentToast(
                    getInstance(),
                    "列表刷新中请勿切换标签"
                )
                return@setOnItemClickListener
            }
            requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
            // Filters are reset first. The selection fields set below are not touched by
            // setTabDataMessage.
            setTabDataMessage(tenderList[position])
            subscriberPos = position
            layoutMessageTab.smoothScrollToPosition(
                requireView().findViewById<RecyclerView>(R.id.tab_recycle),
                RecyclerView.State(),
                position
            )
            // Only one tab may be enabled at a time.
            for (i in tenderList.indices) {
                tenderList[i].isEnabled = false
            }
            // The unread count is read before updateCountSum is zeroed to clear the tab's badge,
            // and it is sent as lastInfoCount on the refresh below.
            updateInfo = tenderList[position].updateCountSum
            mesId = tenderList[position].id
            tenderList[position].isEnabled = true
            tenderList[position].updateCountSum = 0
            tabAdapter.notifyDataSetChanged()
            // Type 4 subscriptions send their ruleList and hide the keyword button. ruleListJson
            // is changed here only when the ruleList is not empty.
            if (tenderList[position].type != 4) {
                ruleListJson = ""
                requireView().findViewById<LinearLayout>(R.id.screen_three).visibility =
                    View.VISIBLE
            } else {
                if (!tenderList[position].ruleList.isNullOrEmpty()) {
                    ruleListJson = tenderList[position].ruleList.toString()
                }
                requireView().findViewById<LinearLayout>(R.id.screen_three).visibility = View.GONE
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).autoRefresh()
            noMesPosition = position
            redKey = tenderList[position].keys
        }
        // Opening the add-subscriber screen requires Constant.subPermissions. Without it, only a
        // toast is shown.
        emptyNullView?.findViewById<TextView>(R.id.lookMore)?.clickDelay {
            if (Constant.subPermissions) {
                AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "534", null, null, null, null, null)

                ARouter.getInstance().build("/app/activity.subscription.activity.AddTenderActivity")
                    .withBoolean("showImage", true).navigation()
            } else {
                showContentToast(getInstance(), "暂无配置订阅器权限，请联系主账号开通")
            }

        }
        // Edits the subscription at noMesPosition. The data travels as a sticky EventBus message
        // posted before navigating, so the started screen can still receive it after it registers.
        emptyUpdateView?.findViewById<TextView>(R.id.lookMore)?.clickDelay {
            if (checkUpdateSub == 1) {
                if (tenderList[noMesPosition].type == 4) {
                    showContentToast(getInstance(), "专业订阅器请前往PC端修改")
                } else {
                    // Type 4 subscriptions cannot be edited here, so they only get a toast.
                    AllPowerfulUtil.getDatabasePoint("1", null, null, null, "2", null, "539", null, null, null, null, null)
                    EventBus.getDefault().postSticky(
                        UpdateTenderEventMessage(
                            1, "" + tenderList[noMesPosition].id,
                            tenderList[noMesPosition].title,
                            tenderList[noMesPosition].iareas,
                            tenderList[noMesPosition].iareasName,
                            tenderList[noMesPosition].keys,
                            tenderList[noMesPosition].msgTypes,
                            tenderList[noMesPosition].companyType,
                            tenderList[noMesPosition].customContent,
                            tenderList[noMesPosition].msgTypesName,
                            tenderList[noMesPosition].tophone,
                            tenderList[noMesPosition].ititle,
                            tenderList[noMesPosition].mod,
                            tenderList[noMesPosition].excludeKeys,
                            tenderList[noMesPosition].allowDel
                        )
                    )
                    ARouter.getInstance().build("/app/activity.subscription.activity.AddTenderActivity")
                        .navigation()
                }
            } else {
                showContentToast(getInstance(), "暂无配置订阅器权限，请联系主账号开通")
            }
        }

        setSearchTender()
    }

    fun setSearchTender() {
        // The search button and the Enter key do the same thing: reset to page 1, take the text,
        // hide the keyboard, refresh and log the search.
        requireView().findViewById<ImageView>(R.id.tender_bidder_click).clickDelay {
            page = 1
            // Text that is only spaces is treated as an empty search. Otherwise the field's textEx
            // value is used.
            tenderOrBidderName =
                if (requireView().findViewById<XEditText>(R.id.tender_bidder_edit).text.toString()
                        .replace(" ", "").isNotEmpty()
                ) {
                    requireView().findViewById<XEditText>(R.id.tender_bidder_edit).textEx
                } else {
                    ""
                }
            val imm = this.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(requireView().findViewById<XEditText>(R.id.tender_bidder_edit).windowToken, 0)
            requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).autoRefresh()
            AllPowerfulUtil.getDatabasePoint(null, null, tenderOrBidderName, null, "2", null, "643", null, null, null, null, null)
        }
        requireView().findViewById<XEditText>(R.id.tender_bidder_edit).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Keeps tenderOrBidderName trimmed as the user types, so any later refresh also uses
            // the current text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                tenderOrBidderName = s.toString().trim()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        // Acts only on ACTION_DOWN so a single Enter press searches once. Returning false lets the
        // key event continue to its default handling.
        requireView().findViewById<XEditText>(R.id.tender_bidder_edit).setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    page = 1
                    tenderOrBidderName =
                        if (requireView().findViewById<XEditText>(R.id.tender_bidder_edit).text.toString().replace(" ", "").isNotEmpty()
                        ) {
                            requireView().findViewById<XEditText>(R.id.tender_bidder_edit).textEx
                        } else {
                            ""
                        }
                    val imm = this.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(requireView().findViewById<XEditText>(R.id.tender_bidder_edit).windowToken, 0)
                    requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).autoRefresh()
                    AllPowerfulUtil.getDatabasePoint(null, null, tenderOrBidderName, null, "2", null, "643", null, null, null, null, null)
                }
            }
            false
        }

        // Slides the search bar by changing its topMargin, kept between -marginTop and 0. If
        // marginTop is 150 and the margin is 0, a 40 px upward move sets it to -40, and repeated
        // moves stop at -150. Returning false lets the recycler still scroll.
        requireView().findViewById<MingRecyclerView>(R.id.tendersub_recycle).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {

                // touchPointY comes from MingRecyclerView and is the reference point for this
                // move.
                mFirstY = requireView().findViewById<MingRecyclerView>(R.id.tendersub_recycle).touchPointY
                mCurrentY = event.y.toInt()
                val params = requireView().findViewById<LinearLayout>(R.id.tender_bidder_view).layoutParams as LinearLayout.LayoutParams
                direction = mCurrentY - mFirstY <= 0
                // 在直接直接判定方向  返回 true 表示向上滚动  反之 则是向下滚动

                if (direction) {

                    if (params.topMargin > -marginTop) {
                        params.topMargin += mCurrentY - mFirstY
                        if (params.topMargin < -marginTop) {
                            params.topMargin = -marginTop
                        }
                        requireView().findViewById<LinearLayout>(R.id.tender_bidder_view).requestLayout()
                    }
                } else if (params.topMargin < 0) {
                    params.topMargin += mCurrentY - mFirstY
                    if (params.topMargin > 0) {
                        params.topMargin = 0
                    }
                    requireView().findViewById<LinearLayout>(R.id.tender_bidder_view).requestLayout()
                }
            }
            false
        }
    }


    /**
     * Resets every filter to its default for the given subscription and rebuilds the five option
     * lists from that subscription's fields. It also hides any open panel.
     */
    private fun setTabDataMessage(tenderData: SubScriptionBean) {
        requireView().findViewById<FrameLayout>(R.id.tab_frame).visibility = View.GONE
        mapSelectPosition.clear()
        isShow = false
        isShowFilter = false
        collectionUnit = tenderData.companyType
        customContent = tenderData.customContent
        checkUpdateSub = tenderData.allowEdit
        requireView().findViewById<LinearLayout>(R.id.select_tab_title).visibility = View.VISIBLE
        // Selections match the defaults below. Index 4 of the time list is "近一个月", whose code "3"
        // equals the default timeType.
        oneTabAdapter.selectedPosition = 0
        twoTabAdapter.selectedPosition = 0
        fourTabAdapter.selectedPosition = 0
        threeTabAdapter.selectedPosition = 4
        fiveTabAdapter.selectedPosition = 0
        areaId = null
        timeType = "3"
        keyword = null
        inforType = null
        registrationStatus = null
        beginAmount = null
        endAmount = null
        hasPhone = null
        hasLinkName = null
        hasAnnex = null
        requireView().findViewById<TextView>(R.id.screening_of_one).textColor = activity?.resources!!.getColor(R.color.color_333333)
        requireView().findViewById<ImageView>(R.id.screening_of_one_image).setImageResource(R.mipmap.hsj)
        requireView().findViewById<TextView>(R.id.screening_of_two)
            .textColor = activity?.resources!!.getColor(R.color.color_333333)
        requireView().findViewById<ImageView>(R.id.screening_of_two_image).setImageResource(R.mipmap.hsj)
        requireView().findViewById<TextView>(R.id.screening_of_three)
            .textColor = activity?.resources!!.getColor(R.color.color_333333)
        requireView().findViewById<ImageView>(R.id.screening_of_three_image).setImageResource(R.mipmap.hsj)
        requireView().findViewById<TextView>(R.id.screening_of_four)
            .textColor = activity?.resources!!.getColor(R.color.color_333333)
        requireView().findViewById<ImageView>(R.id.screening_of_four_image).setImageResource(R.mipmap.hsj)
        requireView().findViewById<ImageView>(R.id.screening_of_five_image)
            .setImageResource(R.mipmap.filtrate_icon)
        dropDownMenu.setLastType("")
        oneTabList.clear()
        twoTabList.clear()
        threeTabList.clear()
        fourTabList.clear()
        fiveTabList.clear()
        requireView().findViewById<TextView>(R.id.screening_of_one).text = "地区"
        requireView().findViewById<TextView>(R.id.screening_of_two).text = "阶段"
        requireView().findViewById<TextView>(R.id.screening_of_four).text = "筛选"
        requireView().findViewById<TextView>(R.id.screening_of_three).text = "关键词"
        //地区
        oneTabList.add(Dic("全部", ""))
        // Region ids and names are parallel comma lists paired by index. With iareas "11,12" and
        // names "A,B", the list becomes 全部 plus two entries, each kept only when both parts pass
        // isOrNull.
        val regionIds = tenderData.iareas.split(",")
        val regionNames = tenderData.iareasName.split(",")
        regionId = tenderData.iareas

        for (index in regionNames.indices) {
            if (isOrNull(regionNames[index]) && isOrNull(regionIds[index]))
                oneTabList.add(Dic(regionNames[index], regionIds[index]))//地区
        }
        //阶段
        val infoTypes: List<String>? = tenderData.msgTypesName?.split(",")
        val infoTypeIds: List<String>? = tenderData.msgTypes?.split(",")
        twoTabList.add(Dic("全部", ""))
        // If the phase names include "全部", the fixed full set of phases with their codes is
        // offered. Otherwise names and ids are paired by index.
        if (infoTypes!!.contains("全部")) {
            twoTabList.add(Dic("采购意向", "99"))
            twoTabList.add(Dic("招标公告", "0"))
            twoTabList.add(Dic("招标预告", "1"))
            twoTabList.add(Dic("招标变更", "2"))
            twoTabList.add(Dic("招标结果", "3"))
            twoTabList.add(Dic("国土交易", "4"))
            twoTabList.add(Dic("其他", "5"))
        } else {
            for (index in infoTypes.indices) {
                if (isOrNull(infoTypes[index]) && isOrNull(infoTypeIds?.get(index)))
                    twoTabList.add(Dic(infoTypes[index], infoTypeIds?.get(index)!!))
            }
        }
        //时间
        threeTabList.add(Dic("全部", ""))
        threeTabList.add(Dic("当天", "7"))
        threeTabList.add(Dic("昨天", "4"))
        threeTabList.add(Dic("近一周", "2"))
        threeTabList.add(Dic("近一个月", "3"))
        threeTabList.add(Dic("近三个月", "8"))
        threeTabList.add(Dic("近六个月", "9"))
        threeTabList.add(Dic("近一年", "1"))
        //关键词
        val keyList = ArrayList<String>()
        if (isOrNull(tenderData.keys)) {
            keyList.clear()
            keyList.addAll(tenderData.keys!!.split(","))
        }
        fourTabList.add(Dic("全部", ""))
        for (index in keyList.indices) {
            fourTabList.add(Dic(keyList[index], keyList[index]))
            detailKeys = "$detailKeys${keyList[index]},"
        }
        //排序
        fiveTabList.add(Dic("智能排序", "4"))
        fiveTabList.add(Dic("按时间排序", "1"))
        fiveTabAdapter.selectColor = 1
        oneTabAdapter.notifyDataSetChanged()
        twoTabAdapter.notifyDataSetChanged()
        threeTabAdapter.notifyDataSetChanged()
        fourTabAdapter.notifyDataSetChanged()
        fiveTabAdapter.notifyDataSetChanged()
    }

    /**
     * Opens the detail page for the row and passes the keywords to highlight, preferring redKey
     * when it is set.
     */
    private fun startIntentDetails(position: Int) {
        if (isNotnullOrNull(redKey)) {
            detailKeys = redKey!!
        }
        ARouter.getInstance()
            .build("/module_home/ui.activity.NativeProjectDetailsActivtiy")
            .withBoolean("isSave", true)
            .withSerializable("itemBean", tenderMesList[position])
            .withBoolean("isKey", true)
            .withString("analysisWords", detailKeys).navigation()
    }


    //网络请求刷新订阅的方法
    open fun startSubTenderList() {
        // Android's org.json drops a key whose value is null, so filters left null are left out of
        // the request body.
        val requestData = JSONObject()
        requestData.put("areaId", areaId)
        requestData.put("keyword", keyword)
        requestData.put("sortType", sortType)
        requestData.put("timeType", timeType)
        requestData.put("type", inforType)
        requestData.put("currentPage", page)
        requestData.put("lastInfoCount", updateInfo)
        requestData.put("subscribeId", mesId)
        requestData.put("ruleListJson", ruleListJson)
        // Page size 15, which the item-click page math depends on.
        requestData.put("numPerPage", 15)
        requestData.put("subscribeIndex", subscriberPos)
        requestData.put("deviceType", deviceType)
        requestData.put("companyType", collectionUnit)
        requestData.put("customContent", customContent)
        requestData.put("registrationStatus", registrationStatus)
        requestData.put("beginAmount", beginAmount)
        requestData.put("endAmount", endAmount)
        requestData.put("hasPhone", hasPhone)
        requestData.put("hasLinkName", hasLinkName)
        requestData.put("hasAnnex", hasAnnex)
        requestData.put("tenderOrBidderType", 3)
        requestData.put("tenderOrBidderName", tenderOrBidderName)
        // Sent as a JSON body. The presenter's answer comes back through responseTenderList or
        // showError.
        val introBody: RequestBody =
            RequestBody.create(MediaType.parse("application/json"), requestData.toString())
        mPresenter?.requestTenderList(introBody)
    }


    override fun responseProjectData(data: ProjectBean?) {
    }

    /**
     * An empty first page clears the rows and shows the no-results view. Any other response
     * updates the count toast on page 1, then replaces or appends rows and advances page. An empty
     * later page still takes the append path.
     */
    override fun responseTenderList(data: ImplementaionBean) {
        if (data.data.isEmpty() && page == 1) {
            flageLastcount = -1
            tenderMesList.clear()
            tenderPurchaseAdapter.setNewData(tenderMesList)
            tenderPurchaseAdapter.setEmptyView(emptyUpdateView)
        } else {
            if (isNotnullOrNull(redKey)) {
                tenderPurchaseAdapter.setRadKey(redKey!!)
            }
            if (page == 1) {
                // The search log id from the first page is reused by every item click until the
                // next refresh.
                subscribeSearchLogId = data.subscribeSearchLogId
                updateInfo = data.infoCount
                // The toast shows 0 when infoCount equals the last count shown. Starting from -1,
                // an infoCount of 8 shows 8, and a refresh that again returns 8 shows 0.
                if (updateInfo == flageLastcount) {
                    UpdateNumber.isTextView(
                        requireView().findViewById<TextView>(R.id.tendersub_number),
                        String.format(resources.getString(R.string.live_toast), 0)
                    )
                } else {
                    flageLastcount = data.infoCount
                    UpdateNumber.isTextView(
                        requireView().findViewById<TextView>(R.id.tendersub_number),
                        String.format(resources.getString(R.string.live_toast), updateInfo)
                    )
                }
                // The list is cleared before the new rows are added below, so its positions match
                // the adapter's rows.
                tenderMesList.clear()
                tenderPurchaseAdapter.setNewData(data.data)
            } else {
                tenderPurchaseAdapter.addData(data.data)
            }
            page++
            tenderMesList.addAll(data.data)
        }
        // Both are finished because either a refresh or a load-more may have started the request.
        requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).finishRefresh()
        val userInfor: UserLoginBean? = UserInfoManager.getInstance().userInfor
        // The search bar is shown only to users whose memberLevel is above 5.
        if (userInfor?.memberLevel!! > 5) {
            requireView().findViewById<LinearLayout>(R.id.tender_bidder_view).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.tender_bidder_view).visibility = View.GONE
        }
    }

    override fun responseEamineList(data: EamineProList) {

    }

    override fun responseSubscribeClick(response: Int) {
    }

    /**
     * Records the new collect state at collectPosition, so the next toggle on that row sends the
     * opposite request.
     */
    override fun responseCollectData(data: Int) {
        tenderMesList[collectPosition].enshrineCode = 1
        activity?.let { showContentToast(it, "收藏成功!") }
        MobclickAgent.onEvent(activity, "collect_tender", "卡片")
        tenderPurchaseAdapter.notifyDataSetChanged()
    }

    override fun responseDeleteCollectData(data: Int) {
        activity?.let { showContentToast(it, "取消收藏!") }
        tenderMesList[collectPosition].enshrineCode = 0
        tenderPurchaseAdapter.notifyDataSetChanged()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_sub_tender_message
    }

    /**
     * Errors are matched by code substrings. Two codes are passed on as EventBus messages, and any
     * other error falls back to the base handling plus the base empty view.
     */
    override fun showError(errorMsg: String) {
        //无权限订阅器ID错误
        if (errorMsg.contains("103010")) {
            EventBus.getDefault().post(EventMessageBean("UPDATE_SUB_MES"))
        } else if (errorMsg.contains("320008")) {
            //订阅器不存在
            activity?.let { showContentToast(it, "订阅器不存在") }
            EventBus.getDefault()
                .post(EventMessageBean("UPDATE_SCHEDULE_VIEW"))
        } else {
            super.showError(errorMsg)
            showAdapter()
        }
        // requireView throws when the fragment has no view, so the error is ignored in that case.
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).finishLoadMore()
            requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).finishRefresh()
        } catch (e: Exception) {

        }
    }

    /**
     * Replaces the subscription tabs and keeps the previously enabled subscription selected if its
     * id is still present. If old tab id 7 is now at index 0, index 0 is selected; otherwise the
     * first tab is. An empty list switches the screen to the no-subscription state.
     */
    open fun setSubMessage(subMessage: java.util.ArrayList<SubScriptionBean>, isFristShow: Boolean = true, isClear: Boolean = false) {
        if (subMessage.isNotEmpty()) {
            try {
                requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).setEnableLoadMore(true)
                requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).setEnableRefresh(true)
            } catch (e: Exception) {}

            requireView().findViewById<LinearLayout>(R.id.sub_title).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.select_tab_title).visibility = View.VISIBLE
            // Only the first enabled tab is looked up, and its new position is the first index
            // with the same id.
            var newPositon: Int? = null
            for (i in tenderList.indices) {
                if (tenderList[i].isEnabled) {
                    for (j in subMessage.indices) {
                        if (tenderList[i].id == subMessage[j].id) {
                            newPositon = j
                            break
                        }
                    }
                    break
                }
            }
            tenderList.clear()
            // addAll copies references, so the flags set on subMessage entries below also change
            // the same objects in tenderList.
            tenderList.addAll(subMessage)
            if (newPositon != null) {
                updateInfo = subMessage[newPositon].updateCountSum
                mesId = subMessage[newPositon].id
                redKey = subMessage[newPositon].keys
                subMessage[newPositon].isEnabled = true
                subMessage[newPositon].updateCountSum = 0
                setTabDataMessage(tenderList[newPositon])
                subscriberPos = newPositon
                // Same type 4 rule as the tab click, except that ruleListJson is set here even
                // when the ruleList is empty.
                if (tenderList[newPositon].type == 4) {
                    ruleListJson = tenderList[newPositon].ruleList.toString()
                    requireView().findViewById<LinearLayout>(R.id.screen_three).visibility = View.GONE
                } else {
                    ruleListJson = ""
                    requireView().findViewById<LinearLayout>(R.id.screen_three).visibility = View.VISIBLE
                }
            } else {
                updateInfo = subMessage[0].updateCountSum
                mesId = subMessage[0].id
                redKey = subMessage[0].keys
                subMessage[0].isEnabled = true
                subMessage[0].updateCountSum = 0
                setTabDataMessage(tenderList[0])
                subscriberPos = 0

                if (tenderList[0].type == 4) {
                    ruleListJson = tenderList[0].ruleList.toString()
                    requireView().findViewById<LinearLayout>(R.id.screen_three).visibility = View.GONE
                } else {
                    ruleListJson = ""
                    requireView().findViewById<LinearLayout>(R.id.screen_three).visibility = View.VISIBLE
                }
            }
            // The tab strip is given this same list object, so later isEnabled and badge changes
            // show after notifyDataSetChanged.
            tabAdapter.setNewData(tenderList)

            // A full refresh, with its animation, is used when there are unread updates or on the
            // first show. Otherwise the list is fetched quietly, starting again from page one.
            if (updateInfo > 0 || isFristShow) {
                requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).autoRefresh()
            } else {
                page = 1
                startSubTenderList()
            }
        } else {
            // With no subscriptions, paging and both headers are disabled and the rows are cleared
            // so emptyNullView shows. isClear also hides its texts and button.
            requireView().findViewById<LinearLayout>(R.id.tender_bidder_view).visibility = View.GONE
            requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).setEnableLoadMore(false)
            requireView().findViewById<SmartRefreshLayout>(R.id.tendersub_smart).setEnableRefresh(false)
            requireView().findViewById<LinearLayout>(R.id.sub_title).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.select_tab_title).visibility = View.GONE
            tenderPurchaseAdapter.setNewData(null)
            tenderPurchaseAdapter.emptyView = emptyNullView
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
     * Uses the base class's empty view in place of the subscription-specific ones.
     */
    open fun showAdapter() {
        tenderPurchaseAdapter.emptyView = getEmptyView()
    }

    /**
     * Closes any open filter panel and resets its flags when the fragment leaves the screen.
     */
    override fun onPause() {
        super.onPause()
        setGsonTabFragmen()
        requireView().findViewById<FrameLayout>(R.id.tab_frame).visibility = View.GONE
        isShow = false
        isShowFilter = false
    }

    /**
     * Shows the banner only when app notifications are off, then hides it again if
     * Constant.isCloseAddress is set.
     */
    override fun onResume() {
        super.onResume()
        setGsonTabFragmen()
        val notification = NotificationManagerCompat.from(getInstance())
        if (!notification.areNotificationsEnabled()) {
            requireView().findViewById<ConstraintLayout>(R.id.immediately_open_view).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.immediately_open_view).visibility = View.GONE
        }
        if (requireView().findViewById<ConstraintLayout>(R.id.immediately_open_view).visibility == View.VISIBLE &&
            Constant.isCloseAddress
        ) {
            requireView().findViewById<ConstraintLayout>(R.id.immediately_open_view).visibility = View.GONE
        }
    }

    /**
     * Puts the first four arrow icons back to their default image and removes any panel from
     * tab_frame.
     */
    open fun setGsonTabFragmen() {
        requireView().findViewById<ImageView>(R.id.screening_of_one_image).setImageResource(R.mipmap.hsj)
        requireView().findViewById<ImageView>(R.id.screening_of_two_image).setImageResource(R.mipmap.hsj)
        requireView().findViewById<ImageView>(R.id.screening_of_three_image).setImageResource(R.mipmap.hsj)

        requireView().findViewById<ImageView>(R.id.screening_of_four_image).setImageResource(R.mipmap.hsj)
        requireView().findViewById<FrameLayout>(R.id.tab_frame).removeAllViews()
    }


    /**
     * Applies the banner dismissal again whenever visibility changes.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // may be called before the view exists
        if (view?.findViewById<ConstraintLayout>(R.id.immediately_open_view) != null &&
            requireView().findViewById<ConstraintLayout>(R.id.immediately_open_view).visibility == View.VISIBLE &&
            Constant.isCloseAddress
        ) {
            requireView().findViewById<ConstraintLayout>(R.id.immediately_open_view).visibility = View.GONE
        }

    }

}
