/*
 * Wraps the home module's project-detail network calls as a model that a presenter can call. Each
 * method looks up the RetrofitApi singleton, calls one service method with its own arguments
 * unchanged and returns the resulting Observable without subscribing to it. Threading, error
 * handling and delivering results to a view are therefore left to the caller. The class keeps no
 * state of its own, so calls share nothing and may be made in any order.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.BindPhone
import com.eltarix.common_base.bean.BusinessData
import com.eltarix.common_base.bean.CompanyInforDetail
import com.eltarix.common_base.bean.DeriveMsg
import com.eltarix.common_base.bean.DetailsMessageItem
import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.MoreLinkman
import com.eltarix.common_base.bean.PreviewUrl
import com.eltarix.common_base.bean.ProgressItem
import com.eltarix.common_base.bean.ZBFileItem
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

import okhttp3.RequestBody

class NativeProjectDetailsModel : BaseModel(), NativeProjectDetailsContract.Model {

    override fun requestBindPhone(resource: String): Observable<HttpResult<BindPhone>> {
        // The service is fetched from getInstance on every call instead of being held in a field,
        // so each request uses whatever instance the singleton returns at that moment.
        return RetrofitApi.getInstance().service.BindPhone(resource)
    }

    override fun requestUnBindPhone(resource: String, vm: String): Observable<HttpResult<Any>> {
        return RetrofitApi.getInstance().service.UnBindPhone(resource, vm)
    }

    override fun requestPreviewAndDownloadUrl(requestBody: RequestBody): Observable<HttpResult<PreviewUrl>> {
        return RetrofitApi.getInstance().service.requestPreviewAndDownloadUrl(requestBody)
    }

    override fun requestIsCollect(contentId: String): Observable<HttpResult<Int>> {
        return RetrofitApi.getInstance().service.isCollectData(contentId)
    }

    /**
     * The payload is typed as Any, so the caller must inspect or cast data itself; the compiler
     * will not catch a mismatch with what the endpoint returns.
     */
    override fun requestLinkmanList(requestBody: RequestBody): Observable<HttpResult<Any>> {
        return RetrofitApi.getInstance().service.requestLinkmanNumber(requestBody)
    }

    /**
     * Unlike most methods here, this one yields an HttpArrayResult, so the caller receives a list
     * of ZBFileItem entries rather than a single object.
     */
    override fun requestFileList(contentId: String): Observable<HttpArrayResult<ZBFileItem>> {
        return RetrofitApi.getInstance().service.requestFilseList(contentId)
    }

    override fun requestMoreLinkman(company: String, page: Int): Observable<HttpResult<MoreLinkman>> {
        return RetrofitApi.getInstance().service.requestContactsList(company, page)
    }

    override fun requestRelated(contentId: String): Observable<HttpResult<Any>> {
        return RetrofitApi.getInstance().service.requestLelatedPermission(contentId)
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

    /**
     * id and keyWord are both Strings and are passed by position, so swapping them at a call site
     * would still compile.
     */
    override fun requestDetailsMessage(id: String, keyWord: String): Observable<HttpResult<DetailsMessageItem>> {
        return RetrofitApi.getInstance().service.requestDetailsMessage(id, keyWord)
    }

    /**
     * xmNumber is the only nullable argument and is forwarded as is, null included. The other six
     * arguments are positional and four of them are adjacent-ish Ints, so their order must match
     * the service signature exactly, for example contentId before traceTender.
     */
    override fun requestProgressList(
        contentId: Int,
        traceTender: Int,
        infoTitle: String,
        type: Int,
        areaName: String,
        progId: Int,
        xmNumber: String?
    ): Observable<HttpArrayResult<ProgressItem>> {
        return RetrofitApi.getInstance().service.requestProgressList(
            contentId, traceTender, infoTitle, type,
            areaName, progId, xmNumber
        )
    }

    override fun requestBusinessList(
        contentId: Int,
        traceTender: Int,
        infoTitle: String,
        type: Int,
        areaName: String,
        progId: Int,
        xmNumber: String?
    ): Observable<HttpArrayResult<ProgressItem>> {
        return RetrofitApi.getInstance().service.requestProgressList(
            contentId, traceTender, infoTitle, type,
            areaName, progId, xmNumber
        )
    }

    /**
     * list is a single String, so any collection must be serialized by the caller before this
     * call; type and fileType are both Int and are easy to transpose.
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

    override fun requestEnterpriseDetails(
        company: String,
        id: String
    ): Observable<HttpResult<BusinessData>> {
        return RetrofitApi.getInstance().service.requestEnterprise(company, id)
    }

    /**
     * The user id is passed in by the caller rather than read from any session here, so the
     * tracking state returned is for whichever id is supplied.
     */
    override fun requestIsTracking(contentId: String, userid: Int): Observable<HttpResult<Int>> {
        return RetrofitApi.getInstance().service.requestTraceStatus(contentId, userid)
    }

    /**
     * type is forwarded unchanged; the HttpResult<String> result carries whatever message the
     * service returns for the save.
     */
    override fun requestTrackSave(
        contentId: String,
        userid: Int,
        type: Int
    ): Observable<HttpResult<String>> {
        return RetrofitApi.getInstance().service.requestTraceSave(contentId, userid, type)
    }

    override fun requestUtime(contentId: String): Observable<HttpResult<Any>> {
        return RetrofitApi.getInstance().service.requestUtime(contentId)
    }

    /**
     * The encrypted form of id is produced by the service; nothing is encoded locally before or
     * after the call.
     */
    override fun requestEncrypt(id: String): Observable<HttpResult<String>> {
        return RetrofitApi.getInstance().service.requestEncrypt(id)
    }

    override fun requestReadStage(id: String): Observable<HttpResult<Any>> {
        return RetrofitApi.getInstance().service.requestReadStage(id)
    }

    override fun requestCompanyInfor(company: String): Observable<HttpResult<CompanyInforDetail>> {
        return RetrofitApi.getInstance().service.requestCompanyInfor(company)
    }

    /**
     * Takes no arguments, so the returned address depends only on what the service call resolves
     * for the current request.
     */
    override fun requestGetEmail(): Observable<HttpResult<String>> {
        return RetrofitApi.getInstance().service.getBerforEmail()
    }
}
