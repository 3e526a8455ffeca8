/*
 * Declares the contract for a cancel-status query that takes no arguments. The Model returns an
 * Observable of HttpResult<Number>, the Presenter starts the query, and the View receives numeric
 * data that may be null.
 */
package com.eltarix.eltarix.activity.mine.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface CancelStatusContract {
    interface Model : IModel {
        fun requestCancelStatus(): Observable<HttpResult<Number>>
    }

    interface View : IView {
        fun responseCancelStatus(data: Number?)
    }

    interface Presenter : IPresenter<View> {
        fun requestCancelStatus()
    }
}
