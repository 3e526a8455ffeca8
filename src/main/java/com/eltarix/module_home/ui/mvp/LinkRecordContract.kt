/*
 * Declares the view, model and presenter contract for a paged link-record list and a supply count.
 * The presenter and model start each fetch through response* methods, and the view receives the
 * results through request* methods.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.LinkRecord
import com.eltarix.common_base.bean.SupplyNumber
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface LinkRecordContract {
    interface View : IView {

        /**
         * Takes a nullable LinkRecord, unlike requestSupplyNumber, which takes a non-null value.
         */
        fun requestLinkRecord(data: LinkRecord?)

        fun requestSupplyNumber(data: SupplyNumber)
    }

    interface Model : IModel {

        fun responseLinkRecord(pageNo: Int, pageSize: Int): Observable<HttpResult<LinkRecord>>

        fun responseSupplyNumber(): Observable<HttpResult<SupplyNumber>>
    }

    interface Presenter : IPresenter<View> {

        fun responseLinkRecord(pageNo: Int, pageSize: Int)

        fun responseSupplyNumber()
    }
}
