/*
 * Passes a collected-tender page request from the view to the model built by createModel, then
 * hands the returned data back to the view through responseTenderCollect.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class TenderCollectionPresenter : BasePresenter<TenderCollectionContract.Model, TenderCollectionContract.View>(), TenderCollectionContract.Presenter{

    override fun requestTenderCollect(page: Int, pageCount: Int, pageType: Int, queryUserId: Int) {
        // Inside run the call resolves to the model's method, not this presenter's own method of
        // the same name. A null model skips the request.
        mModel?.run {
            requestTenderCollect(page, pageCount, pageType, queryUserId)?.doResponse(mModel, mView, false, {
                mView?.responseTenderCollect(it.data)
            })
        }
    }

    override fun createModel(): TenderCollectionContract.Model
    = TenderCollectionModel()
}
