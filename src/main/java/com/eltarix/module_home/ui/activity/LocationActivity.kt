/*
 * Lists tenders for the city passed in the "city" extra, page by page, through a presenter.
 * Pull-to-refresh resets page to 1 and load-more reuses the page the last response advanced to.
 * Both go through requestLocationMessage, and responseLocationMore either replaces or appends
 * adapter rows and mirrors them into locationList. Item clicks and collect taps index into
 * locationList, so it must stay in step with the adapter rows. A collect tap stores its row in
 * collectPosition, which the collect responses read to flip that row's enshrineCode.
 */
package com.eltarix.module_home.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.LocationMore
import com.eltarix.common_base.bean.LocationMoreItem
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.adapter.LocationMoreAdapter
import com.eltarix.module_home.ui.mvp.LocationContract
import com.eltarix.module_home.ui.mvp.LocationPresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class LocationActivity : BaseMvpActivity<LocationContract.View, LocationContract.Presenter>(),
    LocationContract.View {
    var locationMoreAdapter: LocationMoreAdapter? = null
    var city: String? = null
    /**
     * The next page to request; it starts at 1 and only advances after a non-empty response.
     */
    var page = 1
    /**
     * Holds the same item objects as the adapter, so changing a field here changes the row the
     * adapter draws.
     */
    var locationList = ArrayList<LocationMoreItem>()
    /**
     * Shown only when a response reports zero pages.
     */
    var emptyNullView: View? = null
    /**
     * The row of the latest collect tap, read by both collect response callbacks.
     */
    var collectPosition = 0

    override fun createPresenter(): LocationContract.Presenter {
        return LocationPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.activity_location
    }

    override fun initData() {
        setRecycleView(findViewById<RecyclerView>(R.id.location_more_recycle))
        // The parent supplies layout params, but the view is not attached so the adapter can own
        // it.
        emptyNullView = layoutInflater.inflate(
            R.layout.layout_empty_view,
            findViewById<RecyclerView>(R.id.location_more_recycle).parent as ViewGroup,
            false
        )
        emptyNullView?.findViewById<ImageView>(R.id.inclut_image)
            ?.setImageResource(R.mipmap.quesehng)
        emptyNullView?.findViewById<TextView>(R.id.textOne)?.text = "暂无信息"
        emptyNullView?.findViewById<TextView>(R.id.textTwo)?.text = "请尝试调整定位城市"
        emptyNullView?.findViewById<TextView>(R.id.lookMore)?.visibility = View.GONE
        // A missing extra leaves city null, and the city!! in requestLocationMessage then throws.
        city = intent.getStringExtra("city")
        findViewById<TextView>(R.id.nowcity_txt).text = "当前定位城市：$city"
        findViewById<View>(R.id.location_titlebar).findViewById<TextView>(R.id.title_txt).text = "同城招标"

        findViewById<RecyclerView>(R.id.location_more_recycle).layoutManager = LinearLayoutManager(this)
        locationMoreAdapter = LocationMoreAdapter()
        findViewById<RecyclerView>(R.id.location_more_recycle).adapter = locationMoreAdapter

        findViewById<SmartRefreshLayout>(R.id.location_smart).autoRefresh()
        // Setting page to 1 makes responseLocationMore clear and replace the rows instead of
        // appending.
        findViewById<SmartRefreshLayout>(R.id.location_smart).setOnRefreshListener {
            page = 1
            requestLocationMessage()
        }.setOnLoadMoreListener {
            requestLocationMessage()
        }
    }

    fun requestLocationMessage() {
        mPresenter?.requestLocationMore(1, city!!, 15, page)
    }

    override fun onClickListener() {
        locationMoreAdapter?.setOnItemClickListener { adapter, view, position ->
            ARouter.getInstance()
                .build("/module_home/ui.activity.NativeProjectDetailsActivtiy")
                .withBoolean("isSave", false)
                .withString("projectId", locationList[position].contentId)
                .navigation()
            // Marks the clicked row as read; it shares the item object with the adapter, so the
            // redraw shows the change.
            locationList[position].readContent = true
            locationMoreAdapter?.notifyDataSetChanged()
        }
        locationMoreAdapter?.setOnClooectListener(object : LocationMoreAdapter.onCollectListener {
            override fun onCollect(position: Int, isCollect: Int, contendId: String) {
                collectPosition = position
                // A value of 1 means the row is already collected, so the tap removes it, matching
                // the 1 and 0 the responses store.
                if (isCollect == 1) {
                    mPresenter?.requestDeleteCollectData(contendId)
                } else {
                    mPresenter?.requestCollectData(contendId)
                }
            }
        })
    }

    override fun responseLocationMore(data: LocationMore) {
        // For example, the first response clears the list, sets its items and moves page to 2, and
        // the next load-more appends page 2 and moves it to 3. A zero total leaves the list and
        // page unchanged.
        if (data.totalPage > 0) {
            if (page == 1) {
                locationList.clear()
                locationMoreAdapter?.setNewData(data.items)
            } else {
                locationMoreAdapter?.addData(data.items)
            }
            locationList.addAll(data.items)
            page++
        } else {
            locationMoreAdapter?.setEmptyView(emptyNullView)
        }
        // Both are called because the same handler serves refresh and load-more, so whichever
        // indicator is running gets stopped.
        findViewById<SmartRefreshLayout>(R.id.location_smart).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.location_smart).finishRefresh()
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        // Page is left unchanged on error, so the next pull or load-more asks for the same page
        // again.
        findViewById<SmartRefreshLayout>(R.id.location_smart).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.location_smart).finishRefresh()
    }

    override fun responseCollectData(data: Int) {
        showContentToast(this, "收藏成功！")
        // Changes the shared item object, so notifyDataSetChanged redraws that row as collected.
        locationList[collectPosition].enshrineCode = 1
        locationMoreAdapter?.notifyDataSetChanged()
    }

    override fun responseDeleteCollectData(data: Int) {
        showContentToast(this, "取消收藏！")
        locationList[collectPosition].enshrineCode = 0
        locationMoreAdapter?.notifyDataSetChanged()
    }
}
