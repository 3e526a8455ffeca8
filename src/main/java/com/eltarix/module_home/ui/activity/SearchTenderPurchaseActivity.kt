/*
 * Runs a search screen for tender and purchase notices on top of SearchNationalProjectActivity,
 * with a paged result list and an optional company card as the list's header row. The filter tabs
 * and the tender/bidder name box write their choices into fields and then call autoRefresh on the
 * refresh layout. requestDataList turns those fields into a JSON body and sends both a tender
 * search and a company search through mPresenter. responseTenderSearch fills tenderDataList and
 * the adapter, and responseTenderCompanySearch shows, fills or removes the header. collectPosition
 * is shared: the click and collect handlers set it, and the collect responses and the
 * DIS_COLLECT_TENDER event read it to update that row.
 */
package com.eltarix.module_home.ui.activity

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.bean.CompanyMessage
import com.eltarix.common_base.bean.ImplementaionBean
import com.eltarix.common_base.bean.TenderListBean
import com.eltarix.common_base.custom.CustomTitleLayout
import com.eltarix.common_base.custom.CustonFlowView
import com.eltarix.common_base.custom.MingRecyclerView
import com.eltarix.common_base.custom.UpdateNumber
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.historysearch.SearchPresenterImpl
import com.eltarix.common_base.ui.adapter.TenderPurchaseAdapter
import com.eltarix.common_base.ui.tabcheck.OnTabSureCallBack
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.AllPowerfulUtil.getDatabasePoint
import com.eltarix.common_base.util.DisplayUtils
import com.eltarix.common_base.util.KeywordUtil
import com.eltarix.common_base.util.PhoneUtils
import com.eltarix.common_base.util.RecycleSetTop
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.ViewClickDelay
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.TabSearchTenderPurchaseAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import com.xw.repo.XEditText
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

open class SearchTenderPurchaseActivity : SearchNationalProjectActivity() {
    /**
     * One adapter instance serves the screen's whole life; its header and data are swapped in
     * place instead of the adapter being replaced.
     */
    val tenderPurchaseAdapter = TenderPurchaseAdapter()
    var headerView: View? = null
    /**
     * Mirrors the rows in tenderPurchaseAdapter and is indexed by collectPosition, so it has to be
     * cleared and refilled in step with setNewData/addData.
     */
    var tenderDataList = ArrayList<TenderListBean>()
    /**
     * Sent as timeType in every request; becomes 4 when a custom range is chosen and otherwise
     * takes the tab's timeId.
     */
    var timeType = 8
    /**
     * Set only by a custom time choice in tab 2. Nothing in this class resets them, and a null
     * value leaves the key out of the JSON body.
     */
    var endTime: String? = null
    var beginTime: String? = null

    /**
     * Result filters from tab 3. Null means unset, and org.json's put with a null value removes
     * the key, so unset filters are not sent.
     */
    var registrationStatus: Int? = null
    /**
     * Stored already multiplied by 10000, so a tab value of 50 is sent as 500000.
     */
    var beginAmount: Int? = null
    var endAmount: Int? = null
    var hasPhone: Int? = null
    var hasLinkName: Int? = null
    var hasAnnex: Int? = null
    /**
     * Sort order sent as sortType; tab 4 replaces it with its sortCode.
     */
    var sortType = 2
    /**
     * Read from the "filterBol" extra; when true, tab confirmations only refresh if enough time
     * has passed since the last refresh.
     */
    private var fillter = false
    /**
     * Set only when the filter extra is true and "areaName" is nonzero (0 counts as absent); it is
     * handed to the tab adapter as its starting area.
     */
    private var defaultArea: Int? = null
    /**
     * Comma-joined analysis words from the last search response that had any; they are passed to
     * the detail screen on item click.
     */
    private var analysisWords = StringBuilder()
    override fun initView() {
        super.initView()
        // Reads the launch extras before setTabMessage runs in initData, which relies on
        // defaultArea already being set.
        fillter = intent.getBooleanExtra("filterBol", false)
        if (fillter && intent.getIntExtra("areaName", 0) != 0) {
            defaultArea = intent.getIntExtra("areaName", 0)
        }
        // Height in pixels by which the name bar can slide up under the list's drag, e.g. 53dp at
        // density 3 gives 159px.
        marginTop = DisplayUtils.dp2px(getInstance(), 53)
        // Users above level 5 get searchMode 1 and all others 0. The !! requires user info with a
        // level to be present.
        searchMode = if (UserInfoManager.getInstance().getUserInfor()?.memberLevel!! > 5) 1 else 0
        filtermode = 1
    }

    override fun startPoint() {
        // Records an analytics point through getDatabasePoint with only the type and point id
        // filled in.
        getDatabasePoint(null, null, null, null, "0", null, "557", null, null, null, null, null)
    }

    override fun initData() {
        // Allows the header to stay visible together with the empty view, so the company card can
        // show even when no tenders match.
        tenderPurchaseAdapter.setHeaderAndEmpty(true)
        // The header is inflated and added hidden before any response arrives, so
        // headerLayoutCount is 1 from the start; responseTenderCompanySearch later shows it or
        // removes it.
        headerView = View.inflate(getInstance(), R.layout.search_hearder_view, null)
        headerView?.visibility = View.GONE
        tenderPurchaseAdapter.addHeaderView(headerView)
        getSpHistoryKey()
        val tenderMes: MingRecyclerView = findViewById(R.id.search_recycle_mes)
        tenderMes.adapter = tenderPurchaseAdapter
        //收藏
        tenderPurchaseAdapter.setOnCollectListener(object : TenderPurchaseAdapter.setOnCollectListener {
            override fun setOnCollect(contentId: String, position: Int) {
                // The adapter position counts the header row while it is in the adapter, shown or
                // hidden, so it is subtracted to index tenderDataList; with the header removed the
                // position maps straight onto the list.
                collectPosition = position - tenderPurchaseAdapter.headerLayoutCount
                // Records the collect tap with the row's contentId and its converted infoType
                // before the collect or uncollect request goes out.
                getDatabasePoint(
                    null, tenderDataList[collectPosition].contentId, null,
                    AllPowerfulUtil.ChangeCtype(tenderDataList[collectPosition].infoType),
                    "2", null, "572", null, null, null, null, null
                )
                // enshrineCode 1 means collected, so tapping toggles: a collected row is
                // uncollected and any other value is collected.
                if (tenderDataList[collectPosition].enshrineCode == 1) { //如果已收藏，点击取消收藏
                    mPresenter?.requestDeleteCollectData(contentId)
                } else { //如果没有收藏，点击收藏
                    mPresenter?.requestCollectData(contentId)
                }
            }
        })
        //点击item
        tenderPurchaseAdapter.setOnItemClickListener { _, _, i ->
            getDatabasePoint(
                null, tenderDataList[i].contentId, null,
                AllPowerfulUtil.ChangeCtype(tenderDataList[i].infoType), "2", null, "569",
                null, null, null, null, null
            )
            // Stored so that an EventMessageBean from the detail screen can later update the same
            // row's collect state.
            collectPosition = i
            // Marks the row as read and redraws it before navigating away, so the change is
            // visible on return.
            tenderDataList[i].isReadContent = true
            tenderPurchaseAdapter.notifyDataSetChanged()
            // Opens the detail screen with the row bean, the analysis words (e.g. "a,b") and two
            // fixed flags.
            ARouter.getInstance().build("/module_home/ui.activity.NativeProjectDetailsActivtiy")
                .withBoolean("isSave", true)
                .withSerializable("itemBean", tenderDataList[i])
                .withString("analysisWords", analysisWords.toString())
                .withBoolean("isKey", true).navigation()
        }
        // Builds the filter tabs last, after the list and its listeners exist, because confirming
        // a tab triggers a refresh.
        setTabMessage()
    }

    /**
     * Touch coordinates and direction used by the drag handler below to slide the name bar.
     */
    var mFirstY = 0
    var mCurrentY = 0
    var direction = false// 第一次拉动的方向
    var marginTop = 0
    override fun onClickListener() {
        super.onClickListener()
        // Searching by tender/bidder name resets page to 1 so that the refresh starts from the
        // first page.
        findViewById<TextView>(R.id.tender_bidder_click).clickDelay {
            page = 1
            // Input that is empty or only spaces becomes "", which clears the name filter;
            // otherwise textEx is used as is.
            val tenderBidderName =
                if (findViewById<XEditText>(R.id.tender_bidder_edit).text.toString().replace(" ", "").length > 0) {
                    findViewById<XEditText>(R.id.tender_bidder_edit).textEx
                } else {
                    ""
                }
            tenderOrBidderName = tenderBidderName
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the keyboard before refreshing so the list is not covered during the new
            // search.
            inputMethodManager.hideSoftInputFromWindow(findViewById<XEditText>(R.id.tender_bidder_edit).windowToken, 0)
            findViewById<SmartRefreshLayout>(R.id.smart_refresh).autoRefresh()
            // Records the search with the entered name as the keyword argument.
            getDatabasePoint(null, null, tenderOrBidderName, null, "2", null, "642", null, null, null, null, null)
        }
        // Runs the same steps as the search button when Enter is pressed in the name box.
        findViewById<XEditText>(R.id.tender_bidder_edit).setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View, i: Int, keyEvent: KeyEvent): Boolean {
                if (i == KeyEvent.KEYCODE_ENTER) {
                    // Enter produces both a down and an up event; acting only on ACTION_DOWN runs
                    // the search once per press.
                    if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                        page = 1
                        val tenderBidderName =
                            if (findViewById<XEditText>(R.id.tender_bidder_edit).text.toString().replace(" ", "").length > 0) {
                                findViewById<XEditText>(R.id.tender_bidder_edit).textEx
                            } else {
                                ""
                            }
                        tenderOrBidderName = tenderBidderName
                        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(findViewById<XEditText>(R.id.tender_bidder_edit).windowToken, 0)
                        findViewById<SmartRefreshLayout>(R.id.smart_refresh).autoRefresh()
                        getDatabasePoint(
                            null, null, tenderOrBidderName, null,
                            "2", null, "642", null, null, null, null, null
                        )
                    }
                }
                // Returning false lets the edit text go on handling the key itself.
                return false
            }
        })
        // Dragging the list slides tender_bidder_view by changing its top margin, which stays
        // between -marginTop (hidden) and 0 (fully shown).
        findViewById<MingRecyclerView>(R.id.search_recycle_mes).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    // The drag delta is measured from the list's touchPointY to the current
                    // event's y.
                    mFirstY = findViewById<MingRecyclerView>(R.id.search_recycle_mes).touchPointY
                    mCurrentY = event.y.toInt()

                    val linearLayout: LinearLayout = findViewById(R.id.tender_bidder_view) //父容器
                    val layoutParams: LinearLayout.LayoutParams = linearLayout.layoutParams as LinearLayout.LayoutParams
                    // A zero or negative delta counts as dragging up.
                    direction = mCurrentY - mFirstY <= 0 // 第一次拉动的方向
                    if (direction) { //向上
                        if (layoutParams.topMargin > -marginTop) { //第二条布局展示时候
                            // Example: with marginTop 159, a margin of -100 and a delta of -80
                            // gives -180, which the next check clamps to -159.
                            layoutParams.topMargin += mCurrentY - mFirstY
                            if (layoutParams.topMargin < -marginTop) {
                                layoutParams.topMargin = -marginTop
                            }
                            findViewById<LinearLayout>(R.id.tender_bidder_view).requestLayout()
                        }
                    } else { //向下
                        if (layoutParams.topMargin < 0) { //第二条布局展示时候
                            // Dragging down works the same way in reverse, e.g. -20 plus a delta
                            // of 50 gives 30, which is clamped to 0.
                            layoutParams.topMargin += mCurrentY - mFirstY
                            if (layoutParams.topMargin > 0) {
                                layoutParams.topMargin = 0
                            }
                            findViewById<LinearLayout>(R.id.tender_bidder_view).requestLayout()
                        }
                    }
                }
                else -> {
                }
            }
            // Returning false leaves the event to the list, so scrolling keeps working while the
            // bar moves.
            false
        }
    }

    /**
     * Left empty because this screen takes its results from responseTenderSearch.
     */
    override fun responseTenderList(data: ImplementaionBean) {
    }

    override fun responseTenderSearch(data: ImplementaionBean) {
        // The words are replaced only when the response carries a non-empty set; otherwise the
        // previous words are kept.
        if (data.analysisWordSet != null && data.analysisWordSet.isNotEmpty()) {
            analysisWords.setLength(0)
            for (word in data.analysisWordSet) {
                // Each word gets a trailing comma, and the last one is removed below, so ["a","b"]
                // becomes "a,b".
                analysisWords.append(word).append(",")
            }
            if (analysisWords.isNotEmpty()) {
                analysisWords = analysisWords.deleteCharAt(analysisWords.lastIndex)
            }
        }
        // An empty first page clears the list and shows emptyNullView. An empty later page appends
        // nothing and leaves page unchanged.
        if (data.data.isEmpty() && page == 1) {
            // Resets the update counter, so the next non-empty first page shows its own
            // updateCount.
            flageLastcount = -1
            tenderDataList.clear()
            tenderPurchaseAdapter.setNewData(tenderDataList)
            tenderPurchaseAdapter.emptyView = emptyNullView
            // Records the empty search with the current keyword and an extra marker.
            getDatabasePoint(
                null, null, findViewById<XEditText>(R.id.search_key).textEx, null, "0", null, "566", null,
                null, null, null, "空"
            )
        } else {
            // Passes the keyword to the adapter for highlighting in the rows.
            tenderPurchaseAdapter.setRadKey(findViewById<XEditText>(R.id.search_key).text.toString())
            // Kept and sent as lastInfoCount in the next request.
            lastInfoCount = data.infoCount

            if (page == 1) {
                // If the first page's updateCount matches the last one shown, the toast shows 0.
                // E.g. the last was 12: a new 12 shows 0, while 15 shows 15 and becomes the new
                // reference.
                if (data.updateCount == flageLastcount) {
                    UpdateNumber.isTextView(
                        findViewById<TextView>(R.id.updateNumber),
                        String.format(resources.getString(R.string.live_toast), 0)
                    )
                } else {
                    flageLastcount = data.updateCount
                    UpdateNumber.isTextView(
                        findViewById<TextView>(R.id.updateNumber),
                        String.format(resources.getString(R.string.live_toast), data.updateCount)
                    )
                }
                // The mirror is cleared here and refilled below with the same rows, so indices in
                // tenderDataList match the adapter rows after the header.
                tenderDataList.clear()
                tenderPurchaseAdapter.setNewData(data.data)
                getDatabasePoint(
                    null, null, findViewById<XEditText>(R.id.search_key).textEx, null, "0", null, "566", null,
                    null, null, null, "有数据"
                )
            } else {
                tenderPurchaseAdapter.addData(data.data)
            }
            // Both branches append the response rows to the mirror, keeping it aligned with the
            // adapter's addData or setNewData.
            tenderDataList.addAll(data.data)
            // page moves forward only after a non-empty response, so the next load-more asks for
            // the following page.
            page++
        }
        // Both indicators are stopped whatever the outcome, because either a refresh or a
        // load-more may have started this request.
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
        //开会员展示换行展示的搜索框
        if (findViewById<LinearLayout>(R.id.tender_bidder_view).visibility == View.GONE) {
            // The name bar is revealed for users above level 5 after the first result arrives, and
            // stays visible.
            if (UserInfoManager.getInstance().getUserInfor()?.memberLevel!! > 5) {
                findViewById<LinearLayout>(R.id.tender_bidder_view).visibility = View.VISIBLE
            }
        }
    }

    override fun responseTenderCompanySearch(data: CompanyMessage?) {
        if (data != null) {
            // On a first page the list is redrawn and scrolled to the top, so the company card in
            // the header is in view.
            if (page == 1) {
                tenderPurchaseAdapter.notifyDataSetChanged()
                RecycleSetTop.smoothMoveToPosition(findViewById<MingRecyclerView>(R.id.search_recycle_mes), 0)
            }
            getDatabasePoint(null, null, null, null, "3", null, "618", null, null, null, null, null)
            //展示
            if (tenderPurchaseAdapter.headerLayoutCount <= 0) {
                tenderPurchaseAdapter.addHeaderView(headerView)
            }
            headerView?.visibility = View.VISIBLE
            val cpmmanyName: TextView? = headerView?.findViewById(R.id.cpmmany_name)
            val commanyNameFirst: TextView? = headerView?.findViewById(R.id.commany_name_frist)
            val tenderMesCount: TextView? = headerView?.findViewById(R.id.tender_count_rad)
            val bidderCount: TextView? = headerView?.findViewById(R.id.winbidding_count_rad)
            val commanyNumber: TextView? = headerView?.findViewById(R.id.commany_phone_number)
            val linkmanNumber: TextView? = headerView?.findViewById(R.id.linkman_number)
            if (data.companyName.isOrNull()) {
                // The keyword is highlighted in red inside the company name when isOrNull holds
                // for both.
                if (findViewById<XEditText>(R.id.search_key).textEx.isOrNull()) {
                    cpmmanyName?.text = KeywordUtil.matcherSearchTitle(
                        Color.RED,
                        data.companyName,
                        findViewById<XEditText>(R.id.search_key).textEx
                    )
                }
            }

            if (data.companyName.isOrNull()) {
                // The name's first character goes into the small name field of the card.
                commanyNameFirst?.text = data.companyName.substring(0, 1)
            }

            // Counts are capped for display: 1000 or more shows "999+", and 999 shows "999".
            if (data.tendersNum >= 1000) {
                tenderMesCount?.text = "999+"
            } else {
                tenderMesCount?.text = data.tendersNum.toString()
            }
            if (data.moreContact >= 1000) {
                linkmanNumber?.text = "999+"
            } else {
                linkmanNumber?.text = data.moreContact.toString()
            }
            if (data.bidderNum >= 1000) {
                bidderCount?.text = "999+"
            } else {
                bidderCount?.text = data.bidderNum.toString()
            }
            if (data.phoneNumber.isOrNull()) {
                // The phone number is rendered in colour through HTML markup; without a number
                // only a dash is shown.
                commanyNumber?.text = Html.fromHtml(
                    "电话：<font color='#6788CA'>"
                            + data.phoneNumber + "</font>"
                )
            } else {
                commanyNumber?.text = Html.fromHtml("电话：-")
            }
            //点击拨打电话
            commanyNumber?.clickDelay {
                // Tapping dials only when the number passes isOrNull, and records the tap first.
                if (data.phoneNumber.isOrNull()) {
                    getDatabasePoint(
                        null, null, null, null, "4", null, "620", null,
                        null, null, null, null
                    )
                    PhoneUtils.callPhone(getInstance(), data.phoneNumber)
                }
            }
            //联系人集合点击
            headerView?.findViewById<LinearLayout>(R.id.morelink_number)?.clickDelay {
                // The contacts area and the card itself open the company page with isTenderList
                // false; the tender and winning areas pass true.
                startIntentCompany(false, data)
            }
            //招标数据点击
            headerView?.findViewById<LinearLayout>(R.id.tendermes_view)?.clickDelay {
                startIntentCompany(true, data)
            }
            //中标数据点击
            headerView?.findViewById<LinearLayout>(R.id.winning_view)?.clickDelay {
                startIntentCompany(true, data)
            }
            //点击跳转企业详情
            headerView?.clickDelay {
                startIntentCompany(false, data)
            }
        } else {
            // A null company removes the header entirely, so headerLayoutCount drops to 0 and list
            // positions no longer skip a header row.
            if (tenderPurchaseAdapter.headerLayoutCount > 0) {
                tenderPurchaseAdapter.removeHeaderView(headerView)
            }
        }
    }

    /**
     * Opens the company detail screen for members only, and records the attempt first.
     * isTenderList only picks the "isTenderMessage" value "1" or "0".
     */
    private fun startIntentCompany(isTenderList: Boolean, data: CompanyMessage) {
        getDatabasePoint(null, null, null, null, "2", null, "619", null, null, null, null, null)
        //检验是否是会员
        if ((UserInfoManager.getInstance().getUserInfor()?.memberLevel ?: 0) > 5) {
            if (isTenderList) {
                ARouter.getInstance()
                    .build("/module_home/ui.activity.EnterpriseDetailsActivity")
                    .withString("company", data.companyNameEncrypt)
                    .withString("noMd5Company", data.companyName)
                    .withString("isTenderMessage", "1").navigation()
            } else {
                ARouter.getInstance()
                    .build("/module_home/ui.activity.EnterpriseDetailsActivity")
                    .withString("company", data.companyNameEncrypt)
                    .withString("noMd5Company", data.companyName)
                    .withString("isTenderMessage", "0").navigation()
            }
        } else {
            showContentToast("企业信息仅付费会员可见！")
        }
    }

    /**
     * Runs after requestCollectData succeeds and marks the row stored in collectPosition by the
     * collect listener.
     */
    override fun responseCollectData(data: Int) {
        tenderDataList[collectPosition].enshrineCode = 1
        showContentToast("收藏成功!")
        MobclickAgent.onEvent(this, "collect_tender", "卡片")
        tenderPurchaseAdapter.notifyDataSetChanged()
    }

    /**
     * Runs after requestDeleteCollectData succeeds and clears the collected flag on the same row.
     */
    override fun responseDeleteCollectData(data: Int) {
        showContentToast("取消收藏!")
        tenderDataList[collectPosition].enshrineCode = 0
        tenderPurchaseAdapter.notifyDataSetChanged()
    }

    /**
     * On a request error the adapter is emptied and shows emptyView, which differs from
     * emptyNullView used for an empty result.
     */
    override fun showErrorOrr() {
        tenderPurchaseAdapter.setNewData(null)
        tenderPurchaseAdapter.emptyView = emptyView
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
    }

    override fun getSpHistoryKey() {
        // Search history for this screen is kept under its own key, separate from the parent
        // screen's history.
        mSearchPresenter = SearchPresenterImpl(this@SearchTenderPurchaseActivity, this, "tender_history_qlm")
        // When a hotKey was passed in, it is added as a tag, the history view is rebuilt and the
        // search runs at once through getKeyText; otherwise only the history is shown.
        if (hotKey != "") {
            //调用添加按钮的方法
            addViewTextView(hotKey, true)
            findViewById<CustonFlowView>(R.id.histroy_search).removeAllViews()
            mSearchPresenter?.sortHistory()
            getKeyText(hotKey)
        } else {
            mSearchPresenter?.sortHistory()
        }
    }

    /**
     * Open so subclasses can replace the tab set. Each confirmation arrives as a map whose
     * "position" (0 to 4) decides which keys it carries.
     */
    open fun setTabMessage() {
        var tabSearchTenderPurchaseAdapter =
            TabSearchTenderPurchaseAdapter(this@SearchTenderPurchaseActivity, true, defaultArea, false)
        findViewById<CustomTitleLayout>(R.id.tab_check_view).setAdapter(tabSearchTenderPurchaseAdapter, true)
        tabSearchTenderPurchaseAdapter.setItemClickListener(object : OnTabSureCallBack {
            override fun setTabTxt(map: HashMap<String, Any>) {
                val tabCheckView = findViewById<CustomTitleLayout>(R.id.tab_check_view)
                when (map["position"] as Int) {
                    0 -> {
                        MobclickAgent.onEvent(
                            this@SearchTenderPurchaseActivity, "tender_list_area_confirm",
                            "招标采购"
                        )
                        addressId = map["addressId"] as String
                        // "isdefault" resets the tab's highlight colour when the default option is
                        // chosen.
                        if (map["isdefault"] as Boolean) {
                            tabCheckView.setTabTxtColor(0)
                        }
                        tabCheckView.setTabTxt(map["position"] as Int, map["addressTxt"] as String)
                        tabCheckView.closeMenu()
                    }
                    1 -> {
                        MobclickAgent.onEvent(
                            this@SearchTenderPurchaseActivity, "tender_list_type_confirm",
                            "招标采购"
                        )
                        typeId = map["inforTypeId"] as String
                        tabCheckView.setTabTxt(map["position"] as Int, map["inforType"] as String)
                        tabCheckView.closeMenu()
                    }
                    2 -> {
                        MobclickAgent.onEvent(
                            this@SearchTenderPurchaseActivity, "tender_list_time_confirm",
                            "招标采购"
                        )
                        // A custom range sets timeType to 4. The tab label is the first four
                        // characters of beginTime plus 年, or 自定义 when beginTime has four
                        // characters or fewer.
                        if (map["isCustom"] as Boolean) {
                            timeType = 4
                            beginTime = map["beginTime"] as String
                            endTime = map["endTime"] as String
                            if (beginTime!!.length > 4) {
                                tabCheckView.setTabTxt(
                                    map["position"] as Int,
                                    beginTime?.substring(0, 4) + "年"
                                )
                            } else {
                                tabCheckView.setTabTxt(map["position"] as Int, "自定义")
                            }
                        } else {
                            if (map["isdefault"] as Boolean) {
                                tabCheckView.setTabTxtColor(2)
                            }
                            timeType = map["timeId"] as Int
                            tabCheckView.setTabTxt(map["position"] as Int, map["timeTxt"] as String)
                        }
                        tabCheckView.closeMenu()
                    }
                    3 -> {
                        // Each missing key resets its filter to null, so options cleared in the
                        // panel are also dropped from the next request.
                        registrationStatus = if (map.containsKey("registrationStatus")) {
                            map["registrationStatus"] as Int
                        } else {
                            null
                        }
                        beginAmount = if (map.containsKey("beginAmount")) {
                            (map["beginAmount"] as Int * 10000)
                        } else {
                            null
                        }
                        endAmount = if (map.containsKey("endAmount")) {
                            (map["endAmount"] as Int * 10000)
                        } else {
                            null
                        }
                        hasPhone = if (map.containsKey("hasPhone")) {
                            map["hasPhone"] as Int
                        } else {
                            null
                        }
                        hasLinkName = if (map.containsKey("hasLinkName")) {
                            map["hasLinkName"] as Int
                        } else {
                            null
                        }
                        hasAnnex = if (map.containsKey("hasAnnex")) {
                            map["hasAnnex"] as Int
                        } else {
                            null
                        }
                        // searchMode and filtermode are overwritten only when the panel sends
                        // them; otherwise the earlier values stay.
                        if (map.containsKey("searchMode")) {
                            searchMode = map["searchMode"] as Int
                        }
                        if (map.containsKey("filtermode")) {
                            filtermode = map["filtermode"] as Int
                        }
                        tabCheckView.closeMenu()
                    }
                    4 -> {
                        sortType = map["sortCode"] as Int
                        tabCheckView.closeMenu()
                    }
                }
                // Any tab change resets lastInfoCount to 0 before the refresh.
                lastInfoCount = 0
                if (this@SearchTenderPurchaseActivity.fillter) {
                    // With fillter set, a confirmation within ViewClickDelay.SPACE_TIME
                    // milliseconds of the last refresh only stores the choice and does not
                    // refresh.
                    if ((System.currentTimeMillis() - lastClickTime) > ViewClickDelay.SPACE_TIME) {
                        lastClickTime = System.currentTimeMillis()
                        findViewById<SmartRefreshLayout>(R.id.smart_refresh).autoRefresh()
                    }
                } else {
                    findViewById<SmartRefreshLayout>(R.id.smart_refresh).autoRefresh()
                }
            }
        })
    }

    /**
     * Time of the last refresh started from a tab, used only by the throttle above.
     */
    private var lastClickTime: Long = 0
    override fun requestDataList() {
        //传递点击筛选那些数据
        if (flagAddress != addressId || flagType != typeId || flagTime != timeType) {
            lastInfoCount = 0
            flagAddress = addressId
            flagType = typeId
            flagTime = timeType
        }
        val jsonObj = JSONObject()
        // Pages hold 15 rows; currentPage is the page counter that responseTenderSearch advances.
        jsonObj.put("numPerPage", 15)
        jsonObj.put("currentPage", page)
        jsonObj.put("timeType", timeType)
        jsonObj.put("areas", addressId)
        jsonObj.put("infoType", typeId)
        jsonObj.put("beginTime", beginTime)
        jsonObj.put("endTime", endTime)
        jsonObj.put("lastInfoCount", lastInfoCount)
        jsonObj.put("filtermode", filtermode)
        jsonObj.put("searchMode", searchMode)
        jsonObj.put("keywords", keyText)
        jsonObj.put("sortType", sortType)
        jsonObj.put("registrationStatus", registrationStatus)
        jsonObj.put("beginAmount", beginAmount)
        jsonObj.put("endAmount", endAmount)
        jsonObj.put("hasPhone", hasPhone)
        jsonObj.put("hasLinkName", hasLinkName)
        jsonObj.put("hasAnnex", hasAnnex)
        // The tender/bidder type is fixed at 3 for this screen; only the name varies.
        jsonObj.put("tenderOrBidderType", 3)
        jsonObj.put("tenderOrBidderName", tenderOrBidderName)
        Log.e("jsonObj", jsonObj.toString())
        // Uses OkHttp's RequestBody.create(MediaType, String) form to send the JSON as the request
        // body.
        val body = RequestBody.create(MediaType.parse("application/json"), jsonObj.toString())
        // Every request, load-more included, also asks for the company card with keyText, so the
        // header is re-evaluated on each page.
        mPresenter?.requestTenderSearch(body)
        mPresenter?.requestTenderCompanySearch(keyText)
    }

    override fun getEventMessage(eventMessage: EventMessageBean) {
        // A DIS_COLLECT_TENDER message sets the collected state of the row stored in
        // collectPosition, normally the one last opened from this list.
        if (eventMessage.tag == "DIS_COLLECT_TENDER") {
            if (eventMessage.messageBool) {
                tenderDataList[collectPosition].enshrineCode = 1
            } else {
                tenderDataList[collectPosition].enshrineCode = 0
            }
            tenderPurchaseAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Records a different analytics point for a hot-keyword tap than for a history-keyword tap.
     */
    override fun keyClickPoint(isHot: Boolean) {
        if (isHot) {
            getDatabasePoint(null, null, null, null, "2", null, "560", null, null, null, null, null)
        } else {
            getDatabasePoint(null, null, null, null, "2", null, "563", null, null, null, null, null)
        }
    }
}
