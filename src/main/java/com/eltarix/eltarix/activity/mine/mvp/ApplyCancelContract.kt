/*
 * Declares the contract for an apply-cancel request. The Presenter takes a user id, status, phone
 * and reason code, and the Model turns the same values into an Observable of HttpResult<String>.
 * The View receives string data that may be null.
 */
package com.eltarix.eltarix.activity.mine.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface ApplyCancelContract {
    interface Model : IModel {
        fun requestApplyCancel(userId: Int, applyStatus: Int, phone: String, applyReason: Int): Observable<HttpResult<String>>
    }

    interface View : IView {
        fun responseApplyCancel(data: String?)
    }

    interface Presenter : IPresenter<View> {
        fun requestApplyCancel(userId: Int, applyStatus: Int, phone: String, applyReason: Int)
    }
}
