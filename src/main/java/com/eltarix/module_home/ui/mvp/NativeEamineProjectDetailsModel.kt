/*
 * Implements NativeEamineProjectDetailsContract.Model as a pass-through layer. Each method fetches
 * the RetrofitApi instance on every call and returns the service's Observable for the same
 * arguments. Nothing is cached, mapped or subscribed here, so threading, errors and unwrapping
 * HttpResult are up to whoever subscribes. One pair of methods fetches details, the export address
 * and files; another group handles collecting, uncollecting and checking collection by content id.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.BusinessData
import com.eltarix.common_base.bean.DeriveMsg
import com.eltarix.common_base.bean.EamineDate
import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.ZBFileItem
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class NativeEamineProjectDetailsModel : BaseModel(), NativeEamineProjectDetailsContract.Model {
    override fun requestProjectDetails(contentId: String): Observable<HttpResult<EamineDate>> {
        return RetrofitApi.getInstance().service.requestEamineDetails(contentId)
    }

    override fun responseShare(): Observable<HttpResult<Any>> {
        return RetrofitApi.getInstance().service.ShareMessage()
    }

    /**
     * The five arguments reach deriveMessage unchanged and in this order, so any change to the
     * service signature must keep them aligned.
     */
    override fun requestDeriveMsg(
        email: String,
        title: String,
        list: String,
        type: Int,
        fileType: Int
    ): Observable<HttpResult<DeriveMsg>> {
        return RetrofitApi.getInstance().service.deriveMessage(email, title, list, type, fileType)
    }

    override fun requestGetEmail(): Observable<HttpResult<String>> {
        return RetrofitApi.getInstance().service.getBerforEmail()
    }

    /**
     * The collect, uncollect and is-collected calls all take the same contentId and return an Int
     * payload inside HttpResult.
     */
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
     * company and id are forwarded to requestEnterprise in that order.
     */
    override fun requestEnterpriseDetails(
        company: String,
        id: String
    ): Observable<HttpResult<BusinessData>> {
        return RetrofitApi.getInstance().service.requestEnterprise(company, id)
    }

    /**
     * This is the only method here that returns an HttpArrayResult, holding ZBFileItem entries for
     * the content id.
     */
    override fun requestFileList(contentId: String): Observable<HttpArrayResult<ZBFileItem>> {
        return RetrofitApi.getInstance().service.requestFilseList(contentId)
    }
}
