/*
 * Shows a paged list of link records with pull-to-refresh and load-more, plus a badge of remaining
 * and used counts coloured by the remaining share. initView prepares the list and an empty-state
 * view, and initData attaches the adapter, asks the presenter for the counts and starts an
 * automatic refresh. Refresh resets page to 1 and load-more keeps the current page; each requests
 * 15 records. The presenter's callbacks fill the adapter and listData or the badge, and every list
 * callback, including showError, ends both the refresh and load-more indicators.
 */
package com.eltarix.module_home.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.LinkRecord
import com.eltarix.common_base.bean.LinkRecordItem
import com.eltarix.common_base.bean.SupplyNumber
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.LinkRecordAdapter
import com.eltarix.module_home.ui.mvp.LinkRecordContract
import com.eltarix.module_home.ui.mvp.LinkRecordPresenter

import java.text.NumberFormat

import kotlinx.android.synthetic.main.activity_linkrecord.*

import org.jetbrains.anko.find
import org.jetbrains.anko.textColor

/**
 * 功能描述:联客记录
 */
class LinkRecordActivity : BaseMvpActivity<LinkRecordContract.View, LinkRecordContract.Presenter>(), LinkRecordContract.View {
    var linkRecordAdapter: LinkRecordAdapter? =null
    /**
     * Mirrors the adapter's items so an item click position can be used to read purchasingId here;
     * it must be cleared and filled in step with the adapter.
     */
    var listData:ArrayList<LinkRecordItem> = ArrayList()
    /**
     * The next page to request: set to 1 on refresh and incremented after each load that returns
     * records.
     */
    var page: Int = 1
    var emptyNotView: View? = null
    var findMoreButton: TextView? = null
    override fun getLayout(): Int = R.layout.activity_linkrecord


    override fun createPresenter(): LinkRecordContract.Presenter {
        return LinkRecordPresenter()
    }

    override fun initView() {
        super.initView()
        setRecycleView(link_record_recycle)
        link_record_recycle.layoutManager = LinearLayoutManager(this)
        // Inflated against the list's parent for layout params but not attached; the adapter shows
        // it when there are no records.
        emptyNotView = layoutInflater.inflate(R.layout.layout_supply_market, link_record_recycle.parent as ViewGroup, false)
        findMoreButton = emptyNotView?.find<TextView>(R.id.find_more_cg)


        val titleLayout = find<View>(R.id.linkrecord_title)
        val titleText = titleLayout.find<TextView>(R.id.title_txt)
        titleText.text = resources.getString(R.string.lineke_record)
    }

    override fun initData() {
        linkRecordAdapter = LinkRecordAdapter()
        link_record_recycle.adapter = linkRecordAdapter
        //请求联客次数
        mPresenter?.responseSupplyNumber()
        //开始刷新
        link_record_refresh.autoRefresh()
    }



    override fun onClickListener() {
        link_record_refresh.setOnRefreshListener {
            page = 1
            startRequestData()
        }
        link_record_refresh.setOnLoadMoreListener {
            startRequestData()
        }
        linkRecordAdapter?.setOnItemClickListener  { adapter, view, position ->
            ARouter.getInstance().build("/module_home/ui.activity.PurchaseDetailsActivity")
                    .withString("purchasingId", listData[position].purchasingId.toString()).navigation()
        }

    }



    override fun requestLinkRecord(data: LinkRecord?) {
        data?.apply {
            // The list is touched only on a first page or a non-empty result; a first page with
            // totalSize 0 clears listData and shows the empty view.
            if (page == 1 || totalSize > 0) {
                if (totalSize <= 0) {
                    listData.clear()
                    linkRecordAdapter?.setEmptyView(emptyNotView)
                } else {
                    if (page == 1) {
                        // Clearing before the addAll below keeps listData equal to the fresh data
                        // given to setNewData.
                        listData.clear()
                        linkRecordAdapter?.setNewData(list)
                    } else {
                        linkRecordAdapter?.addData(list)
                    }
                    // Each successful load moves page forward, so the next load-more asks for the
                    // following page.
                    page++
                    listData.addAll(list)
                }
            }else{
                linkRecordAdapter?.setEmptyView(emptyNotView)
            }
        } ?: linkRecordAdapter?.setEmptyView(emptyNotView)

        link_record_refresh.finishLoadMore()//完成上拉加载
        link_record_refresh.finishRefresh()//完成刷新

    }

    override fun requestSupplyNumber(data: SupplyNumber) {
        // Stays 0 when surplusCount is 0, so the colour branches are skipped and the badge keeps
        // its layout styling.
        var data_1 = 0
        //剩余次数不为0时，按剩余百分比设置颜色
        if (data.surplusCount != 0){
            if(data.surplusCount != 0){
                //计算百分点
                val numberFormat = NumberFormat.getInstance()
                numberFormat.maximumFractionDigits = 0
                // Percent of remaining to total, rounded by the formatter with no decimals; for
                // example 2 remaining and 1 used gives 66.67, formatted "67", which selects
                // yellow.
                data_1 =  numberFormat.format(data.surplusCount.toFloat() / (data.useCount + data.surplusCount)  * 100).toInt()
            }
            //剩余 80以上 绿色
            if(data_1 >= 80){
                find<TextView>(R.id.how_many).background = resources.getDrawable(R.drawable.bg_11e466_2_radiu)
                find<TextView>(R.id.how_many).textColor = (resources.getColor(R.color.color_00b649))
            }
            //剩余 30-80 黄色
            else if(data_1 in 30..79){
                find<TextView>(R.id.how_many).background = resources.getDrawable(R.drawable.bg_e4a611_2_radiu)
                find<TextView>(R.id.how_many).textColor = (resources.getColor(R.color.color_e4a611))
            }
            //剩余 30以下 红色
            else{
                find<TextView>(R.id.how_many).background = resources.getDrawable(R.drawable.bg_1adf6250_2_radiu)
                find<TextView>(R.id.how_many).textColor = (resources.getColor(R.color.color_df6250))
            }
        }
            // The count texts are set even when surplusCount is 0.
            find<TextView>(R.id.how_many).text = "剩余" + data.surplusCount + "次"
            find<TextView>(R.id.has_number).text = "已用" + data.useCount + "次"
    }


    private fun startRequestData() {
        // Page size is fixed at 15.
        mPresenter?.responseLinkRecord(page, 15)
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        // On failure the base class's empty view replaces the no-records view, and both indicators
        // are stopped as on success.
        linkRecordAdapter?.setEmptyView(getEmptyView())
        link_record_refresh.finishLoadMore()//完成上拉加载
        link_record_refresh.finishRefresh()//完成刷新
    }



}
