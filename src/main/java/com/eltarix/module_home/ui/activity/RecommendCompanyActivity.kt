/*
 * Shows a list of recommended companies fetched through the presenter and opens a company detail
 * screen when a row or one of its links is tapped, but only for members above a level threshold.
 * initView must run first: it creates the adapter and the placeholder that later callbacks use.
 * initData asks the presenter for data, and responseRecommended fills the adapter while keeping
 * searchRecommendeds in the same order as the rows. startIntentCompanyDetail reads that list by
 * row position. showError swaps the list's empty view for a page chosen from the error text, and
 * some of those pages retry through requestData.
 */
package com.eltarix.module_home.ui.activity

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eltarix.common_base.base.BaseApplication
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.SearchRecommended
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.NetWorkUtil
import com.eltarix.common_base.util.PhoneUtils
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.SearchCompanyAdapter
import com.eltarix.module_home.ui.mvp.SearchCompanyContract
import com.eltarix.module_home.ui.mvp.SearchCompanyPresenter
import kotlinx.android.synthetic.main.activity_recommend_company.*

public class RecommendCompanyActivity : BaseMvpActivity<SearchCompanyContract.View, SearchCompanyContract.Presenter>(), SearchCompanyContract.View {
    // Placeholder for a response with no rows; it is built once in initView, so it stays null if
    // responseRecommended runs earlier.
    var emptyNullView: View? = null
    protected override fun createPresenter(): SearchCompanyContract.Presenter {
        return SearchCompanyPresenter()
    }

    override fun getLayout(): Int = R.layout.activity_recommend_company

    // Used by onClickListener and responseRecommended, so initView must have assigned it before
    // either runs.
    private lateinit var searchCompanyAdapter: SearchCompanyAdapter

    override fun initView() {
        super.initView()
        val titleTxt: TextView = search_company_title.findViewById<TextView>(R.id.title_txt)
        titleTxt.setText(resources.getString(R.string.search_company))
        search_company_recycle.setLayoutManager(LinearLayoutManager(instance))
        searchCompanyAdapter = SearchCompanyAdapter()
        search_company_recycle.setAdapter(searchCompanyAdapter)
        // Passing the parent with attach set to false gives the view layout params without adding
        // it; the adapter attaches it only when it is set as the empty view.
        emptyNullView = layoutInflater.inflate(R.layout.layout_empty_view, search_company_recycle.parent as ViewGroup, false)
        if (emptyNullView != null) {
            val imageView = emptyNullView!!.findViewById<ImageView>(R.id.inclut_image)
            imageView.setImageResource(R.mipmap.quesehng)
        }
        if (emptyNullView != null) {
            val textOne = emptyNullView!!.findViewById<TextView>(R.id.textOne)
            textOne.setText("暂无信息")
        }
        if (emptyNullView != null) {
            val textTwo = emptyNullView!!.findViewById<TextView>(R.id.textTwo)
            textTwo.setText("请尝试调整搜索条件")
        }
        if (emptyNullView != null) {
            val lookMore = emptyNullView!!.findViewById<TextView>(R.id.lookMore)
            // Hides the extra link, so this placeholder offers no action.
            lookMore.setVisibility(View.GONE)
        }
    }

    override fun initData() {
        requestData()
    }

    private fun requestData() {
        mPresenter?.requestRecommended()
    }

    override fun onClickListener() {
        search_company_button.clickDelay({ startActivity(Intent(instance, SearchCompanyActivity::class.java)) })
        // The type string goes to the detail screen as isTenderMessage: the tender-record link
        // sends "1", while the other link and a plain row tap send "0".
        searchCompanyAdapter.setOnMoreLinked { position ->
            startIntentCompanyDetail("0", position)
        }
        searchCompanyAdapter.setOnTenderRecord { position ->
            startIntentCompanyDetail("1", position)
        }
        searchCompanyAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            public override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                startIntentCompanyDetail("0", position)
            }
        })
    }

    // Logs a point through AllPowerfulUtil, then gates on memberLevel: a null user or level, or a
    // level of 5 or less, only shows a toast; a level of 6 navigates. The position indexes
    // searchRecommendeds, so that list must match the adapter row for row.
    private fun startIntentCompanyDetail(type: String, position: Int) {
        AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "525")
        val userInfor = UserInfoManager.getInstance().userInfor
        val memberLevel = userInfor?.memberLevel
        if (memberLevel != null && memberLevel.toInt() > 5) {
            ARouter.getInstance().build("/module_home/ui.activity.EnterpriseDetailsActivity").withString("company", searchRecommendeds[position].companyNameEncrypt).withString("noMd5Company", searchRecommendeds[position].companyName).withString("isTenderMessage", type).navigation()
        } else {
            showContentToast(this, "企业信息仅付费会员可见！")
        }
    }

    // Decides whether a response replaces or extends the list; it starts at 1 and rises only after
    // a non-empty response.
    private var page: Int = 1
    private var searchRecommendeds: ArrayList<SearchRecommended> = ArrayList()
    public override fun responseRecommended(searchRecommended: List<SearchRecommended>?) {
        // An empty or null response leaves page and the list unchanged and only sets the
        // placeholder as the adapter's empty view.
        if (searchRecommended != null && searchRecommended.isNotEmpty()) {
            if (page == 1) {
                // Example: a first response of 10 rows replaces the data and page becomes 2; a
                // second response of 5 rows is appended, giving 15 rows and page 3.
                searchCompanyAdapter.setNewData(searchRecommended)
                // The list is cleared here and refilled by the addAll below, so on page 1 it
                // mirrors the new adapter data exactly.
                searchRecommendeds.clear()
            } else {
                searchCompanyAdapter.addData(searchRecommended)
            }
            searchRecommendeds.addAll(searchRecommended)
            page++
        } else {
            searchCompanyAdapter.setEmptyView(emptyNullView)
        }
    }

    /**
     * 显示错误消息
     *
     * @param errorMsg
     * @throws InstantiationException
     * @throws IllegalAccessException
     */
    @Throws(InstantiationException::class, IllegalAccessException::class)
    public override fun showError(errorMsg: String) {
        // The branches match substrings of the message in order, and the first match wins. "HTTP
        // 500200" also contains "HTTP 500", so the first test of that condition already catches
        // it.
        super.showError(errorMsg)
        //在此处显示异常页面
        if (errorMsg.contains("HTTP 403")) {
            // Forbidden page. Its button dials a fixed service number through PhoneUtils.
            val emptyView = layoutInflater.inflate(com.eltarix.common_base.R.layout.layout_forbidden_view, search_company_recycle.parent as ViewGroup, false)
            setEmptyView(emptyView)
            if (getEmptyView() != null) {
                val forbiddenCallphone = getEmptyView()!!.findViewById<TextView>(com.eltarix.common_base.R.id.forbidden_callphone)
                forbiddenCallphone.clickDelay({ PhoneUtils.callPhone(this@RecommendCompanyActivity, "400-000-0000") })
            }
            searchCompanyAdapter.setEmptyView(getEmptyView())
        } else if (errorMsg.contains("HTTP 500") || errorMsg.contains("HTTP 502") || errorMsg.contains("HTTP 500200")) {
            val emptyView = layoutInflater.inflate(com.eltarix.common_base.R.layout.include_fuwuqi, search_company_recycle.parent as ViewGroup, false)
            setEmptyView(emptyView)
            if (getEmptyView() != null) {
                val lookMore = getEmptyView()!!.findViewById<TextView>(com.eltarix.common_base.R.id.lookMore)
                // Retry goes back through requestData and the presenter. Page is not reset, so the
                // result still replaces or appends according to its current value.
                lookMore.clickDelay({ requestData() })
            }
            searchCompanyAdapter.setEmptyView(getEmptyView())
        } else if (errorMsg.contains("HTTP 504") || errorMsg.contains("timeout")) {
            // Timeouts reuse the server-error layout, but the retry wiring and the replaced
            // headline text are set here.
            val emptyView = layoutInflater.inflate(com.eltarix.common_base.R.layout.include_fuwuqi, search_company_recycle.parent as ViewGroup, false)
            setEmptyView(emptyView)
            if (getEmptyView() != null) {
                val textOne = getEmptyView()!!.findViewById<TextView>(com.eltarix.common_base.R.id.textOne)
                textOne.setText("请求服务器超时")
            }
            if (getEmptyView() != null) {
                val lookMore = getEmptyView()!!.findViewById<TextView>(com.eltarix.common_base.R.id.lookMore)
                lookMore.clickDelay({ requestData() })
            }
            searchCompanyAdapter.setEmptyView(getEmptyView())
        } else {
            // Errors that match no HTTP text are split by connectivity: with no network the page
            // links to the wireless settings, and otherwise it shows the raw error message.
            if (!NetWorkUtil.isNetworkConnected(BaseApplication.getContext())) {
                //展示无网络页面
                val emptyView = layoutInflater.inflate(com.eltarix.common_base.R.layout.layout_no_network_view, search_company_recycle.parent as ViewGroup, false)
                setEmptyView(emptyView)
                if (getEmptyView() != null) {
                    val refreshView = getEmptyView()!!.findViewById<TextView>(com.eltarix.common_base.R.id.refresh_view)
                    refreshView.clickDelay({
                        //用户需要去设置无网络
                        val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                        startActivity(intent)
                    })
                }
            } else {
                val emptyView = layoutInflater.inflate(com.eltarix.common_base.R.layout.layout_no_message_view, search_company_recycle.parent as ViewGroup, false)
                setEmptyView(emptyView)
                if (getEmptyView() != null) {
                    val noVipServiceTxt = getEmptyView()!!.findViewById<TextView>(com.eltarix.common_base.R.id.no_vip_service_txt)
                    noVipServiceTxt.setText("错误信息：$errorMsg")
                }
            }
            // Applies whichever view one of the two branches above stored through setEmptyView.
            searchCompanyAdapter.setEmptyView(getEmptyView())
        }
    }
}
