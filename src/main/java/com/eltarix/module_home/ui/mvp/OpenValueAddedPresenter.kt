/*
 * Presenter for the value-added opening flow: each request method asks the model built by
 * createModel for an Observable and passes it to doResponse with the flag true, and the doResponse
 * callback hands it.data to the matching view method.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class OpenValueAddedPresenter : BasePresenter<OpenValueAddedContract.Model, OpenValueAddedContract.View>(),
        OpenValueAddedContract.Persenter {

    override fun createModel(): OpenValueAddedContract.Model {
        return OpenValueAddedModel()
    }

    /**
     * With no model attached, the safe calls skip the request entirely.
     */
    override fun requestUserPayNUmber() {
        mModel?.requestUserPayNUmber()?.doResponse(mModel, mView, true) { mView?.responseUserPayNumber(it.data) }
    }


    override fun requestaddOrderInAdvance(type: Int, source: Int ) {
        mModel?.requestaddOrderInAdvance(type,source)?.doResponse(mModel, mView, true) { mView?.responseaddOrderInAdvance(it.data) }
    }


    override fun requestWxPayMessage(type: Int, deviceInfo: String) {
        mModel?.requestWxPayMessage(type,deviceInfo)?.doResponse(mModel, mView, true) { mView?.responseWxPayMessage(it.data) }
    }


}
