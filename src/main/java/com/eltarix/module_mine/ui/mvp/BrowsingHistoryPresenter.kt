/*
 * Presenter that turns each history request into a model call. Through the doResponse extension it
 * hands the response's data to the view's single callback, passing false as the third argument in
 * both methods.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class BrowsingHistoryPresenter : BasePresenter<BrowsingHistoryContract.Model, BrowsingHistoryContract.View>(),
        BrowsingHistoryContract.Presenter {
    /**
     * If mModel is null, the safe call skips the request entirely; if mView is null when the
     * lambda runs, the data is dropped.
     */
    override fun startDerivedRecord(page: Int, pageCount: Int, pageType: Int, qlmUserId: Int) {
        mModel?.startDerivedRecord(page, pageCount, pageType, qlmUserId)?.doResponse(mModel, mView, false, {
            mView?.responseBrowsingHistry(it.data)
        })
    }

    override fun startBrowsingHistry(page: Int, pageCount: Int, pageType: Int) {
        mModel?.startBrowsingHistry(page, pageCount, pageType)?.doResponse(mModel, mView, false, {
            mView?.responseBrowsingHistry(it.data)
        })
    }

    override fun createModel(): BrowsingHistoryContract.Model {
        return BrowsingHistoryModel()
    }
}
