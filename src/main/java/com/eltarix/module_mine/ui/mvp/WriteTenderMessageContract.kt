/*
 * Declares the contract for writing a tender message. One call issues a tender from company,
 * content, title and two integer types, with an optional id. The other fetches an UpdateMessage by
 * id. Issuing yields an untyped Any payload, which is passed to the view unchanged.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.UpdateMessage
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface WriteTenderMessageContract {
    interface Model : IModel {
        fun requestIssueTender(company: String, content: String, dwtype: Int, title: String, xmtype: Int, id: Int? = null): Observable<HttpResult<Any>>
        fun requestTenderUpdate(id: Int): Observable<HttpResult<UpdateMessage>>
    }

    interface View : IView {
        fun responseIssueTender(data: Any)
        fun responseTenderUpdate(data: UpdateMessage)
    }

    interface Presenter : IPresenter<View> {
        fun requestIssueTender(company: String, content: String, dwtype: Int, title: String, xmtype: Int, id: Int? = null)
        fun requestTenderUpdate(id: Int)
    }
}
