/*
 * Runs the tender search screen: a keyword search over tender listings, with a tender or bidder
 * name box, a filter tab bar and a company header above the results. Tab choices, the name box and
 * inherited search state feed requestDataList. It posts a JSON page request for tenders and a
 * separate company lookup through mPresenter. The two responses fill tenderDataList and the
 * adapter, and show or remove the header. tenderDataList holds the adapter's rows without the
 * header, so list indexes and adapter positions differ by headerLayoutCount while the header is
 * attached. collectPosition links a collect tap to the later collect or uncollect response.
 */
package com.eltarix.module_home.ui.fragment

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.text.Html
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.bean.CompanyMessage
import com.eltarix.common_base.bean.ImplementaionBean
import com.eltarix.common_base.bean.TenderListBean
import com.eltarix.common_base.custom.CustomTitleLayout
import com.eltarix.common_base.custom.MingRecyclerView
import com.eltarix.common_base.custom.UpdateNumber
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.ui.adapter.TenderPurchaseAdapter
import com.eltarix.common_base.ui.tabcheck.OnTabSureCallBack
import com.eltarix.common_base.util.AllPowerfulUtil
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
import com.eltarix.module_home.ui.mvp.SearchTenderContract
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xw.repo.XEditText
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

class TendersSearchFragment : ProjectSearchFragment() {

    /**
     * Time of the last tab-driven refresh, used only when fillter is true to drop refreshes that
     * come closer together than ViewClickDelay.SPACE_TIME.
     */
    private var lastClickTime: Long = 0
    /**
     * Y positions compared on each move event to slide the name bar; mFirstY comes from the
     * recycler view's touchPointY.
     */
    var mFirstY: Int = 0
    var mCurrentY: Int = 0
    /**
     * True when the finger moved up or not at all on the last move event.
     */
    var direction = false
    /**
     * How far in pixels the name bar may slide up out of view; set from 53dp in initView, for
     * example 159px on a screen with 3x density.
     */
    var marginTop: Int = 0
    /**
     * Custom time range, assigned only when the time tab reports a custom choice.
     */
    var beginTime : String? = null
    var endTime  : String? = null
    /**
     * Area preselected in the tab adapter, taken from the intent only when filterBol is set and
     * areaName is nonzero.
     */
    private var defaultArea : Int? = null
    /**
     * Amount bounds, already multiplied by 10000 from the tab values; null leaves them out of the
     * request.
     */
    var beginAmount :Int? = null
    var endAmount  :Int? = null
    var registrationStatus : Int? = null
    var hasPhone : Int? = null
    var hasLinkName : Int? = null
    var hasAnnex : Int? = null
    /**
     * Read from the intent's filterBol extra; when true, tab changes are throttled and defaultArea
     * may apply.
     */
    private var fillter : Boolean = false
    val tenderPurchaseAdapter: TenderPurchaseAdapter = TenderPurchaseAdapter()
    var headerView: View? = null
    /**
     * Rows of the list without the header; an index here is an adapter position minus the header
     * count.
     */
    var tenderDataList = arrayListOf<TenderListBean>()
    /**
     * Sent as tenderOrBidderName; input made only of spaces sends an empty string.
     */
    var tenderOrBidderName: String = ""
    /**
     * Comma-joined analysis words from tender responses, passed on to the detail screen.
     */
    private var analysisWords = StringBuilder()
    /**
     * Sent in the request as it stands; a custom time choice sets 4, and other choices copy the
     * tab's timeId.
     */
    var timeType = 8
    var sortType = 2

    // Views of the fragment layout, looked up on each access
    private val tender_bidder_view: LinearLayout
        get() = view!!.findViewById(R.id.tender_bidder_view)
    private val tender_bidder_click: TextView
        get() = view!!.findViewById(R.id.tender_bidder_click)
    private val tender_bidder_edit: XEditText
        get() = view!!.findViewById(R.id.tender_bidder_edit)
    private val search_recycle_tender: MingRecyclerView
        get() = view!!.findViewById(R.id.search_recycle_tender)
    private val tender_search_refreshlayout: SmartRefreshLayout
        get() = view!!.findViewById(R.id.tender_search_refreshlayout)
    private val updateNumber: TextView
        get() = view!!.findViewById(R.id.updateNumber)
    private val tab_check_view: CustomTitleLayout
        get() = view!!.findViewById(R.id.tab_check_view)

    /**
     * Calls super first so the base view setup runs before this subclass shows the name bar and
     * installs its own adapter. Members above level 5 start with searchMode 1, others with 0. The
     * header is inflated hidden and added up front, with setHeaderAndEmpty(true) so it can stay in
     * place alongside the empty view. It becomes visible only once a company response arrives.
     */
    override fun initView(view: View) {
        super.initView(view)
        tender_bidder_view.visibility = View.VISIBLE
        fillter = activity!!.intent.getBooleanExtra("filterBol",false)
        if (fillter){
            if (activity!!.intent.getIntExtra("areaName",0)!=0){
                defaultArea = activity!!.intent.getIntExtra("areaName",0)
            }
        }
        marginTop = DisplayUtils.dp2px(instance,53)
        searchMode = if (UserInfoManager.instance?.userInfor?.memberLevel!! > 5) 1 else 0
        filtermode = 1
        tenderPurchaseAdapter.setHeaderAndEmpty(true)
        headerView = View.inflate(instance, R.layout.search_hearder_view, null)
        headerView?.visibility = View.GONE
        tenderPurchaseAdapter.addHeaderView(headerView)
        search_recycle_tender.adapter = tenderPurchaseAdapter
        setTabMessage()
    }

    /**
     * The search button and the Enter key run the same steps: reset page to 1, read the name box,
     * hide the keyboard, trigger the refresh layout and log a point. Spaces are removed only to
     * test for blank input; a non-blank entry is sent as textEx returns it.
     */
    override fun onClickListener() {
        clickDelay(tender_bidder_click) {
            page = 1
            tenderOrBidderName = if (tender_bidder_edit.text.toString().replace(" ", "").isNotEmpty()) {
                tender_bidder_edit.textEx
            } else {
                ""
            }
            val inputMethodManager =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(tender_bidder_edit.windowToken, 0)
            tender_search_refreshlayout.autoRefresh()
            AllPowerfulUtil.getDatabasePoint(null, null, tenderOrBidderName, null, "2", null, "642")
        }
        // Acts on ACTION_DOWN only, so the release of the same Enter press does not search again;
        // returning false lets the edit text still handle the key.
        tender_bidder_edit.setOnKeyListener { view, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_ENTER) {
                if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                    page = 1
                    tenderOrBidderName =
                        if (tender_bidder_edit.text.toString().replace(" ", "").isNotEmpty()) {
                            tender_bidder_edit.textEx
                        } else {
                           ""
                        }
                    val inputMethodManager =
                        activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(tender_bidder_edit.windowToken, 0)
                    tender_search_refreshlayout.autoRefresh()
                    AllPowerfulUtil.getDatabasePoint(null, null, tenderOrBidderName, null, "2", null, "642")
                }
            }
            false
        }
        // Slides the name bar with vertical drags over the list by changing its top margin between
        // -marginTop, where it is hidden, and 0, where it is fully shown.
        search_recycle_tender.setOnTouchListener { v, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                mFirstY = search_recycle_tender.touchPointY
                mCurrentY = event.y.toInt()
                val params =
                    tender_bidder_view.layoutParams as LinearLayout.LayoutParams
                // Moving up by d pixels lowers topMargin by d. With marginTop 159, topMargin -100
                // and a drag of -80, the sum -180 is clamped to -159; a downward drag of 50 from
                // -159 gives -109.
                direction = mCurrentY - mFirstY <= 0
                if (direction) {
                    if (params.topMargin > -marginTop) {
                        params.topMargin = params.topMargin + (mCurrentY - mFirstY)
                        if (params.topMargin < -marginTop) {
                            params.topMargin = -marginTop
                        }
                        tender_bidder_view.requestLayout()
                    }
                } else {
                    if (params.topMargin < 0) {
                        params.topMargin = params.topMargin + (mCurrentY - mFirstY)
                        if (params.topMargin > 0) {
                            params.topMargin = 0
                        }
                        tender_bidder_view.requestLayout()
                    }
                }
            }
            // Returning false leaves the event to the recycler view, so the list still scrolls
            // while the bar slides.
            false
        }

        tenderPurchaseAdapter.setOnCollectListener(
            object : TenderPurchaseAdapter.setOnCollectListener {
                override fun setOnCollect(contentId: String, position: Int) {
                    // The adapter position counts the header row while it is in the adapter, shown
                    // or hidden, so it is subtracted to index tenderDataList, which holds only list
                    // items. For example, with the company header in place, tapping position 3 maps
                    // to tenderDataList[2].
                    collectPosition = position - tenderPurchaseAdapter.headerLayoutCount
                    AllPowerfulUtil.getDatabasePoint(null, tenderDataList[collectPosition].contentId, null,
                        AllPowerfulUtil.ChangeCtype(tenderDataList[collectPosition].infoType), "2", null, "572")
                    // enshrineCode 1 marks an item that is already collected, so the tap removes
                    // it; any other value collects it. The response handlers update the same row
                    // through collectPosition.
                    if (tenderDataList[collectPosition].enshrineCode == 1){
                        mPresenter?.requestDeleteCollectData(contentId)
                    }else{
                        mPresenter?.requestCollectData(contentId)
                    }
                }
            })

        // Marks the row as read before leaving, so it is redrawn as read on return, and stores
        // collectPosition. The detail screen gets the row bean and the current analysisWords.
        tenderPurchaseAdapter.setOnItemClickListener { adapter, view, position ->
            AllPowerfulUtil.getDatabasePoint(null, tenderDataList[position].contentId, null,
                AllPowerfulUtil.ChangeCtype(tenderDataList[position].infoType), "2", null, "569")
            collectPosition = position
            tenderDataList[position].isReadContent = true
            tenderPurchaseAdapter.notifyDataSetChanged()
            ARouter.getInstance().build("/module_home/ui.activity.NativeProjectDetailsActivtiy")
                .withBoolean("isSave", true)
                .withSerializable("itemBean", tenderDataList[position])
                .withString("analysisWords",analysisWords.toString())
                .withBoolean("isKey", true).navigation()
        }
    }

    /**
     * When area, type or time differ from the last request, lastInfoCount is reset to 0 and the
     * new values are recorded. Each call sends a 15-item page and a separate company lookup for
     * keyText and addressId. org.json drops a key whose put value is null, so unset filters such
     * as beginAmount or hasPhone are left out of the body.
     */
    override fun requestDataList() {
        if (FlagAddress!=addressId ||FlagType!=typeId||FlagTime!=timeType){
            lastInfoCount=0
            FlagAddress=addressId
            FlagType=typeId
            FlagTime=timeType
        }
        val jsonObj = JSONObject()
        jsonObj.put("numPerPage",15)
        jsonObj.put("currentPage",page)
        jsonObj.put("timeType",timeType)
        jsonObj.put("areas",addressId)
        jsonObj.put("infoType",typeId)
        jsonObj.put("beginTime",beginTime)
        jsonObj.put("endTime",endTime)
        jsonObj.put("lastInfoCount",lastInfoCount)
        jsonObj.put("filtermode",filtermode)
        jsonObj.put("searchMode",searchMode)
        jsonObj.put("keywords",keyText)
        jsonObj.put("sortType",sortType)
        jsonObj.put("registrationStatus",registrationStatus)
        jsonObj.put("beginAmount",beginAmount)
        jsonObj.put("endAmount",endAmount)
        jsonObj.put("hasPhone",hasPhone)
        jsonObj.put("hasLinkName",hasLinkName)
        jsonObj.put("hasAnnex",hasAnnex)
        jsonObj.put("tenderOrBidderType",3)
        jsonObj.put("tenderOrBidderName",tenderOrBidderName)
        Log.e("jsonObj",jsonObj.toString())
        val body = RequestBody.create(
            MediaType.parse("application/json"), jsonObj.toString()
        )
        mPresenter?.requestTenderSearch(body)
        mPresenter?.requestTenderCompanySearch(keyText, addressId)
    }

    /**
     * Builds analysisWords from the response, then either shows the empty view for an empty first
     * page or fills the list. A first page replaces the rows and reports the update count, and
     * later pages append. page goes up by one after every response except an empty first page, for
     * example from 1 to 2 after the first page loads. Both the refresh and load-more indicators
     * are finished whichever branch runs.
     */
    override fun responseTenderSearch(data: ImplementaionBean) {
        if (data.analysisWordSet!= null && data.analysisWordSet.isNotEmpty()){
            for (item in data.analysisWordSet) {
                analysisWords.append(item).append(",")
            }
            if (analysisWords.isNotEmpty()){
                // Drops the trailing comma, so words a and b turn a,b, into a,b.
                analysisWords = analysisWords.deleteCharAt(analysisWords.lastIndex)
            }
        }else{
            analysisWords.append(keyText)
        }
        if (data.data.isEmpty() && page == 1) {
            // Resets the remembered update count, so the next first page compares against -1
            // instead of a count from an earlier search.
            FlageLastcount = -1
            tenderDataList.clear()
            // The cleared list is set before emptyNullView so the adapter has no rows while the
            // empty view shows.
            tenderPurchaseAdapter.setNewData(tenderDataList)
            tenderPurchaseAdapter.emptyView = emptyNullView
            AllPowerfulUtil.getDatabasePoint(null, null, keyText, null, "0", null, "566", null, null, null, null, "空")
        } else {
            tenderPurchaseAdapter.setRadKey(keyText)
            lastInfoCount=data.infoCount
            if (page == 1) {
                // An unchanged update count shows 0 new items, and a new count is shown and
                // remembered. For example, with a last count of 12, a new 12 shows 0 and a new 15
                // shows 15.
                if (data.updateCount == FlageLastcount) {
                    UpdateNumber.isTextView(updateNumber, String.format(resources.getString(R.string.live_toast), 0))
                } else {
                    FlageLastcount = data.updateCount
                    UpdateNumber.isTextView(updateNumber, String.format(resources.getString(R.string.live_toast), data.updateCount))
                }
                // tenderDataList is cleared here and refilled by addAll below; it is kept separate
                // from the list handed to the adapter.
                tenderDataList.clear()
                tenderPurchaseAdapter.setNewData(data.data)
                AllPowerfulUtil.getDatabasePoint(null, null, keyText, null, "0", null, "566", null, null, null, null, "有数据")
            } else {
                tenderPurchaseAdapter.addData(data.data)
            }
            tenderDataList.addAll(data.data)
            page++
        }
        tender_search_refreshlayout.finishLoadMore()
        tender_search_refreshlayout.finishRefresh()
        // The bar is shown again only for members above level 5.
        if (tender_bidder_view.visibility == View.GONE && UserInfoManager.instance?.userInfor?.memberLevel!! > 5) {
            tender_bidder_view.visibility = View.VISIBLE
        }

    }


    /**
     * A non-null company fills and shows the header and wires its click targets. Null removes the
     * header, so adapter positions line up with tenderDataList again. Click listeners are set
     * again on every response, so they capture the latest data.
     */
    override fun responseTenderCompanySearch(data: CompanyMessage?) {
        if (data != null) {
            if (page==1){
                tenderPurchaseAdapter.notifyDataSetChanged()
                // On a first page, scrolls back to the top so the header is in view.
                RecycleSetTop.smoothMoveToPosition(search_recycle_tender,0)
            }
            AllPowerfulUtil.getDatabasePoint(null, null, null, null, "3", null, "618")
            // Re-adds the header if an earlier null response removed it.
            if (tenderPurchaseAdapter.headerLayoutCount <= 0) {
                tenderPurchaseAdapter.addHeaderView(headerView)
            }
            headerView?.visibility = View.VISIBLE
            val companyName: TextView? = headerView?.findViewById(R.id.cpmmany_name)
            val name: TextView? = headerView?.findViewById(R.id.commany_name_frist)
            val tendersNum: TextView? = headerView?.findViewById(R.id.tender_count_rad)
            val bidder: TextView? = headerView?.findViewById(R.id.winbidding_count_rad)
            val phoneNumber: TextView? = headerView?.findViewById(R.id.commany_phone_number)
            val linkman: TextView? = headerView?.findViewById(R.id.linkman_number)
            // Both name fields are set only when isOrNull(data.companyName) passes. The first
            // shows the name with keyText highlighted in red, and the second shows only its first
            // character.
            if (isOrNull(data.companyName) && companyName != null) {
                companyName.text = KeywordUtil.matcherSearchTitle(Color.RED, data.companyName, keyText)
            }
            if (isOrNull(data.companyName) && name != null) {
                name.text = data.companyName.substring(0, 1)
            }
            // Counts of 1000 or more are capped as text, so 1000 shows 999+ while 999 shows 999;
            // the same rule applies to contacts and bidders.
            if (data.tendersNum >= 1000) {
                tendersNum?.text = "999+"
            } else {
                tendersNum?.text = data.tendersNum.toString()
            }
            if (data.moreContact >= 1000) {
                linkman?.text = "999+"
            } else {
                linkman?.text = data.moreContact.toString()
            }
            if (data.bidderNum >= 1000) {
                bidder?.text = "999+"
            } else {
                bidder?.text = data.bidderNum.toString()
            }
            // The number is wrapped in a colored font tag when isOrNull passes; otherwise a dash
            // is shown.
            if (isOrNull(data.phoneNumber)) {
                phoneNumber?.text = Html.fromHtml("电话：<font color=\'#6788CA\'>" + "${data.phoneNumber}" + "</font>")
            } else {
                phoneNumber?.text = Html.fromHtml("电话：-")
            }
            phoneNumber?.let {
                clickDelay(it) {
                    // The call is placed only when the same isOrNull check on the number passes,
                    // so tapping the dash does nothing.
                    if (isOrNull(data.phoneNumber)) {
                        AllPowerfulUtil.getDatabasePoint(null, null, null, null, "4", null, "620")
                        PhoneUtils.callPhone(instance, data.phoneNumber)
                    }
                }
            }
            // The contacts area and the whole header open the company with isTenderList false; the
            // tender and winning areas open it with true.
            headerView?.let {
                clickDelay(it.findViewById<LinearLayout>(R.id.morelink_number)) {
                    startIntentCompany(false, data)
                }
            }
            headerView?.let {
                clickDelay(it.findViewById<LinearLayout>(R.id.tendermes_view)) {
                    startIntentCompany(true, data)
                }
            }
            headerView?.let {
                clickDelay(it.findViewById<LinearLayout>(R.id.winning_view)) {
                    startIntentCompany(true, data)
                }
            }
            headerView?.let {
                clickDelay(it) {
                    startIntentCompany(false, data)
                }
            }
        }else{
            if (tenderPurchaseAdapter.headerLayoutCount>0){
                tenderPurchaseAdapter.removeHeaderView(headerView)
            }
        }
    }

    /**
     * Logs a point, then opens the company detail screen only for members above level 5. It passes
     * companyNameEncrypt, the plain name, and isTenderMessage 1 or 0 according to isTenderList.
     * Other users get a toast instead, and a null member level takes that branch too.
     */
    private fun startIntentCompany(isTenderList: Boolean, data: CompanyMessage) {
        AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "619")
        val memberLevel = UserInfoManager.instance?.userInfor?.memberLevel
        if (memberLevel != null && memberLevel > 5) {
            if (isTenderList) {
                ARouter.getInstance().build("/module_home/ui.activity.EnterpriseDetailsActivity")
                    .withString("company", data.companyNameEncrypt)
                    .withString("noMd5Company", data.companyName)
                    .withString("isTenderMessage", "1").navigation()
            } else {
                ARouter.getInstance().build("/module_home/ui.activity.EnterpriseDetailsActivity")
                    .withString("company", data.companyNameEncrypt)
                    .withString("noMd5Company", data.companyName)
                    .withString("isTenderMessage", "0").navigation()
            }
        } else {
            activity?.showContentToast( "企业信息仅付费会员可见！")
        }
    }


    /**
     * Creates the tab adapter with defaultArea and turns each confirmed tab choice into request
     * state. The map's position key picks the tab: 0 area, 1 info type, 2 time, 3 more filters, 4
     * sort.
     */
    fun setTabMessage() {
        val tabAdapter = TabSearchTenderPurchaseAdapter(instance,true,defaultArea,false)
        tab_check_view.setAdapter(tabAdapter, true)
        tabAdapter.setItemClickListener(object : OnTabSureCallBack {
            override fun setTabTxt(map: HashMap<String, Any>) {
                when (map["position"] as Int) {
                    0 -> {
                        addressId = map["addressId"] as String
                        if (map["isdefault"] as Boolean) {
                            tab_check_view.setTabTxtColor(0)
                        }
                        tab_check_view.setTabTxt(map["position"] as Int, map["addressTxt"] as String)
                        tab_check_view.closeMenu()
                    }
                    1 -> {
                        typeId = map["inforTypeId"] as String
                        if (typeId.contains("6")||typeId.contains("-1")){
                            AllPowerfulUtil.getDatabasePoint(null, null,null, null, "0", null, "679")
                        }
                        tab_check_view.setTabTxt(map["position"] as Int, map["inforType"] as String)
                        tab_check_view.closeMenu()
                    }
                    2 -> {
                        val selectCustom: Boolean = map["isCustom"] as Boolean
                        if (selectCustom) {
                            // A custom range forces timeType 4. When beginTime is longer than four
                            // characters, the tab label is its first four characters plus a
                            // suffix; otherwise the label is a fixed text.
                            timeType = 4
                            beginTime = map["beginTime"] as String
                            endTime = map["endTime"] as String
                            if (beginTime!!.length>4)
                                tab_check_view.setTabTxt(
                                    map["position"] as Int,
                                    "${beginTime?.substring(0,4)}年"
                                ) else tab_check_view.setTabTxt(
                                map["position"] as Int,
                                "自定义"
                            )

                        } else {
                            // isdefault triggers setTabTxtColor for this tab, as it does for the
                            // area tab.
                            if (map["isdefault"] as Boolean) {
                                tab_check_view.setTabTxtColor(2)
                            }
                            timeType = map["timeId"] as Int
                            tab_check_view.setTabTxt(map["position"] as Int, map["timeTxt"] as String)
                        }
                        tab_check_view.closeMenu()
                    }
                    3 -> {
                        // Each missing key clears its filter to null, so a filter removed in the
                        // panel drops out of the next request. Amounts are scaled by 10000, so 50
                        // becomes 500000.
                        registrationStatus = if (map.containsKey("registrationStatus")) map["registrationStatus"] as Int else null
                        beginAmount = if (map.containsKey("beginAmount")) (map["beginAmount"] as Int) * 10000 else null
                        endAmount = if (map.containsKey("endAmount")) (map["endAmount"] as Int) * 10000 else null
                        hasPhone = if (map.containsKey("hasPhone")) map["hasPhone"] as Int else null
                        hasLinkName = if (map.containsKey("hasLinkName")) map["hasLinkName"] as Int else null
                        hasAnnex = if (map.containsKey("hasAnnex")) map["hasAnnex"] as Int else null
                        // searchMode and filtermode keep their current values when the map leaves
                        // them out.
                        if (map.containsKey("searchMode")) {
                            searchMode = map["searchMode"] as Int
                        }
                        if (map.containsKey("filtermode")) {
                            filtermode = map["filtermode"] as Int
                        }
                        tab_check_view.closeMenu()
                    }
                    4 -> {
                        sortType = map["sortCode"] as Int
                        tab_check_view.closeMenu()
                    }
                }
                // Any tab change starts counting info again from 0. With fillter set, a refresh
                // runs only if more than SPACE_TIME has passed since the last one; otherwise every
                // change refreshes.
                lastInfoCount=0
                if (fillter){
                    if (System.currentTimeMillis() - lastClickTime > ViewClickDelay.SPACE_TIME) {
                        lastClickTime = System.currentTimeMillis()
                        tender_search_refreshlayout.autoRefresh()
                    }
                }else{
                    tender_search_refreshlayout.autoRefresh()
                }
            }
        })
    }


    /**
     * Updates the row at collectPosition, set by the most recent collect or item tap, and redraws
     * the list so its collect state matches.
     */
    override fun responseCollectData(data: Int) {
        tenderDataList[collectPosition].enshrineCode = 1
        activity?.showContentToast( "收藏成功!")
        tenderPurchaseAdapter.notifyDataSetChanged()
    }

    override fun responseDeleteCollectData(data: Int) {
        activity?.showContentToast( "取消收藏!")
        tenderDataList[collectPosition].enshrineCode = 0
        tenderPurchaseAdapter.notifyDataSetChanged()
    }

    /**
     * After the base success handling, empties the name box.
     */
    override fun setIsSuccessView() {
        super.setIsSuccessView()
        if (tender_bidder_edit != null) {
            tender_bidder_edit.textEx = ""
        }
    }

}
