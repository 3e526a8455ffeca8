/*
 * Presenter that looks up data for the given number through the model and hands the response data
 * to the view; nothing is sent when the model is null.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class ExpressInformationPresenter : BasePresenter<ExpressInformationContract.Model, ExpressInformationContract.View>(),
        ExpressInformationContract.Presenter {
    override fun requestExpressInformation(number: String) {
        mModel?.requestExpressInformation(number)?.doResponse(mModel, mView, false, {
            mView?.responseExpressInformation(it.data)
        })
    }

    override fun createModel(): ExpressInformationContract.Model {
        return ExpressInformationModel()
    }
}
