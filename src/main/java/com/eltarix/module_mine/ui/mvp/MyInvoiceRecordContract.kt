/*
 * Defines the three roles for loading invoice information: the presenter triggers the model's
 * request and passes the unwrapped InvoiceMessage to the view.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.InvoiceMessage
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface MyInvoiceRecordContract {

    interface Model : IModel {
        /**
         * Returns the raw wrapped response; unwrapping happens in the presenter.
         */
        fun requestInvoiceMessage(): Observable<HttpResult<InvoiceMessage>>
    }

    interface View : IView {
        fun responseInvoiceMessage(data: InvoiceMessage)
    }

    interface Presenter : IPresenter<View> {
        fun requestInvoiceMessage()
    }
}
