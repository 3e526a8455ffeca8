/*
 * Turns each search-tab request into a Retrofit Observable from the shared RetrofitApi service. No
 * method holds state or transforms the reply, so the presenter owns threading, paging and reading
 * of HttpResult. Each call only builds the Observable, and the HTTP request is made when it is
 * subscribed. Argument order differs between service methods, so each method reorders to match its
 * endpoint.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.CompanyMessage
import com.eltarix.common_base.bean.EamineProList
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.ImplementaionBean
import com.eltarix.common_base.bean.ProjectBean
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * Requests of the three search tabs (tenders, proposed projects, approvals); the same endpoints as
 * SearchNationalProjectModel, plus the company header searched in the given area.
 */
class SearchTenderModel : BaseModel(), SearchTenderContract.Model {

    override fun requestTenderList(numPerPage: Int, currentPage: Int, timeType: Int, areas: String, infoType: String, lastInfoCount: Int, filtermode: Int, searchMode: Int, keywords: String?, purchaseIntentions: Int?): Observable<HttpResult<ImplementaionBean>> {
        // A null keywords becomes an empty string before it reaches the service; the other
        // arguments pass through in the same order.
        return RetrofitApi.getInstance().getService().tenderList(numPerPage, currentPage, timeType, areas, infoType, lastInfoCount, filtermode, searchMode, keywords ?: "", purchaseIntentions)
    }

    override fun requestProjectList(currentPage: Int, numPerPage: Int, areas: String, progressPhase: String, xmTypes: String, timeType: Int, lastInfoCount: Int, filtermode: Int, searchMode: Int, keywords: String?): Observable<HttpResult<ProjectBean>> {
        // Here currentPage comes before numPerPage, unlike requestTenderList, matching
        // searchProjectList's order; a null keywords is sent as an empty string.
        return RetrofitApi.getInstance().getService().searchProjectList(currentPage, numPerPage, areas, progressPhase, xmTypes, timeType, lastInfoCount, filtermode, searchMode, keywords ?: "")
    }

    override fun requestEamineList(currentPage: Int, numPerPage: Int, timeType: Int, areas: String, progid: String, filtermode: Int, searchMode: Int, keywords: String?): Observable<HttpResult<EamineProList>> {
        // keywords is passed on as given, null included.
        return RetrofitApi.getInstance().getService().eamineProList(currentPage, numPerPage, timeType, areas, progid, filtermode, searchMode, keywords)
    }

    override fun requestCollectData(contentId: String): Observable<HttpResult<Int>> {
        // Collect and uncollect take the same contentId, and both reply with an Int inside
        // HttpResult.
        return RetrofitApi.getInstance().getService().collectData(contentId)
    }

    override fun requestDeleteCollectData(contentId: String): Observable<HttpResult<Int>> {
        return RetrofitApi.getInstance().getService().deleteCollectData(contentId)
    }

    override fun requestTenderSearch(body: RequestBody): Observable<HttpResult<ImplementaionBean>> {
        // The caller builds the whole RequestBody; nothing is added here.
        return RetrofitApi.getInstance().getService().requestTenderSearch(body)
    }

    override fun requestTenderFreeList(numPerPage: Int, currentPage: Int, areas: String, infoType: String, lastInfoCount: Int): Observable<HttpResult<ImplementaionBean>> {
        // The service takes areas and infoType first, so the paging arguments move behind them:
        // numPerPage 20 and currentPage 1 arrive as (areas, infoType, 20, 1, lastInfoCount).
        return RetrofitApi.getInstance().getService().requestTenderFree(areas, infoType, numPerPage, currentPage, lastInfoCount)
    }

    override fun requestTenderCompanySearch(keywords: String, areaId: String): Observable<HttpResult<CompanyMessage>> {
        // Maps to requestTenderMessageSearch, whose reply is a single CompanyMessage rather than a
        // list page.
        return RetrofitApi.getInstance().getService().requestTenderMessageSearch(keywords, areaId)
    }
}
