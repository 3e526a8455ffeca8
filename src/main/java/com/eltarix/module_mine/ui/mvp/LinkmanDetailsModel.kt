/*
 * Gathers the contact-detail requests: phone bind and unbind, collect and uncollect of a contact,
 * that contact's project pages, and a remark update. Each builds an Observable from the shared
 * service and does nothing else; replies with no useful body are typed HttpResult<Any>.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.BindPhone
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.LinkmanProject
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class LinkmanDetailsModel : BaseModel(), LinkmanDetailsContract.Model {
    override fun requestUnBindPhone(resource: String, vm: String): Observable<HttpResult<Any>> {
        // Unbinding needs resource plus vm, while binding, in the next method, needs only resource
        // and returns a BindPhone.
        return RetrofitApi.instance.service.UnBindPhone(resource, vm)
    }

    override fun resquestBindPhone(resource: String): Observable<HttpResult<BindPhone>> {
        return RetrofitApi.instance.service.BindPhone(resource)
    }

    override fun resquestCancelLinkman(contactId: Int): Observable<HttpResult<Any>> {
        return RetrofitApi.instance.service.cancelCollectLinkman(contactId)
    }

    override fun resquestCollectLinkman(contactId: Int): Observable<HttpResult<Any>> {
        return RetrofitApi.instance.service.collectLinkman(contactId)
    }

    override fun resquestLinkmanPro(contactId: Int, page: Int, rows: Int): Observable<HttpResult<LinkmanProject>> {
        return RetrofitApi.instance.service.resquestLinkmanPro(contactId, page, rows)
    }

    override fun resquestRemarkId(remarkId: Int, remarks: String): Observable<HttpResult<Any>> {
        // remarkId picks the record, and remarks is sent as given.
        return RetrofitApi.instance.service.byRemarkId(remarkId, remarks)
    }
}
