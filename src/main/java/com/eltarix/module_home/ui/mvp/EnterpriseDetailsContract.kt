/*
 * Declares the MVP contract for the enterprise details screen, covering phone binding, company
 * details, follow state, collecting, deleting and linkman lookups. The Presenter takes each
 * request, the Model returns it as an RxJava Observable wrapped in HttpResult or HttpArrayResult,
 * and the View gets one response callback per request with the unwrapped data.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.BindPhone
import com.eltarix.common_base.bean.CompanyLinkList
import com.eltarix.common_base.bean.CompanyLinkmanNumber
import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView
import io.reactivex.Observable

interface EnterpriseDetailsContract {
    interface View : IView {

        fun responseUnBindPhone(data: Any)
        fun responseBindPhone(data: BindPhone)
        /**
         * Takes a nullable String, while the Model emits a non-null HttpResult<String>.
         */
        fun responseEnterpriseDetails(data: String?)
        fun responseEnterFlag(data: Boolean)
        /**
         * Typed Any, while the Model emits HttpResult<Int> for both collecting and deleting.
         */
        fun responseCollectEnter(data: Any)
        fun responseDeleteEnter(data: Any)
        fun responseLinkmanNumber(data: CompanyLinkmanNumber)
        /**
         * Also receives a code, and the list may be null.
         */
        fun responseLinkmanList(data: CompanyLinkList?, code: Int)
    }


    interface Presenter : IPresenter<EnterpriseDetailsContract.View> {
        fun requestUnBindPhone(resource: String, vm: String)
        fun requestBindPhone(resource: String)
        fun requestEnterpriseDetails(company: String)
        fun requestEnterFlag(company: String)
        fun requestCollectEnter(company: String)
        fun requestDeleteEnter(company: String)
        fun requestLinkmanNumber(companyName: String)
        fun requestLinkmanList(companyName: String, pageNo: Int, pageSize: Int)
    }

    interface Model : IModel {
        fun requestUnBindPhone(resource: String, vm: String): Observable<HttpResult<Any>>
        fun requestBindPhone(resource: String): Observable<HttpResult<BindPhone>>
        fun requestEnterpriseDetails(company: String): Observable<HttpResult<String>>
        fun requestEnterFlag(company: String): Observable<HttpResult<Boolean>>
        fun requestCollectEnter(company: String): Observable<HttpResult<Int>>
        fun requestDeleteEnter(company: String): Observable<HttpResult<Int>>
        /**
         * Unlike the other requests, this one is wrapped in HttpArrayResult.
         */
        fun requestLinkmanNumber(companyName: String): Observable<HttpArrayResult<CompanyLinkmanNumber>>
        /**
         * pageNo and pageSize pass straight through from the Presenter.
         */
        fun requestLinkmanList(companyName: String, pageNo: Int, pageSize: Int): Observable<HttpResult<CompanyLinkList>>
    }

}
