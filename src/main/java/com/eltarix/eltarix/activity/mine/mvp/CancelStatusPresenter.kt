/*
 * Fetches the cancel status through CancelStatusModel and hands the numeric data to
 * responseCancelStatus, passing showProgress as false to doResponse.
 */
package com.eltarix.eltarix.activity.mine.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class CancelStatusPresenter : BasePresenter<CancelStatusContract.Model, CancelStatusContract.View>(),
        CancelStatusContract.Presenter {
    override fun createModel(): CancelStatusContract.Model = CancelStatusModel()

    override fun requestCancelStatus() {
        // Both mModel and mView are null-checked, so a missing model skips the request without any
        // callback.
        mModel?.requestCancelStatus()?.doResponse(mModel, mView, showProgress = false) {
            mView?.responseCancelStatus(it.data)
        }
    }
}
