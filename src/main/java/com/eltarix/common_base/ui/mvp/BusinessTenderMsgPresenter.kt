/*
 * Forwards a business-message request to the model and hands the CompanyBean from a successful
 * HttpResult to the view, passing the Observable to doResponse with the mask display turned off.
 */
package com.eltarix.common_base.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class BusinessTenderMsgPresenter :
    BasePresenter<BusinessTenderMsgContract.Model, BusinessTenderMsgContract.View>(),
    BusinessTenderMsgContract.Presenter {

    override fun requestBusinessMsg(
        company: String,
        pagenum: Int,
        pagesize: Int,
        selectType: String?,
        type: Int?
    ) {
        // With no model, the call does nothing and the view is never notified.
        mModel?.requestBusinessMsg(company, pagenum, pagesize, selectType, type)?.let {
            doResponse(
                it,
                mModel,
                mView,
                useMaskShow = false,
                onSuccess = {
                    mView?.responseBusinessMsg(it.data)
                }
            )
        }

    }

    override fun createModel(): BusinessTenderMsgContract.Model {
        return BusinessTenderMsgModel()
    }
}
