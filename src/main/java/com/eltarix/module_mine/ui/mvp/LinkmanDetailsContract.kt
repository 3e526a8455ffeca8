/*
 * Contract for a contact detail screen covering phone bind and unbind, collecting and cancelling
 * the contact, a paged project list and a remark update. Each presenter method mirrors a model
 * method with the same parameters, and each model result goes to one view callback. Four calls
 * return HttpResult<Any>, so their view callbacks receive untyped data; only bind and the project
 * list carry typed beans.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.BindPhone
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.LinkmanProject
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface LinkmanDetailsContract {

    interface Model : IModel {
        /**
         * Takes vm as well as resource, unlike resquestBindPhone, which takes only resource and
         * returns a BindPhone.
         */
        fun requestUnBindPhone(resource: String, vm: String): Observable<HttpResult<Any>>
        fun resquestBindPhone(resource: String): Observable<HttpResult<BindPhone>>
        fun resquestCancelLinkman(contactId: Int): Observable<HttpResult<Any>>
        fun resquestCollectLinkman(contactId: Int): Observable<HttpResult<Any>>
        /**
         * Alongside contactId, page and rows select which slice of the project list is returned.
         */
        fun resquestLinkmanPro(contactId: Int, page: Int, rows: Int): Observable<HttpResult<LinkmanProject>>
        fun resquestRemarkId(remarkId: Int, remarks: String): Observable<HttpResult<Any>>
    }

    interface Presenter : IPresenter<View> {
        fun requestUnBindPhone(resource: String, vm: String)
        fun resquestBindPhone(resource: String)
        fun resquestCancelLinkman(contactId: Int)
        fun resquestCollectLinkman(contactId: Int)
        fun resquestLinkmanPro(contactId: Int, page: Int, rows: Int)
        fun resquestRemarkId(remarkId: Int, remarks: String)
    }

    interface View : IView {
        fun responseBindPhone(data: BindPhone)
        fun responseCancelLinkman(data: Any)
        fun responseCollectLinkman(data: Any)
        fun responseLinkmanPro(data: LinkmanProject)
        fun responseRemarkId(data: Any)
        fun responseUnBindPhone(data: Any)
    }

}
