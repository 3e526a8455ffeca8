/*
 * Runs a supply-market keyword search screen that shows saved search history as tappable tags and
 * paged results in a pull-to-refresh list. A search starts from the keyboard Enter key or a
 * history tag: it saves the keyword through mSearchPresenter, stores it in keyText, and calls
 * smart_refresh.autoRefresh(). The refresh listener then resets page and asks
 * SupplyMarketPresenter for data. responseSupplyMarkeData fills the adapter and listData and
 * advances page. listData must stay in step with the adapter rows, because item clicks use it to
 * look up the id to open.
 */
package com.eltarix.module_home.ui.activity

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.SearchHistoryModel
import com.eltarix.common_base.bean.SupplyMarke
import com.eltarix.common_base.bean.SupplyMarkeItem
import com.eltarix.common_base.custom.CustonFlowView
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.historysearch.SearchPresenter
import com.eltarix.common_base.historysearch.SearchPresenterImpl
import com.eltarix.common_base.historysearch.SearchView
import com.eltarix.common_base.pop.CenterTxtClearOrSurePop
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.SupplyMarketAdapter
import com.eltarix.module_home.ui.mvp.SupplyMarketContract
import com.eltarix.module_home.ui.mvp.SupplyMarketPresenter
import com.xw.repo.XEditText
import kotlinx.android.synthetic.main.actvity_search_supply_marke_activity.*

class SearchSupplyMarkeActivity : BaseMvpActivity<SupplyMarketContract.View, SupplyMarketContract.Presenter>(), SupplyMarketContract.View, SearchView {

    // Created in initData, so it stays null until then and callers reach it through safe calls.
    var supplyMarketAdapter: SupplyMarketAdapter? = null
    // Keyword sent with every page request; it changes only when a search fires, not while the
    // user types.
    var keyText: String = ""
    var mSearchPresenter: SearchPresenter? = null
    // Empty-result view shown when the server reports no matches; built and filled in initView.
    var emptyNullView: View? = null
    // Next page to request, one-based: it is reset to 1 for a new search or refresh and raised
    // after each non-empty reply, so after the first 15 rows it is 2.
    var page = 1
    // Copy of the adapter rows, kept so a clicked position can be mapped to its item id.
    var listData = arrayListOf<SupplyMarkeItem>()

    override fun createPresenter(): SupplyMarketContract.Presenter {
        return SupplyMarketPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.actvity_search_supply_marke_activity
    }

    override fun initView() {
        super.initView()
        recycleView = search_supply_recycle
        search_supply_recycle.layoutManager = LinearLayoutManager(this)
        // Inflated against the list's parent for layout params but not attached; the adapter
        // attaches it as its empty view.
        emptyNullView = layoutInflater.inflate(R.layout.layout_empty_view, search_supply_recycle.parent as ViewGroup, false)
        val imgNoData = emptyNullView?.findViewById<ImageView>(R.id.inclut_image)
        imgNoData?.setImageResource(R.mipmap.quesehng)
        emptyNullView?.findViewById<TextView>(R.id.textOne)?.text = "暂无信息"
        emptyNullView?.findViewById<TextView>(R.id.textTwo)?.text = "请尝试调整搜索条件"
        emptyNullView?.findViewById<TextView>(R.id.lookMore)?.visibility = View.GONE
    }

    override fun initData() {
        //请求历史数据
        getSpHistoryKey()
        //设置词条展示数目
        CustonFlowView.setMaxNum(21)
        // Must be set before onClickListener registers the item click, otherwise the safe call
        // skips the listener.
        supplyMarketAdapter = SupplyMarketAdapter()
        search_supply_recycle.adapter = supplyMarketAdapter
    }


    override fun onClickListener() {
        // Load-more keeps the current page, so the reply is appended.
        smart_refresh.setOnLoadMoreListener { requestSupplyMark() }
        // Also reached through autoRefresh() after a search, which is how each new keyword starts
        // again from page 1.
        smart_refresh.setOnRefreshListener {
            page = 1
            requestSupplyMark()
        }
        supply_marke_clean.clickDelay {
            finish()
        }
        histroy_delete.clickDelay {
            val pop = CenterTxtClearOrSurePop(this)
            // Outside touches cannot dismiss the dialog, so the user must choose an action.
            XPopup.Builder(this).dismissOnTouchOutside(false)
                    .asCustom(pop).show()
            pop.setConfirmClick {
                //清空历史记录
                mSearchPresenter?.clear()
                // The stored history is cleared, so the delete button and the tag views are
                // cleared with it.
                histroy_delete.visibility = View.GONE
                histroy_search.removeAllViews()
            }
        }

        //监听软键盘回车搜索
        search_edit.setOnKeyListener { _, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_ENTER) return@setOnKeyListener false
            // The listener fires on both key down and key up; only the down event searches. Both
            // paths return false, so the editor still handles the key.
            return@setOnKeyListener if (event.action == KeyEvent.ACTION_DOWN) {
                // Reset even when the input is blank; the next request still starts from page 1.
                page = 1
                //判断是否为空，为空就提示，不进行查询，不为空就查询关键字
                if (search_edit.text.toString().replace(" ", "").isNotEmpty()) {
                    //搜索
                    addViewTextView(search_edit.text.toString(), true)
                    //将历史搜索清空
                    histroy_search.removeAllViews()
                    //重新加载历史搜索
                    mSearchPresenter?.sortHistory()
                    //隐藏软键盘
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(search_edit.windowToken, 0)
                } else {
                    this@SearchSupplyMarkeActivity.showContentToast("请输入搜索内容")
                }
                false
            } else false
        }
        //文本内容改变监听
        search_edit.setOnXTextChangeListener(object : XEditText.OnXTextChangeListener {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only clearing the text switches back to the history panel; typing never shows
                // results by itself.
                if (s.toString() == "") {
                    search_message.visibility = View.GONE
                    history_view.visibility = View.VISIBLE
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // position indexes listData, which relies on listData having the same order as the
        // adapter.
        supplyMarketAdapter?.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/module_home/ui.activity.PurchaseDetailsActivity")
                    .withString("purchasingId", listData[position].id.toString())
                    .navigation()
        }
    }

    /**
     * 动态添加textview并且设置词条标签点击事件
     */
    fun addViewTextView(str: String, isAddTxt: Boolean) {
        // Builds one history tag. When isAddTxt is true it also runs a search for str, which the
        // Enter-key path uses.
        val textView = TextView(this)
        textView.setLines(1)
        textView.setSingleLine(true)
        textView.text = str
        textView.textSize = 14.0f
        textView.setTextColor(Color.BLACK)
        // Padding values are raw pixels, not dp.
        textView.setPadding(26, 17, 26, 17)
        textView.setBackgroundResource(R.drawable.search_shape)
        histroy_search.addView(textView)
        //判断是否要给输入框添加文本
        if (isAddTxt) {
            mSearchPresenter?.search(str)
            keyText = str
            search_edit.setText(str)
            search_message.visibility = View.VISIBLE
            history_view.visibility = View.GONE
            // Triggers the refresh listener, which resets page and sends the request for keyText.
            smart_refresh.autoRefresh()
        }
        //设置单个词条点击事件
        textView.setOnClickListener {
            //收键盘
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(search_edit.windowToken, 0)
            //搜索
            mSearchPresenter?.search(str)
            // The tag views are cleared and rebuilt from what mSearchPresenter holds after
            // recording this search.
            histroy_search.apply {
                removeAllViews() //将历史搜索清空
            }
            //重新加载历史搜索
            mSearchPresenter?.sortHistory()
            keyText = str
            //同时输入框添加点击的词条
            search_edit.setText(str)
            search_message.visibility = View.VISIBLE
            history_view.visibility = View.GONE
            smart_refresh.autoRefresh()
        }

    }

    /**
     * 获取sp内存储的历史搜索
     */
    fun getSpHistoryKey() {
        // The string keys this screen's stored history. Creating the presenter here means
        // mSearchPresenter is null until initData runs.
        mSearchPresenter = SearchPresenterImpl(this, this, "supply_marke_history_qlm")
        mSearchPresenter?.sortHistory()
    }

    override fun showHistories(results: ArrayList<SearchHistoryModel>) {
        // An empty history hides the delete button and shows the empty-history view.
        if (results.size == 0) {
            histroy_delete.visibility = View.GONE
            empty_data_history.visibility = View.VISIBLE
        } else {
            histroy_delete.visibility = View.VISIBLE
            empty_data_history.visibility = View.GONE
            //动态添加词条
            //反向添加，使最新搜索的关键词在前面
            for (i in 0 until results.size) {
                //动态添加词条
                val result: String = results[results.size - 1 - i].content
                // Walks results backwards, so [a, b, c] adds tags c, b, a. Passing false only
                // shows the tag and does not start a search.
                addViewTextView(result, false)
            }
        }
    }

    override fun responseSupplyMarkeData(data: SupplyMarke) {
        // No matches clears both the adapter and listData and leaves page unchanged.
        if (data.totalSize <= 0) {
            supplyMarketAdapter?.setNewData(null)
            supplyMarketAdapter?.setEmptyView(emptyNullView)
            listData.clear()
        } else {
            // Page 1 replaces the rows; later pages append to them.
            if (page == 1) {
                listData.clear()
                supplyMarketAdapter?.setNewData(data.list)
            } else {
                supplyMarketAdapter?.addData(data.list)
            }
            page++
            listData.addAll(data.list)
        }
        // Both are finished because the reply can come from either a refresh or a load-more.
        smart_refresh.finishRefresh()
        smart_refresh.finishLoadMore()
    }

    override fun searchSuccess(value: String) {

    }

    private fun requestSupplyMark() {
        // Fixed page size of 15 rows.
        mPresenter?.responseSupplyMarkeData(keyText, page, 15)
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        // On error the adapter shows the base class's emptyView, not emptyNullView.
        supplyMarketAdapter?.emptyView = emptyView
        smart_refresh.finishRefresh()
        smart_refresh.finishLoadMore()
    }
}
