/*
 * Implements both entrust-screen requests the same way. Each calls the model built by createModel,
 * passes the observable to doResponse with the model, the view and false, and sends the result's
 * data to the matching view callback.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class VipProjectEntrustPresenter : BasePresenter<VipProjectEntrustContract.Model, VipProjectEntrustContract.View>(), VipProjectEntrustContract.Presenter{

    override fun requestVipCollect(page: Int, pageCount: Int, pageType: Int) {
        mModel?.run {
            // The callback gets the HttpResult and forwards only its data. If the view is null,
            // the data is dropped.
            requestVipCollect(page, pageCount, pageType)?.doResponse(mModel, mView, false, {
                mView?.responseProCollect(it.data)
            })
        }

    }

    override fun requestEntrust(page: Int, rows: Int, type: Int) {
        mModel?.run {
            requestEntrust(page, rows, type)?.doResponse(mModel, mView, false, {
                mView?.responseEntrust(it.data)
            })
        }
    }

    override fun createModel(): VipProjectEntrustContract.Model
    = VipProjectEntrustModel()

}
