/*
 * Declares the view, presenter and model contracts for the value-added opening flow: a user pay
 * number, a WeChat pay message and an advance order. The presenter issues requests and the view
 * receives the matching results.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.UserPayNumber
import com.eltarix.common_base.bean.WxPayMessage
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface OpenValueAddedContract {
    interface View : IView {
        fun responseUserPayNumber(data: UserPayNumber)

        /**
         * data is nullable here, unlike responseUserPayNumber, so the view must handle a missing
         * pay message.
         */
        fun responseWxPayMessage(data: WxPayMessage?)

        fun responseaddOrderInAdvance(data: Any?)
    }

    interface Persenter : IPresenter<View> {
        fun requestUserPayNUmber()

        fun requestWxPayMessage(type: Int, deviceInfo: String)

        /**
         * source defaults to 6 only on the presenter. The model method has no default, so the
         * presenter must forward the value explicitly.
         */
        fun requestaddOrderInAdvance(type: Int, source: Int = 6)
    }

    interface Model : IModel {
        fun requestUserPayNUmber(): Observable<HttpResult<UserPayNumber>>

        fun requestWxPayMessage(type: Int, deviceInfo: String): Observable<HttpResult<WxPayMessage>>

        fun requestaddOrderInAdvance(type: Int, source: Int): Observable<HttpResult<Any>>
    }
}
