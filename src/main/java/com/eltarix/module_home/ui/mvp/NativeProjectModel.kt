/*
 * Implements NativeProjectContract.Model by forwarding each call to the RetrofitApi service and
 * returning its Observable untouched. The methods cover binding and unbinding a phone, project
 * details, sharing, collection state, export, contacts per company and marking a stage as read. No
 * state is kept between calls, and each call fetches the instance anew. Callers subscribe and
 * unwrap the HttpResult or HttpArrayResult themselves.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.BindPhone
import com.eltarix.common_base.bean.DeriveMsg
import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.ProjectDetailDate
import com.eltarix.common_base.bean.ProjectDetailsData
import com.eltarix.common_base.bean.ProjectDetailsPhoneNunber
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class NativeProjectModel : BaseModel(), NativeProjectContract.Model {
    override fun requestBindPhone(resource: String): Observable<HttpResult<BindPhone>> {
        return RetrofitApi.getInstance().service.BindPhone(resource)
    }

    /**
     * resource and vm go to UnBindPhone unchanged, and the reply payload is typed Any, so callers
     * have no typed data to read.
     */
    override fun requestUnBindPhone(resource: String, vm: String): Observable<HttpResult<Any>> {
        return RetrofitApi.getInstance().service.UnBindPhone(resource, vm)
    }

    override fun requestProjectDetails(contentId: String): Observable<HttpResult<ProjectDetailsData>> {
        return RetrofitApi.getInstance().service.requestProjectDetails(contentId)
    }

    override fun responseShare(): Observable<HttpResult<Any>> {
        return RetrofitApi.getInstance().service.ShareMessage()
    }

    override fun requestDeleteCollectData(contentId: String): Observable<HttpResult<Int>> {
        return RetrofitApi.getInstance().service.deleteCollectData(contentId)
    }

    override fun requestCollectData(contentId: String): Observable<HttpResult<Int>> {
        return RetrofitApi.getInstance().service.collectData(contentId)
    }

    override fun requestIsCollect(contentId: String): Observable<HttpResult<Int>> {
        return RetrofitApi.getInstance().service.isCollectData(contentId)
    }

    /**
     * Arguments pass to deriveMessage in the same order as declared, matching the other detail
     * models.
     */
    override fun requestDeriveMsg(
        email: String, title: String, list: String, type: Int, fileType: Int
    ): Observable<HttpResult<DeriveMsg>> {
        return RetrofitApi.getInstance().service.deriveMessage(email, title, list, type, fileType)
    }

    /**
     * companyNames is sent as one String exactly as given, and the reply is an array of
     * ProjectDetailsPhoneNunber.
     */
    override fun requestMorecontactCount(companyNames: String): Observable<HttpArrayResult<ProjectDetailsPhoneNunber>> {
        return RetrofitApi.getInstance().service.requestMorecontactCount(companyNames)
    }

    /**
     * id is an Int here, while the other ids in these models are Strings. company, id and page go
     * to requestMoreList in that order.
     */
    override fun requestMoreLinkman(
        company: String, id: Int, page: Int
    ): Observable<HttpResult<ProjectDetailDate>> {
        return RetrofitApi.getInstance().service.requestMoreList(company, id, page)
    }

    /**
     * The reply payload is typed Any, so only the result wrapper itself is useful to callers.
     */
    override fun requestReadStage(id: String): Observable<HttpResult<Any>> {
        return RetrofitApi.getInstance().service.requestReadStage(id)
    }
}
