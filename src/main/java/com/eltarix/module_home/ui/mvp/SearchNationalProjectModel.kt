/*
 * Implements the Model side of SearchNationalProjectContract by forwarding each request to the
 * service from RetrofitApi.getInstance().getService() and returning that Observable unchanged.
 * Nothing here subscribes, maps results or picks threads, so those steps rest with the caller. The
 * service is fetched anew on each call instead of being held in a field.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.CompanyMessage
import com.eltarix.common_base.bean.EamineProList
import com.eltarix.common_base.bean.HotList
import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.ImplementaionBean
import com.eltarix.common_base.bean.ProjectBean
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * SearchNationalProjectModel
 */
class SearchNationalProjectModel : BaseModel(), SearchNationalProjectContract.Model {

    /**
     * Calls the service method named requestTenderMessageSearch, not one named after this method.
     */
    override fun requestTenderCompanySearch(keywords: String): Observable<HttpResult<CompanyMessage>> = RetrofitApi.getInstance().getService().requestTenderMessageSearch(keywords)

    override fun requestTenderFreeList(numPerPage: Int, currentPage: Int, areas: String, infoType: String, lastInfoCount: Int): Observable<HttpResult<ImplementaionBean>> {
        // The service takes areas and infoType before the paging values, so the arguments are
        // reordered; for example (20, 1, areas, type, 0) is sent as (areas, type, 20, 1, 0).
        return RetrofitApi.getInstance().getService().requestTenderFree(areas, infoType, numPerPage, currentPage, lastInfoCount)
    }

    override fun requestEamineList(currentPage: Int, numPerPage: Int, timeType: Int, areas: String, progid: String,filtermode:Int, searchMode:Int,keywords:String?): Observable<HttpResult<EamineProList>> {
        // Unlike the tender and project lists, keywords is forwarded as is, so a null reaches the
        // service unchanged.
        return RetrofitApi.getInstance().getService().eamineProList(currentPage, numPerPage, timeType, areas, progid,filtermode, searchMode,keywords)
    }

    override fun requestTenderList(numPerPage: Int, currentPage: Int, timeType: Int, areas: String, infoType: String, lastInfoCount: Int, filtermode: Int, searchMode: Int, keywords: String?, purchaseIntentions: Int?): Observable<HttpResult<ImplementaionBean>> {
        // A null keywords is sent as an empty string, while a null purchaseIntentions is passed
        // through as null.
        return RetrofitApi.getInstance().getService().tenderList(numPerPage, currentPage, timeType, areas, infoType, lastInfoCount, filtermode, searchMode, keywords ?: "", purchaseIntentions)
    }

    override fun requestProjectList(currentPage: Int, numPerPage: Int, areas: String, progressPhase: String, xmTypes: String, timeType: Int, lastInfoCount: Int, filtermode: Int, searchMode: Int, keywords: String?): Observable<HttpResult<ProjectBean>> {
        // Uses the same null-to-empty substitution for keywords as requestTenderList; filtermode
        // and searchMode arrive with whatever default the caller's declared type supplied.
        return RetrofitApi.getInstance().getService().searchProjectList(currentPage, numPerPage, areas, progressPhase, xmTypes, timeType, lastInfoCount,filtermode, searchMode, keywords ?: "")
    }

    override fun requestHotList(): Observable<HttpArrayResult<HotList>> {
       return  RetrofitApi.getInstance().getService().homeHotList()
    }
    override fun requestDeleteCollectData(contentId: String): Observable<HttpResult<Int>> {
       return  RetrofitApi.getInstance().getService().deleteCollectData(contentId)
    }

    override fun requestTenderSearch(body: RequestBody): Observable<HttpResult<ImplementaionBean>> {
       return  RetrofitApi.getInstance().getService().requestTenderSearch(body)
    }

    override fun requestCollectData(contentId: String): Observable<HttpResult<Int>> {
        return  RetrofitApi.getInstance().getService().collectData(contentId)
    }
}
