/*
 * Defines the MVP roles for searching and listing tenders, projects and Eamine entries, loading
 * hot lists, and collecting or deleting collected items. A caller invokes a Presenter method, the
 * Presenter calls the matching Model method, and that method returns an Observable of HttpResult
 * or HttpArrayResult. The result then reaches the View through the paired response method.
 * Presenter and Model signatures mirror each other, though their parameter defaults differ.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.CompanyMessage
import com.eltarix.common_base.bean.EamineProList
import com.eltarix.common_base.bean.HotList
import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.ImplementaionBean
import com.eltarix.common_base.bean.ProjectBean
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * SearchNationalProject
 */
interface SearchNationalProjectContract {
    interface View : IView {
        fun responseHotList(data: List<HotList>)
        fun responseDeleteCollectData(data: Int)
        fun responseTenderSearch(data: ImplementaionBean)
        fun responseTenderFreeSearch(data: ImplementaionBean)
        /**
         * Nullable, unlike the other responses, so implementations must handle a missing company
         * even though the Model declares HttpResult<CompanyMessage>.
         */
        fun responseTenderCompanySearch(data: CompanyMessage?)
        fun responseCollectData(data: Int)

        fun responseTenderList(data: ImplementaionBean)
        fun responseProjectList(data: ProjectBean)
        fun responseEamineList(data: EamineProList)
    }

    interface Model : IModel {
        fun requestHotList(): Observable<HttpArrayResult<HotList>>
        fun requestDeleteCollectData(contentId: String): Observable<HttpResult<Int>>
        fun requestTenderSearch(body: RequestBody): Observable<HttpResult<ImplementaionBean>>
        fun requestTenderFreeList(numPerPage: Int, currentPage: Int, areas: String, infoType: String, lastInfoCount: Int): Observable<HttpResult<ImplementaionBean>>
        fun requestTenderCompanySearch(keywords: String): Observable<HttpResult<CompanyMessage>>
        fun requestCollectData(contentId: String): Observable<HttpResult<Int>>
        /**
         * Unlike requestProjectList and requestEamineList, this takes numPerPage before
         * currentPage, so positional calls must follow each signature's own order. keywords has no
         * default here, so Model callers must pass it, even if only null.
         */
        fun requestTenderList(numPerPage: Int, currentPage: Int, timeType: Int, areas: String, infoType: String, lastInfoCount: Int, filtermode: Int = 1, searchMode: Int = 0, keywords: String?, purchaseIntentions: Int? = null): Observable<HttpResult<ImplementaionBean>>
        fun requestProjectList(currentPage: Int, numPerPage: Int, areas: String, progressPhase: String, xmTypes: String, timeType: Int, lastInfoCount: Int, filtermode: Int = 1, searchMode: Int = 0, keywords: String? = null): Observable<HttpResult<ProjectBean>>
        fun requestEamineList(currentPage: Int, numPerPage: Int, timeType: Int, areas: String, progid: String, filtermode: Int, searchMode: Int, keywords: String?): Observable<HttpResult<EamineProList>>
    }

    interface Presenter : IPresenter<View> {
        fun requestHotList()
        fun requestDeleteCollectData(contentId: String)

        fun requestTenderList(numPerPage: Int, currentPage: Int, timeType: Int, areas: String, infoType: String,  lastInfoCount: Int, filtermode: Int = 1, searchMode: Int = 0, keywords: String? = null, purchaseIntentions: Int? = null)
        /**
         * keywords defaults to null only at this level; Model.requestEamineList declares no
         * defaults, so an implementation must forward every argument explicitly.
         */
        fun requestEamineList(currentPage: Int, numPerPage: Int, timeType: Int, areas: String, progid: String ,filtermode: Int, searchMode: Int,keywords: String? = null)
        /**
         * filtermode defaults to 0 here but to 1 in Model.requestProjectList, so a call through
         * the Presenter type that omits it gets 0 rather than 1.
         */
        fun requestProjectList(currentPage: Int, numPerPage: Int, areas: String, progressPhase: String, xmTypes: String, timeType: Int, lastInfoCount: Int, filtermode: Int =0, searchMode: Int  =0, keywords: String? = null)
        fun requestTenderSearch(body: RequestBody)
        fun requestTenderFreeList(numPerPage: Int, currentPage: Int, areas: String, infoType: String, lastInfoCount: Int )
        fun requestTenderCompanySearch(keywords: String)
        fun requestCollectData(contentId: String)
    }
}
