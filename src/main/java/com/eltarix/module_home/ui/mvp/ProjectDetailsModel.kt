/*
 * Implements ProjectDetailsContract.Model by forwarding each call to the RetrofitApi service and
 * returning its Observable as is. It covers collection state by contentId, binding and unbinding a
 * phone by resource, sharing, reading the export email, and requesting an export. Nothing is
 * stored between calls. The collection methods return HttpResult with an Int payload, while
 * sharing and unbinding return Any.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.BindPhone
import com.eltarix.common_base.bean.DeriveMsg
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class ProjectDetailsModel : BaseModel(), ProjectDetailsContract.Model {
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
     * BindPhone returns a BindPhone payload, and its resource value is the same one later given to
     * requestUnBindPhone.
     */
    override fun requestBindPhone(resource: String): Observable<HttpResult<BindPhone>> {
        return RetrofitApi.getInstance().service.BindPhone(resource)
    }

    override fun requestUnBindPhone(resource: String, vm: String): Observable<HttpResult<Any>> {
        return RetrofitApi.getInstance().service.UnBindPhone(resource, vm)
    }

    override fun responseShare(): Observable<HttpResult<Any>> {
        return RetrofitApi.getInstance().service.ShareMessage()
    }

    override fun requestGetEmail(): Observable<HttpResult<String>> {
        return RetrofitApi.getInstance().service.getBerforEmail()
    }

    /**
     * email, title, list, type and fileType reach deriveMessage in this exact order.
     */
    override fun requestDeriveMsg(
        email: String, title: String, list: String, type: Int, fileType: Int
    ): Observable<HttpResult<DeriveMsg>> {
        return RetrofitApi.getInstance().service.deriveMessage(email, title, list, type, fileType)
    }
}
