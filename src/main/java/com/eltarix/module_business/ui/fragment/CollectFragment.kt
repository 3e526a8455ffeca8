/*
 * Shows the user's collected information as a paged list. Every visit calls autoRefresh in
 * onResume, whose refresh listener resets page to 1 and calls requestData; reaching the end calls
 * requestData with the current page. Replies come back through requestSuccess or requestError from
 * the base fragment's presenter. A successful page replaces or extends the adapter's rows,
 * advances page and closes the refresh and load-more states. A tap opens the item's detail screen
 * by its contentId.
 */
package com.eltarix.module_business.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eltarix.common_base.api.HomeApis
import com.eltarix.common_base.base.BaseMvpFragment
import com.eltarix.module_business.R
import com.eltarix.module_business.ui.adapter.BusinessCustomAdapter
import com.eltarix.module_business.ui.bean.BusinessCustomBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout

//收藏
class CollectFragment : BaseMvpFragment() {
    val businessCustomAdapter = BusinessCustomAdapter()
    var emptyView: View? = null
    /**
     * The next page to ask for, starting at 1. It moves forward only after a successful reply, so
     * a failed load-more asks again for the same page.
     */
    var page = 1

    override fun attachLayoutRes(): Int = R.layout.fragment_business_collect

    override fun initView(view: View) {
        super.initView(view)
        val recycle = view.findViewById<RecyclerView>(R.id.collect_recycle)
        // Inflated against the list's parent so its layout params fit, but not attached; it is
        // given to the adapter only when the first page comes back empty.
        emptyView = layoutInflater.inflate(com.eltarix.module_home.R.layout.layout_empty_view, recycle.parent as ViewGroup, false)
        emptyView?.findViewById<ImageView>(com.eltarix.module_home.R.id.inclut_image)?.setImageResource(com.eltarix.module_home.R.mipmap.subsrcibno)
        emptyView?.findViewById<TextView>(com.eltarix.module_home.R.id.textOne)?.text = "暂无收藏信息"
        emptyView?.findViewById<TextView>(com.eltarix.module_home.R.id.textTwo)?.visibility = View.GONE
        emptyView?.findViewById<TextView>(com.eltarix.module_home.R.id.lookMore)?.visibility = View.GONE
        recycle.layoutManager = LinearLayoutManager(activity)
        recycle.adapter = businessCustomAdapter
    }

    override fun onClickListener() {
        val refresh = requireView().findViewById<SmartRefreshLayout>(R.id.collect_refresh)
        refresh.setOnRefreshListener {
            page = 1
            requestData()
        }
        refresh.setOnLoadMoreListener { requestData() }
        businessCustomAdapter.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/module_home/ui.activity.NativeProjectDetailsActivtiy")
                .withBoolean("isSave", false)
                .withString("projectId", businessCustomAdapter.data[position].contentId).navigation()
        }
    }

    /** Collecting happens on the other tabs and the detail screens, so the list reloads on every return. */
    override fun onResume() {
        super.onResume()
        view?.findViewById<SmartRefreshLayout>(R.id.collect_refresh)?.autoRefresh()
    }

    private fun requestData() {
        // The page size of 15 must match the 15 that requestSuccess compares against, or the
        // last-page check goes wrong.
        val map = mutableMapOf("currentPage" to page.toString(), "pageSize" to "15")
        homeIPersenterImpl?.startRequestPost(HomeApis.CZXXCOLLECTION_URL, map, BusinessCustomBean::class.java, false)
    }

    override fun requestSuccess(data: Any) {
        // A reply with no data object counts as an empty page.
        val rows = (data as BusinessCustomBean).data?.data ?: emptyList()
        if (page == 1) {
            businessCustomAdapter.setNewData(rows)
            if (rows.isEmpty()) businessCustomAdapter.emptyView = emptyView
        } else {
            businessCustomAdapter.addData(rows)
        }
        // page advances even after an empty page. A full page of 15 rows leaves load-more open,
        // while a short one, say 3 rows, marks the end of the list.
        page++
        finishLoading(rows.size < 15)
    }

    override fun requestError(error: String) {
        // On failure the refresh and load-more spinners stop without marking the end, so the user
        // can try again.
        finishLoading(false)
    }

    private fun finishLoading(noMore: Boolean) {
        view?.findViewById<SmartRefreshLayout>(R.id.collect_refresh)?.apply {
            finishRefresh()
            if (noMore) finishLoadMoreWithNoMoreData() else finishLoadMore()
        }
    }
}
