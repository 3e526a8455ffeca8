/*
 * Implements SearchSupplyMarkeContract by sending each request to a SearchSupplyMarkeModel and
 * handing the unwrapped data to the view's matching response method through doResponse's block.
 * Unlike the search presenters, every call here passes isConsumedError = true.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class SearchSupplyMarkePresenter : BasePresenter<SearchSupplyMarkeContract.Model, SearchSupplyMarkeContract.View>(), SearchSupplyMarkeContract.Presenter {

    override fun createModel(): SearchSupplyMarkeContract.Model = SearchSupplyMarkeModel()

    override fun requestPurchasingDetails(purchasingId: String) {
        // purchasingId is forwarded unchanged; if mModel is null, no request is made and the view
        // gets no callback.
        mModel?.requestPurchasingDetails(purchasingId)?.doResponse(mModel, view = mView, isConsumedError = true, block = {
            mView?.responsePurchasingDetails(it.data)
        })
    }

    override fun requestSupplyNumber() {
        mModel?.requestSupplyNumber()?.doResponse(mModel, view = mView, isConsumedError = true, block = {
            mView?.responseSupplyNumber(it.data)
        })
    }

    override fun requestPurchasingContactInfo(purchasingId: String) {
        mModel?.requestPurchasingContactInfo(purchasingId)?.doResponse(mModel, view = mView, isConsumedError = true, block = {
            mView?.responsePurchasingContactInfo(it.data)
        })
    }
}
