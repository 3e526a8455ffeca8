/*
 * Runs a keyword search over tender listings, with four filter tabs, paged results and a saved
 * search history. Pressing Enter or tapping a history chip goes through getKeyText, which shows
 * the results area and triggers a refresh. The refresh listener resets page to 1 and calls
 * requestDataList, which posts the keyword and active filters to the presenter. responseTenderList
 * replaces or appends rows and advances page. tenderDataList must stay in step with the adapter's
 * rows, because adapter positions index into it, and collectPosition ties a collect request to the
 * row its response updates.
 */
package com.eltarix.module_business.ui.activity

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

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.ImplementaionBean
import com.eltarix.common_base.bean.SearchHistoryModel
import com.eltarix.common_base.bean.TenderListBean
import com.eltarix.common_base.custom.CustonFlowView
import com.eltarix.common_base.custom.UpdateNumber
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.historysearch.SearchPresenter
import com.eltarix.common_base.historysearch.SearchPresenterImpl
import com.eltarix.common_base.historysearch.SearchView
import com.eltarix.common_base.ui.adapter.TenderPurchaseAdapter
import com.eltarix.common_base.ui.tabcheck.OnTabSureCallBack
import com.eltarix.common_base.util.RecycleSetTop
import com.eltarix.common_base.util.UMUtils
import com.eltarix.common_base.util.clickWithTrigger
import com.eltarix.module_business.R
import com.eltarix.module_business.ui.adapter.ListScreenMenuAdapter
import com.eltarix.module_business.ui.mvp.SearchCustomDataContract
import com.eltarix.module_business.ui.mvp.SearchCustomDataPresenter
import com.xw.repo.XEditText

import kotlinx.android.synthetic.main.activity_search_customdata.*

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

class SearchCustomDataActiity : BaseMvpActivity<SearchCustomDataContract.View, SearchCustomDataContract.Presenter>(), SearchCustomDataContract.View, SearchView {
    var emptyNullView: View? = null
    /**
     * Holds the infoCount of the last first-page result; a first page that repeats this count
     * makes the banner show 0 instead of the count.
     */
    var flageLastcount = 0
    var lastInfoCount = 0

    var mSearchPresenter: SearchPresenter? = null

    /**
     * The string "null" means no industry filter, and requestDataList omits industryId while it
     * holds that value.
     */
    private var industryField = "null"//行业领域筛选
    private var provinceIds = ""
    private var page = 1
    var timeId = 10
    var addressId = ""
    /**
     * "-1" means no message-type filter, so msgType is left out of the request.
     */
    var typeId = "-1"
    var keyText = ""

    override fun createPresenter(): SearchCustomDataContract.Presenter {
        return SearchCustomDataPresenter()
    }

    val tenderPurchaseAdapter = TenderPurchaseAdapter()

    /**
     * Mirrors the adapter's rows so that positions from the adapter callbacks can index into it;
     * responseTenderList clears and refills it alongside setNewData and addData.
     */
    var tenderDataList = arrayListOf<TenderListBean>()
    /**
     * Set by both the collect and the item-click callbacks, and read when the collect response
     * arrives.
     */
    var collectPosition = 0

    /**
     * A response of 1 marks the stored row collected and 0 marks it uncollected; any other value
     * changes no row, but the adapter is still redrawn.
     */
    override fun responseTenderCollect(data: Int) {
        if (data == 1) {
            tenderDataList[collectPosition].enshrineCode = 1
            showContentToast("收藏成功!")
        } else if (data == 0) {
            showContentToast("取消收藏!")
            tenderDataList[collectPosition].enshrineCode = 0
        }
        tenderPurchaseAdapter.notifyDataSetChanged()
    }

    override fun initView() {
        super.initView()
        //空布局
         emptyNullView = layoutInflater.inflate(
            com.eltarix.module_home.R.layout.layout_empty_view, search_recycle_mes.parent as ViewGroup, false
        )

        emptyNullView?.findViewById<ImageView>(com.eltarix.module_home.R.id.inclut_image)
            ?.setImageResource(com.eltarix.module_home.R.mipmap.quesehng)
        emptyNullView?.findViewById<TextView>(com.eltarix.module_home.R.id.textOne)?.text = "暂无信息"
        emptyNullView?.findViewById<TextView>(com.eltarix.module_home.R.id.textTwo)?.text = "请尝试调整搜索条件"
        emptyNullView?.findViewById<TextView>(com.eltarix.module_home.R.id.lookMore)?.visibility = View.GONE

        // The 100 ms delay gives the window time to lay out, so the edit box can take focus before
        // the keyboard is shown.
        window.decorView.postDelayed({
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm != null) {
                search_key.requestFocus()
                imm.showSoftInput(search_key, 0)
            }
        }, 100)
        CustonFlowView.setMaxNum(21)

        RecycleSetTop.recycleViewSetTop(
            search_recycle_mes,
            serachTop
        )  // 监听Top回顶部 //配置recycleView 在哪里才会显示,在哪里recycleView监听事件消失

        //查询历史记录
        getSpHistoryKey()
        // Only the layout manager is set here; initData attaches the adapter later.
        search_recycle_mes.layoutManager =
            LinearLayoutManager(this)
    }

    override fun initData() {
        search_recycle_mes.adapter = tenderPurchaseAdapter
        // The position is stored before the request so that responseTenderCollect knows which row
        // to update.
        tenderPurchaseAdapter.setOnCollectListener(object : TenderPurchaseAdapter.setOnCollectListener {
            override fun setOnCollect(contentId: String, position: Int) {
                collectPosition = position
                mPresenter?.resquestTenderCollect(contentId)
            }
        })
        tenderPurchaseAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
                collectPosition = i
                // The row is marked read locally before the detail screen opens, so the list shows
                // it as read without a reload.
                tenderDataList[i].isReadContent = true
                tenderPurchaseAdapter.notifyDataSetChanged()
                ARouter.getInstance().build("/module_home/ui.activity.NativeProjectDetailsActivtiy")
                    .withBoolean("isSave", true)
                    .withBoolean("isPoint", true)
                    .withSerializable("itemBean", tenderDataList[i])
                    .navigation()
            }
        }

        val listScreenMenuAdapter =
            ListScreenMenuAdapter(this)
        tab_check_view.setAdapter(listScreenMenuAdapter)
        listScreenMenuAdapter.setItemClickListener(object : OnTabSureCallBack {
            override fun setTabTxt(map: HashMap<String, Any>) {
                // The tab index picks which filter to store and which label to show. Tab 3 stores
                // timeId as an Int, while the other tabs store Strings, so each cast must match
                // what the menu adapter puts in the map.
                when (map["position"] as Int) {
                    0 -> {
                        industryField = map["IndustryTypeId"] as String
                        tab_check_view.setTabTxt(map["position"] as Int, map["IndustryType"] as String)
                        tab_check_view.closeMenu()
                    }
                    1 -> {
                        addressId = map["addressId"] as String
                        tab_check_view.setTabTxt(map["position"] as Int, map["addressTxt"] as String)
                        tab_check_view.closeMenu()
                    }
                    2 -> {
                        typeId = map["inforTypeId"] as String
                        tab_check_view.setTabTxt(map["position"] as Int, map["inforType"] as String)
                        tab_check_view.closeMenu()
                    }
                    3 -> {
                        timeId = map["timeId"] as Int
                        tab_check_view.setTabTxt(map["position"] as Int, map["timeTxt"] as String)
                        tab_check_view.closeMenu()
                    }

                }
                // This runs after any tab choice. autoRefresh fires the refresh listener, which
                // resets page to 1 before reloading with the new filters.
                smart_refresh.autoRefresh()
            }

        })
    }

    /**
     * A null payload on the first page clears the list and shows the empty view. A null payload on
     * a later page changes nothing.
     */
    override fun responseTenderList(data: ImplementaionBean) {
        if (data.data == null && page == 1) {
            tenderDataList.clear()
            tenderPurchaseAdapter.setNewData(tenderDataList)
            tenderPurchaseAdapter.setEmptyView(emptyNullView)
        } else if (data.data != null) {
            // On the first page, the count banner compares infoCount with the last count. For
            // example, a first search with infoCount 40 and flageLastcount 0 shows 40 and stores
            // 40, and a later first page that again reports 40 shows 0.
            if (page == 1) {
                tenderPurchaseAdapter.setRadKey(search_key.text.toString())
                lastInfoCount = data.infoCount
                if(data.infoCount == flageLastcount){
                    UpdateNumber.isTextView(update_number, String.format(resources.getString(R.string.live_toast), 0))
                }else{
                    flageLastcount = data.infoCount
                    UpdateNumber.isTextView(update_number, String.format(resources.getString(R.string.live_toast), data.infoCount))
                }
                // The mirror list is cleared here and refilled by addAll below, so it ends up
                // holding exactly the new first page.
                tenderDataList.clear()
                tenderPurchaseAdapter.setNewData(data.data)
            } else {
                tenderPurchaseAdapter.addData(data.data)
            }
            // Incremented only after a non-null response. After page 1 loads, page becomes 2, so
            // the next load-more asks for page 2.
            page++
            tenderDataList.addAll(data.data)
        }
        // Both finish calls run on every path, which stops whichever of the refresh or load-more
        // animations is running.
        smart_refresh.finishLoadMore() //页面刷新,动画没有消失问题
        smart_refresh.finishRefresh()
    }

    override fun onClickListener() {
        searchClean.setOnClickListener {
            search_key.text?.clear()
        }
        newsearchClean.clickWithTrigger { //返回
            onBackPressed()
        }
        search_key.setOnXTextChangeListener(object : XEditText.OnXTextChangeListener {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Only an empty box switches back to the history panel. Typing text does not show
            // results; that needs Enter or a chip tap.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //搜索框内容改变，界面改变
                if (s.toString() == "") {
                    NewMessageList.visibility = View.GONE
                    searchView.visibility = View.VISIBLE
                    tab_check_view.visibility = View.GONE
                }
            }

        })
        // Enter produces both a down and an up event, so acting only on ACTION_DOWN runs the
        // search once per press.
        search_key.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {             //修改回车键功能
                if (event.action == KeyEvent.ACTION_DOWN) {
                    page = 1
                    // Spaces are stripped before the check, so input such as "   " counts as empty
                    // and only shows the toast.
                    if (search_key.text.toString().replace(" ", "").isNotEmpty()) {
                        // Passing true stores the keyword through the history presenter. The chips
                        // are then cleared and sortHistory reloads the history, so the chip added
                        // here is replaced by the reloaded list.
                        addViewTextView(search_key.text.toString(), true)
                        histroy_search.removeAllViews()
                        mSearchPresenter?.sortHistory(); // 重新查询历史记录
                        getKeyText(search_key.text.toString());
                        val imm =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(search_key.getWindowToken(), 0)
                        }
                        /** 友盟点击加载数据 **/
                        val jsonObject = JSONObject()
                        // Analytics event carrying the typed keyword and fixed identifiers; the
                        // chip tap sends the same shape with a different oid.
                        jsonObject.put("ctx", search_key.text.toString())
                        jsonObject.put("oid", "251")
                        jsonObject.put("deed", "1")
                        UMUtils.PointDataEvent(jsonObject)
                    } else
                        showContentToast("请输入搜索内容")
                }
            }
            // Returning false leaves the key event unconsumed, so default handling still runs
            // after the search.
            false
        }

        smart_refresh.setOnRefreshListener {
            // Pull-to-refresh always restarts from the first page; load-more below keeps the page
            // that the last response advanced to.
            page = 1
            requestDataList()
        }
        smart_refresh.setOnLoadMoreListener {
            requestDataList()
        }
    }

    /**加载数据  */
    fun requestDataList() {
        val jsonObject = JSONObject()
        //地区id
        if (addressId != "") jsonObject.put("cityIds", addressId)
        if (provinceIds != "") jsonObject.put("provinceIds", provinceIds)
        //行业筛选
        if (industryField != "null") jsonObject.put("industryId", industryField)
        //信息筛选
        if (typeId != "-1") jsonObject.put("msgType", typeId)
        //关键字
        jsonObject.put("keyWords", search_key.textEx)
        //时间筛选
        jsonObject.put("timeFlag", timeId)
        jsonObject.put("page", page)
        jsonObject.put("rows", 15)

        // The JSON object is sent as an application/json request body.
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json"), jsonObject.toString()
        )
        mPresenter?.resquestTenderList(body)
    }


    /***查询历史记录***/
    fun getSpHistoryKey() {
        // A new history presenter is built on each call, with its entries kept under this key.
        mSearchPresenter = SearchPresenterImpl(
            this,
            this,
            "tender_history_qlm"
        )
        mSearchPresenter?.sortHistory();
    }

    /***显示历史记录***/
    override fun showHistories(results: ArrayList<SearchHistoryModel>) {
        Log.e("TAG", "数据库中的内容" + results.size)
        // With no stored entries, the clear button is hidden.
        if (results.size == 0) {
            searchClean.visibility = View.GONE
        } else {
            searchClean.visibility = View.VISIBLE
            // Walks the results backwards, so the last stored entry becomes the first chip; for
            // [a, b, c] the chips read c, b, a. A null content throws at the !! operator.
            for (i: Int in 0..results.size-1) {
                addViewTextView(results[results.size - 1 - i].content!!, false)
            }
        }
    }

    /***代码动态添加TextView***/
    fun addViewTextView(str: String, isAddTxt: Boolean) {
        val textView = TextView(this)
        textView.apply {
            //设置文字内容
            textView.setLines(1)
            textView.isSingleLine = true //强制单行显示
            textView.text = str
            //设置文字大小
            textView.textSize = 14f
            //设置文字颜色
            textView.setTextColor(Color.BLACK)
            //设置文字padding
            textView.setPadding(26, 17, 26, 17)
            textView.setBackgroundResource(R.drawable.search_shape)
            histroy_search.addView(textView)
            // Only new searches pass true. showHistories passes false, so drawing the saved
            // entries does not store them again.
            if (isAddTxt) {
                mSearchPresenter?.search(str);
            }
            // A chip tap searches again, saves the term through search(), rebuilds the chips, then
            // fills the box and loads results through getKeyText.
            textView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(search_key.getWindowToken(), 0)
                    }
                    /** 友盟点击加载数据 **/
                    val jsonObject = JSONObject()
                    jsonObject.put("ctx", str)
                    jsonObject.put("oid", "252")
                    jsonObject.put("deed", "1")
                    UMUtils.PointDataEvent(jsonObject)

                    mSearchPresenter?.search(str);
                    histroy_search.removeAllViews()
                    mSearchPresenter?.sortHistory(); //重新查询历史记录
                    //1.设置搜索框的文字内容 2.显示列表区域
                    getKeyText(str);
                }

            })
        }
    }


    /**
     * setText fires onTextChanged, but the text is not empty, so the results view set below stays
     * visible. autoRefresh then loads page 1 for this keyword.
     */
    fun getKeyText(text: String) {
        keyText = text
        search_key.setText(text)
        tab_check_view.visibility =View.VISIBLE
        NewMessageList.visibility = View.VISIBLE
        searchView.visibility = View.GONE
        smart_refresh.autoRefresh()
    }

    /**
     * Stops both loading animations after a failure so that neither keeps spinning.
     */
    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        tenderPurchaseAdapter.setEmptyView(emptyView)
        smart_refresh.finishLoadMore() //页面刷新,动画没有消失问题
        smart_refresh.finishRefresh()
    }

    override fun getLayout(): Int {
        return R.layout.activity_search_customdata
    }

    override fun searchSuccess(value: String) {
    }

}
