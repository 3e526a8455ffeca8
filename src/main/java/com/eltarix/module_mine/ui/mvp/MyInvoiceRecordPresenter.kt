/*
 * Runs the invoice request through doResponse and forwards its data to the view.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class MyInvoiceRecordPresenter : BasePresenter<MyInvoiceRecordContract.Model, MyInvoiceRecordContract.View>(), MyInvoiceRecordContract.Presenter {

    /**
     * 获取发票信息
     */
    override fun requestInvoiceMessage() {
        // With no model attached nothing is requested; with no view attached the payload is
        // dropped.
        mModel?.requestInvoiceMessage()?.doResponse(mModel, mView, false) {
            mView?.responseInvoiceMessage(it.data)
        }
    }


    override fun createModel(): MyInvoiceRecordContract.Model = MyInvoiceRecordModel()

}
