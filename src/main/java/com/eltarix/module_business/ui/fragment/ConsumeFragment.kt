/*
 * Lists the information the company's accounts have consumed, grouped by day of use. The rows of
 * every loaded page are kept in rows. Each reply rebuilds all day groups from that whole list with
 * group and hands them to the adapter in one setNewData, so a day that spans two pages stays one
 * group. Loading starts with autoRefresh in initView, which runs the refresh listener;
 * autoRefreshData lets other code trigger the same reload.
 */
package com.eltarix.module_business.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltarix.common_base.api.HomeApis
import com.eltarix.common_base.base.BaseMvpFragment
import com.eltarix.common_base.bean.TenderListBean
import com.eltarix.common_base.greendao.TenderMesBeans
import com.eltarix.module_business.R
import com.eltarix.module_business.ui.adapter.HistoryAdapter
import com.eltarix.module_business.ui.bean.BusinessCustomBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout

//消耗：本企业账号已使用的商机，按使用日期分组
class ConsumeFragment : BaseMvpFragment() {
    val historyAdapter = HistoryAdapter(false)
    var emptyView: View? = null
    /**
     * The next page number, reset to 1 by pull-to-refresh; a failed request leaves it unchanged.
     */
    var page = 1
    /** Every row loaded so far, in server order; the groups are rebuilt from it on each page. */
    private val rows = ArrayList<BusinessCustomBean.DataBeanX.DataBean>()

    override fun attachLayoutRes(): Int = R.layout.fragment_business_consume

    override fun initView(view: View) {
        super.initView(view)
        val recycle = view.findViewById<RecyclerView>(R.id.consume_recycle)
        emptyView = layoutInflater.inflate(com.eltarix.module_home.R.layout.layout_empty_view, recycle.parent as ViewGroup, false)
        emptyView?.findViewById<ImageView>(com.eltarix.module_home.R.id.inclut_image)?.setImageResource(com.eltarix.module_home.R.mipmap.subsrcibno)
        emptyView?.findViewById<TextView>(com.eltarix.module_home.R.id.textOne)?.text = "暂无消耗记录"
        emptyView?.findViewById<TextView>(com.eltarix.module_home.R.id.textTwo)?.visibility = View.GONE
        emptyView?.findViewById<TextView>(com.eltarix.module_home.R.id.lookMore)?.visibility = View.GONE
        recycle.layoutManager = LinearLayoutManager(activity)
        recycle.adapter = historyAdapter
        view.findViewById<SmartRefreshLayout>(R.id.consume_refresh).autoRefresh()
    }

    override fun onClickListener() {
        val refresh = requireView().findViewById<SmartRefreshLayout>(R.id.consume_refresh)
        refresh.setOnRefreshListener {
            page = 1
            requestData()
        }
        refresh.setOnLoadMoreListener { requestData() }
    }

    /**自动刷新数据 */
    fun autoRefreshData() {
        view?.findViewById<SmartRefreshLayout>(R.id.consume_refresh)?.autoRefresh()
    }

    private fun requestData() {
        // page and the page size 15 fill the CONSUMER_DATA format. The same 15 decides in
        // requestSuccess whether more pages exist.
        homeIPersenterImpl?.startRequestGet(String.format(HomeApis.CONSUMER_DATA, page, 15), BusinessCustomBean::class.java, false)
    }

    override fun requestSuccess(data: Any) {
        val list = (data as BusinessCustomBean).data?.data ?: emptyList()
        // A first page starts the collection anew, so a refresh does not add to rows already kept.
        if (page == 1) rows.clear()
        rows.addAll(list)
        page++
        val groups = group(rows)
        // The grouped list replaces the adapter's data each time, even for later pages, because
        // earlier groups can gain rows.
        historyAdapter.setNewData(groups)
        // The empty view is set only when no row at all has loaded.
        if (groups.isEmpty()) historyAdapter.emptyView = emptyView
        view?.findViewById<SmartRefreshLayout>(R.id.consume_refresh)?.apply {
            finishRefresh()
            // This checks the size of this page (list), not of all rows: fewer than 15 means it
            // was the last page.
            if (list.size < 15) finishLoadMoreWithNoMoreData() else finishLoadMore()
        }
    }

    override fun requestError(error: String) {
        view?.findViewById<SmartRefreshLayout>(R.id.consume_refresh)?.apply {
            finishRefresh()
            finishLoadMore()
        }
    }

    companion object {
        /**
         * Groups consumed rows under the day they were used (the date part of consumeTime), keeping
         * the order in which the days and rows arrive. Each row becomes a consumed list item whose
         * content is the account that used it.
         */
        fun group(rows: List<BusinessCustomBean.DataBeanX.DataBean>): ArrayList<TenderMesBeans> {
            val groups = ArrayList<TenderMesBeans>()
            for (row in rows) {
                // take(10) keeps the first ten characters, the date part of a yyyy-MM-dd HH:mm:ss
                // time. A missing consumeTime gives an empty day, and such rows in a run share one
                // group.
                val day = (row.consumeTime ?: "").take(10)
                // Only the last group is compared, so rows must arrive ordered by day. Days A, A,
                // B, A give three groups, and A appears twice.
                val group = groups.lastOrNull()?.takeIf { it.time == day }
                    ?: TenderMesBeans().also { it.time = day; groups.add(it) }
                // The consuming account goes in content and a null field becomes an empty string.
                // isConsume true marks the item as consumed for the adapter.
                group.listData.add(
                    TenderListBean(
                        content = row.account ?: "", title = row.title ?: "", updateTime = row.updateTime ?: "",
                        contentId = row.contentId ?: "", areaName = row.areaName ?: "", enshrineCode = 0,
                        infoType = row.infoType ?: "", isConsume = true
                    )
                )
            }
            return groups
        }
    }
}
