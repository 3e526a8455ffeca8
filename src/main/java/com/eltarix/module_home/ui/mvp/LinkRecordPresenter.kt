/*
 * Connects LinkRecordModel to the view. Each response* call fetches through the model and, on
 * success, passes the data to the matching request* method on the view.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class LinkRecordPresenter : BasePresenter<LinkRecordContract.Model, LinkRecordContract.View>(),
    LinkRecordContract.Presenter {

    override fun createModel(): LinkRecordContract.Model {
        return LinkRecordModel()
    }

    /**
     * Both calls pass false as the third argument to doResponse and supply no onFail handler.
     */
    override fun responseLinkRecord(pageNo: Int, pageSize: Int) {
        mModel?.responseLinkRecord(pageNo, pageSize)?.doResponse(mModel, mView, false,
            onSuccess = { mView?.requestLinkRecord(it.data) })
    }

    override fun responseSupplyNumber() {
        mModel?.responseSupplyNumber()?.doResponse(mModel, mView, false,
            onSuccess = { mView?.requestSupplyNumber(it.data) })
    }
}
