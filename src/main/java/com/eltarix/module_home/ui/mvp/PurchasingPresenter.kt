/*
 * Presenter that posts the given RequestBody through the model and, through doResponse with the
 * flag true, delivers it.data to View.requestInsert.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

import okhttp3.RequestBody

class PurchasingPresenter : BasePresenter<PurchasingContract.Model, PurchasingContract.View>(),
    PurchasingContract.Presenter {
    /**
     * The body goes to the model unchanged.
     */
    override fun responseInsert(requestBody: RequestBody) {
        mModel?.responseInsert(requestBody)?.doResponse(mModel, mView, true) {
            mView?.requestInsert(it.data)
        }
    }

    override fun createModel(): PurchasingContract.Model {
        return PurchasingModel()
    }


}
