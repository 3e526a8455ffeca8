/*
 * Contract for a purchasing screen whose single operation sends a caller-built okhttp RequestBody
 * and returns an untyped HttpResult payload.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

import okhttp3.RequestBody

interface PurchasingContract {
    interface Model : IModel {
        fun responseInsert(requestBody: RequestBody): Observable<HttpResult<Any>>

    }

    interface View : IView {
        /**
         * Receives the payload of the insert call, which may be null.
         */
        fun requestInsert(data: Any?)
    }

    interface Presenter : IPresenter<View> {
        fun responseInsert(requestBody: RequestBody)
    }

}
