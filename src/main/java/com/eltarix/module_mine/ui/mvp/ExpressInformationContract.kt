/*
 * Contract for a lookup keyed by a string number. The presenter passes number to the model, which
 * yields an Observable of HttpResult<ExpressInformation>, and the view gets the ExpressInformation
 * itself.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.ExpressInformation
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface ExpressInformationContract {
    interface Model : IModel {
        fun requestExpressInformation(number: String): Observable<HttpResult<ExpressInformation>>
    }

    interface Presenter : IPresenter<View> {
        fun requestExpressInformation(number: String)
    }

    interface View : IView {
        fun responseExpressInformation(data: ExpressInformation)
    }
}
