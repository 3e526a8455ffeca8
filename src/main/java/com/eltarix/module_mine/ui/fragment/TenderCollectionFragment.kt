/*
 * Shows the current user's collected tender projects as a paged list with pull-to-refresh and
 * load-more. A refresh resets page to 1 and load-more keeps it, and both call
 * startRequestCollection, which asks the presenter for 15 items of that page. The presenter
 * answers through responseTenderCollect, showError or showDefaultMsg, and each of these ends the
 * refresh and load-more states. tenderDataList is kept alongside the adapter so a tapped position
 * can be turned into a project id. A DIS_COLLECT_TENDER event reloads the list from page 1.
 */
package com.eltarix.module_mine.ui.fragment

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.base.baseknife.BaseMvpFragment
import com.eltarix.common_base.bean.CollectProject
import com.eltarix.common_base.bean.projectCollectBean
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.util.RecycleSetTop
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.module_mine.R
import com.eltarix.module_mine.ui.adapter.TenderCollectAdapter
import com.eltarix.module_mine.ui.mvp.TenderCollectionContract
import com.eltarix.module_mine.ui.mvp.TenderCollectionPresenter
import kotlinx.android.synthetic.main.fragment_tendercollection.*

open class TenderCollectionFragment :
    BaseMvpFragment<TenderCollectionContract.View, TenderCollectionContract.Presenter>(),
    TenderCollectionContract.View {
    var emptyNullView: View? = null
    // Page number sent with the next request. It goes up after each non-empty or non-first page,
    // so a load-more asks for the next page.
    var page: Int = 1
    val tenderPurchaseAdapter = TenderCollectAdapter()
    // Copy of the rows the adapter shows; the click handler reads contentid from here by position.
    var tenderDataList: ArrayList<projectCollectBean> = ArrayList()
    var inforType = 1
    override fun createPresenter(): TenderCollectionContract.Presenter {
        return TenderCollectionPresenter()
    }

    override fun initView(view: View) {
        super.initView(view)
        setRecycleView(tender_collection_recycle)
        emptyNullView = layoutInflater.inflate(
            R.layout.layout_no_message_view,
            tender_collection_recycle.parent as ViewGroup,
            false
        )

        RecycleSetTop.recycleViewSetTop(tender_collection_recycle, stick_but)

        tenderRefreshLayout.autoRefresh()
        tender_collection_recycle.layoutManager = LinearLayoutManager(activity)
        tender_collection_recycle.adapter = tenderPurchaseAdapter

        tenderRefreshLayout.setOnRefreshListener {
            page = 1
            startRequestCollection()
        }

        tenderRefreshLayout.setOnLoadMoreListener {
            startRequestCollection()
        }

    }

    override fun onClickListener() {
        // The position is looked up in tenderDataList, so that list must stay in step with the
        // adapter.
        tenderPurchaseAdapter.setOnItemClickListener { adapter, view, position ->
            ARouter.getInstance()
                .build("/module_home/ui.activity.NativeProjectDetailsActivtiy")
                .withBoolean("isSave", false)
                .withString("projectId", tenderDataList[position].contentid.toString())
                .navigation()
        }
    }

    override fun responseTenderCollect(data: CollectProject) {
        // An empty first page clears the list and shows emptyNullView. An empty later page falls
        // to the else branch: nothing is added, but page still moves on, for example from 3 to 4.
        if (data.total <= 0 && page == 1) {
            tenderDataList.clear()
            tenderPurchaseAdapter.setNewData(tenderDataList)
            tenderPurchaseAdapter.emptyView = emptyNullView
        } else {
            if (page == 1) {
                tenderDataList.clear()
                tenderPurchaseAdapter.setNewData(data.data)
            } else {
                tenderPurchaseAdapter.addData(data.data)
            }
            // After page 1 loads, page becomes 2 for the next load-more.
            page++
            tenderDataList.addAll(data.data)
        }
        // Both states are finished whichever gesture started the request.
        tenderRefreshLayout.finishLoadMore()
        tenderRefreshLayout.finishRefresh()
    }

    // Requires a logged-in user, because userId is forced non-null.
    open fun startRequestCollection() {
        mPresenter?.requestTenderCollect(
            page,
            15,
            inforType,
            UserInfoManager.getInstance().userInfor?.userId!!
        )
    }

    override fun useEventBus(): Boolean = true

    override fun attachLayoutRes(): Int = R.layout.fragment_tendercollection

    open fun startIntentMessage() {
        ARouter.getInstance().build("/module_home/ui.activity.TenderPurchaseActivity").navigation()
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        // Uses emptyView, not emptyNullView, when a request fails.
        tenderPurchaseAdapter.emptyView = emptyView
        tenderRefreshLayout.finishLoadMore()
        tenderRefreshLayout.finishRefresh()
    }

    override fun showDefaultMsg(msg: String) {
        super.showDefaultMsg(msg)
        // a revoked entry still counts as a loaded page, so move on to the next one
        if (msg == "信息已被撤销") {
            // Without this step the next load-more would ask for the same page again.
            page++
        }
        tenderRefreshLayout.finishLoadMore()
        tenderRefreshLayout.finishRefresh()
    }

    override fun getEventMessage(eventMessage: EventMessageBean) {
        // Any other tag is ignored. This tag restarts from page 1 so the list matches the
        // collection after a change.
        if ("DIS_COLLECT_TENDER" == eventMessage.tag) {
            page = 1
            startRequestCollection()
        }
    }
}
