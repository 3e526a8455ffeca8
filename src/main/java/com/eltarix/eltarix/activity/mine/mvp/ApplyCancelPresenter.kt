/*
 * Forwards an apply-cancel request to ApplyCancelModel and returns the response data through the
 * view's responseApplyCancel. It passes showProgress as true to doResponse.
 */
package com.eltarix.eltarix.activity.mine.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class ApplyCancelPresenter : BasePresenter<ApplyCancelContract.Model, ApplyCancelContract.View>(),
        ApplyCancelContract.Presenter {
    override fun requestApplyCancel(userId: Int, applyStatus: Int, phone: String, applyReason: Int) {
        // If mModel is null, the safe calls skip the request and the view is never called back.
        // mView is also null-checked when the result arrives.
        mModel?.requestApplyCancel(userId, applyStatus, phone, applyReason)?.doResponse(mModel, mView, showProgress = true) {
            mView?.responseApplyCancel(it.data)
        }
    }

    override fun createModel(): ApplyCancelContract.Model {
        return ApplyCancelModel()
    }
}
