/*
 * Routes the two tender-message requests from the view to the model built by createModel. Each
 * result's data goes to responseIssueTender or responseTenderUpdate. The presenter keeps no state
 * between the two calls, so they need no order.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class WriteTenderMessagePresenter : BasePresenter<WriteTenderMessageContract.Model, WriteTenderMessageContract.View>(),
    WriteTenderMessageContract.Presenter {

    override fun createModel(): WriteTenderMessageContract.Model
            = WriteTenderMessageModel()

    /**
     * This override inherits the interface default of null for id, so callers may leave it out.
     */
    override fun requestIssueTender(
        company: String,
        content: String,
        dwtype: Int,
        title: String,
        xmtype: Int,
        id: Int?
    ) {
        // Within run the call goes to the model's method. A null model skips the request, and a
        // null view drops the callback.
        mModel?.run {
            requestIssueTender(
                company, content, dwtype, title, xmtype, id
            )?.doResponse(mModel, mView, false, {
                mView?.responseIssueTender(it.data)
            })
        }
    }

    override fun requestTenderUpdate(id: Int) {
        mModel?.run {
            requestTenderUpdate(id)?.doResponse(mModel, mView, false, {
                mView?.responseTenderUpdate(it.data)
            })
        }
    }

}
