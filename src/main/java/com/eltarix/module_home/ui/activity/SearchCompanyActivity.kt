/*
 * Searches companies by keyword and shows the results as a paged list, with earlier keywords shown
 * as tappable chips in a flow view. A search starts from the Enter key or from a chip tap. The
 * keyword is saved through mSearchPresenter, stored in keyText, and smart_refresh.autoRefresh() is
 * called, which sends the page-1 request through mPresenter. responseRecommended fills the adapter
 * and copies each page into searchRecommendeds, then advances page. Item clicks use the adapter
 * position to index that copy, so both lists must stay aligned.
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
import com.eltarix.common_base.bean.SearchRecommended
import com.eltarix.common_base.custom.CustonFlowView
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.historysearch.SearchPresenter
import com.eltarix.common_base.historysearch.SearchPresenterImpl
import com.eltarix.common_base.historysearch.SearchView
import com.eltarix.common_base.pop.CenterTxtClearOrSurePop
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.SearchCompanyAdapter
import com.eltarix.module_home.ui.mvp.SearchCompanyContract
import com.eltarix.module_home.ui.mvp.SearchCompanyPresenter
import com.xw.repo.XEditText
import kotlinx.android.synthetic.main.activity_search_company.*

class SearchCompanyActivity : BaseMvpActivity<SearchCompanyContract.View, SearchCompanyContract.Presenter>(),
    SearchCompanyContract.View, SearchView {
    override fun getLayout(): Int {
        return R.layout.activity_search_company
    }

    // This is lateinit and only assigned in initData, so onClickListener must run after initData.
    private lateinit var searchCompanyAdapter: SearchCompanyAdapter
    var emptyNullView: View? = null
    var mSearchPresenter: SearchPresenter? = null
    // This is the next page to request. Refresh resets it to 1, and it only increases after a
    // non-empty response, so a load-more after an empty page asks for the same page again.
    var page: Int = 1
    // This is the keyword sent with every page request, including load-more requests.
    var keyText = ""
    // This mirrors the adapter's rows so that positions from adapter callbacks can index company
    // names for navigation.
    private val searchRecommendeds = ArrayList<SearchRecommended>()

    override fun createPresenter(): SearchCompanyContract.Presenter {
        return SearchCompanyPresenter()
    }

    override fun initView() {
        super.initView()
        setRecycleView(search_company_recycle)
        search_company_recycle.layoutManager = LinearLayoutManager(this)
        val layoutId = R.layout.layout_empty_view
        // The view is inflated against the recycler's parent for layout params but not attached,
        // because the adapter shows it later through setEmptyView.
        emptyNullView = layoutInflater
            .inflate(layoutId, search_company_recycle.parent as ViewGroup, false)
        emptyNullView?.run {
            val imageView = findViewById<ImageView>(R.id.inclut_image)
            imageView?.setImageResource(R.mipmap.quesehng)
            val textViewFirst = findViewById<TextView>(R.id.textOne)
            textViewFirst?.text = "暂无信息"
            val textViewSecond = findViewById<TextView>(R.id.textTwo)
            textViewSecond?.text = "请尝试调整搜索条件"
            val more = findViewById<TextView>(R.id.lookMore)
            more?.visibility = View.GONE
        }
        CustonFlowView.setMaxNum(20)
    }

    override fun initData() { //获取历史搜索的key
        getSpHistoryKey()
        // getSpHistoryKey runs first, and its chip callbacks do not touch the adapter, so creating
        // the adapter after it is fine.
        searchCompanyAdapter = SearchCompanyAdapter()
        search_company_recycle.adapter = searchCompanyAdapter
    }

    override fun onClickListener() {
        searchCompanyAdapter.setOnMoreLinked {
            // The string flag reaches the detail screen as isTenderMessage, where "1" is sent only
            // from the tender-record link.
            startIntentCompanyDetail("0", it)
        }
        searchCompanyAdapter.setOnTenderRecord {
            startIntentCompanyDetail("1", it)
        }
        searchCompanyAdapter.setOnItemClickListener { adapter, view, position ->
            startIntentCompanyDetail("0", position)
        }
        smart_refresh.setOnLoadMoreListener {
            // No page reset here, so this fetches the page that responseRecommended already
            // advanced to.
            requestSearchCompany()
        }
        smart_refresh.setOnRefreshListener {
            page = 1
            requestSearchCompany()
        }
        // This button closes the screen rather than clearing the field.
        clear_keyword.clickDelay {
            finish()
        }
        histroy_delete_key.clickDelay {
            val pop = CenterTxtClearOrSurePop(this)
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(pop)
                .show()
            // The stored history and the chips are only removed after the popup confirms.
            pop.setConfirmClick {
                mSearchPresenter?.clear()
                histroy_delete_key.visibility = View.GONE
                (histroy_key_search as CustonFlowView).removeAllViews()
            }
        }
        search_c_edit.setOnKeyListener { v, keyCode, event ->
            // Only ACTION_DOWN of Enter is handled, so a search runs once per press and not again
            // on key up.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                when (event.action) {
                    KeyEvent.ACTION_DOWN -> {
                        page = 1
                        // Only space characters are stripped before the length check, so "  "
                        // shows the toast while " a " searches with its spaces kept.
                        val flag = String.format("%s", search_c_edit.text).replace(
                            " ",
                            ""
                        ).length > 0
                        if (flag) {
                            // The chip added here is dropped right away by removeAllViews, and
                            // sortHistory then rebuilds every chip from the stored history, which
                            // now includes this keyword.
                            addViewTextView(search_c_edit.text.toString(), true)
                            (histroy_key_search as CustonFlowView).removeAllViews()
                            mSearchPresenter?.sortHistory()
                            (getSystemService(
                                Context.INPUT_METHOD_SERVICE
                            ) as InputMethodManager).hideSoftInputFromWindow(
                                search_c_edit.windowToken, 0
                            )
                        } else {
                            showContentToast("请输入搜索内容")
                        }
                    }
                }
            }
            // Returning false leaves the key event to the edit text as well.
            false
        }

        search_c_edit.setOnXTextChangeListener(object : XEditText.OnXTextChangeListener {
            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Clearing the field switches back from the results to the history and suggestion
                // view.
                if (text.toString() == "") {
                    search_message.visibility = View.GONE
                    search_content_view.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })
    }

    fun getSpHistoryKey() {
        // History is stored under this fixed key, and sortHistory answers through showHistories.
        mSearchPresenter =
            SearchPresenterImpl(this, this, "supply_marke_history_qlm")
        mSearchPresenter?.sortHistory()
    }

    // On page 1, a non-empty list replaces the adapter data and the mirror is cleared before the
    // shared addAll. Later pages append to both. For example, 15 rows on page 1 set page to 2, and
    // the next load-more asks for page 2.
    override fun responseRecommended(searchRecommended: List<SearchRecommended>?) {
        if (searchRecommended != null && searchRecommended.size > 0) {
            if (page == 1) {
                // The keyword and a has-data marker are passed to getDatabasePoint, but only for
                // the first page.
                AllPowerfulUtil.getDatabasePoint(
                    null, null, keyText, null, "2",
                    null, "526", null, null, null, null, "有数据"
                )
                searchCompanyAdapter.setNewData(searchRecommended)
                searchRecommendeds.clear()
            } else {
                searchCompanyAdapter.addData(searchRecommended)
            }
            searchRecommendeds.addAll(searchRecommended)
            page++
        } else if (page == 1) {
            // An empty first page clears the rows and shows emptyNullView. An empty later page
            // changes nothing and leaves page as it is.
            searchCompanyAdapter.setNewData(null)
            AllPowerfulUtil.getDatabasePoint(
                null, null, keyText, null, "2",
                null, "526", null, null, null, null, "空"
            )
            searchCompanyAdapter.setEmptyView(emptyNullView)
        }
        // Both finish calls run on every response, so whichever of refresh or load-more is active
        // stops its indicator.
        smart_refresh.finishLoadMore()
        smart_refresh.finishRefresh()
    }

    override fun showHistories(results: ArrayList<SearchHistoryModel>) {
        if (results.size == 0) {
            histroy_delete_key.visibility = View.GONE
            empty_data_history.visibility = View.VISIBLE
        } else {
            histroy_delete_key.visibility = View.VISIBLE
            empty_data_history.visibility = View.GONE
            // The loop walks results from the end, so [a, b, c] adds chips in the order c, b, a.
            for (i in 0 until results.size) {
                addViewTextView(results[results.size - 1 - i].content, false)
            }
        }
    }

    // This builds one history chip. When isAddTxt is true it also saves the keyword and starts a
    // fresh search with it.
    fun addViewTextView(str: String, isAddTxt: Boolean) {
        val textView = TextView(this)
        textView.setLines(1)
        textView.isSingleLine = true
        textView.text = str
        textView.textSize = 14f
        textView.setTextColor(Color.BLACK)
        // These values are pixels, since setPadding takes pixels.
        textView.setPadding(26, 17, 26, 17)
        textView.setBackgroundResource(R.drawable.search_shape)
        (histroy_key_search as CustonFlowView).addView(textView)
        if (isAddTxt) {
            mSearchPresenter?.search(str)
            keyText = str
            search_c_edit.setText(str)
            search_message.visibility = View.VISIBLE
            search_content_view.visibility = View.GONE
            // autoRefresh fires the refresh listener, which resets page to 1 and sends the request
            // for keyText.
            smart_refresh.autoRefresh()
        }
        // Tapping a chip hides the keyboard, saves the keyword, rebuilds all chips from history,
        // and then searches with it.
        textView.setOnClickListener {
            (getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager).hideSoftInputFromWindow(search_c_edit.windowToken, 0)
            mSearchPresenter?.search(str)
            (histroy_key_search as CustonFlowView).removeAllViews()
            mSearchPresenter?.sortHistory()
            keyText = str
            search_c_edit.setText(str)
            search_message.visibility = View.VISIBLE
            search_content_view.visibility = View.GONE
            smart_refresh.autoRefresh()
        }
    }

    /**
     * 请求查询企业数据
     */
    private fun requestSearchCompany() {
        // Each request asks for 15 rows per page.
        mPresenter?.requestSearchCompany(keyText, page, 15)
    }

    /**
     * 跳转企业详情界面
     */
    private fun startIntentCompanyDetail(s: String, position: Int) {
        // This call is made before the membership check, so it runs even when access is refused.
        AllPowerfulUtil.getDatabasePoint(
            null, null, null, null, "2",
            null, "527", null, null, null, null, null
        )
        // A missing user or level counts as 0. Only levels above 5 open the detail screen, so
        // level 5 still gets the toast.
        if ((UserInfoManager.getInstance().userInfor?.memberLevel ?: 0) > 5) {
            ARouter.getInstance().build("/module_home/ui.activity.EnterpriseDetailsActivity")
                .withString("company", searchRecommendeds[position].companyNameEncrypt)
                .withString("noMd5Company", searchRecommendeds[position].companyName)
                .withString("isTenderMessage", s).navigation()
        } else {
            showContentToast("企业信息仅付费会员可见！")
        }
    }

    override fun searchSuccess(value: String) {
    }
}
