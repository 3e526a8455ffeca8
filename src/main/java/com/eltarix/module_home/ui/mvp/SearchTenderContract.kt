/*
 * Declares the contract for tender, project, evaluation-result, favourite and company searches.
 * The Model turns each query into an Observable of HttpResult. The Presenter exposes the same
 * queries with no return value, and the View receives the unwrapped payload through one callback
 * per request. A presenter implementation subscribes to the Model's stream and forwards the
 * result's data to the matching View callback.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.CompanyMessage
import com.eltarix.common_base.bean.EamineProList
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.ImplementaionBean
import com.eltarix.common_base.bean.ProjectBean
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * description: 招投标搜索查询
 */
interface SearchTenderContract {

    /**
     * Every method returns the whole HttpResult envelope rather than the bare bean, so the
     * presenter does the unwrapping. Parameter order differs between methods: requestTenderList
     * takes numPerPage before currentPage, while requestProjectList and requestEamineList take
     * currentPage first, so check positional calls against each signature. In requestTenderList,
     * keywords has no default although the parameters before it do, so a caller that leaves out
     * filtermode and searchMode must pass keywords by name.
     */
    interface Model : IModel {
        /**
         * 摘要列表招标
         */
        fun requestTenderList(numPerPage: Int, currentPage: Int, timeType: Int, areas: String,
                              infoType: String, lastInfoCount: Int,
                              filtermode: Int = 1, searchMode: Int = 0,
                              keywords: String?, purchaseIntentions: Int? = null): Observable<HttpResult<ImplementaionBean>>

        /**
         * 摘要列表工程服务项目
         */
        fun requestProjectList(currentPage: Int, numPerPage: Int,
                               areas: String, progressPhase: String, xmTypes: String, timeType: Int,
                               lastInfoCount: Int, filtermode: Int = 1, searchMode: Int = 0, keywords: String? = null): Observable<HttpResult<ProjectBean>>

        /**
         * 查看评标结果列表
         */
        fun requestEamineList(currentPage: Int, numPerPage: Int,
                              timeType: Int, areas: String, progid: String, filtermode: Int, searchMode: Int,
                              keywords: String?): Observable<HttpResult<EamineProList>>

        /**
         * Both favourite calls take only the content id and report an Int, which the View receives
         * unchanged.
         */
        fun requestCollectData(contentId: String): Observable<HttpResult<Int>>
        fun requestDeleteCollectData(contentId: String): Observable<HttpResult<Int>>

        //高级搜索
        fun requestTenderSearch(body: RequestBody): Observable<HttpResult<ImplementaionBean>>

        /**
         * Unlike requestTenderList, it takes no time, filter, search-mode or keyword arguments,
         * only paging, areas, infoType and lastInfoCount.
         */
        fun requestTenderFreeList(numPerPage: Int, currentPage: Int, areas: String, infoType: String,
                                  lastInfoCount: Int): Observable<HttpResult<ImplementaionBean>>

        /**
         * Looks up companies by keyword within one area id.
         */
        fun requestTenderCompanySearch(keywords: String, areaId: String): Observable<HttpResult<CompanyMessage>>

    }


    /**
     * Each callback receives the data field of the matching request's HttpResult.
     * responseTenderFreeSearch answers requestTenderFreeList, and responseTenderSearch answers the
     * RequestBody-based search.
     */
    interface View : IView {
        fun responseTenderList(data: ImplementaionBean)

        fun responseProjectList(data: ProjectBean)

        fun responseEamineList(data: EamineProList)
        fun responseCollectData(data: Int)
        fun responseDeleteCollectData(data: Int)
        fun responseTenderSearch(data: ImplementaionBean)
        fun responseTenderFreeSearch(data: ImplementaionBean)
        /**
         * The parameter is nullable, so implementations must cope with a response that carries no
         * company data.
         */
        fun responseTenderCompanySearch(data: CompanyMessage?)
    }

    /**
     * The defaults declared here are the ones used when code calls through this interface, and
     * some differ from the Model. requestProjectList defaults filtermode to 0 here but to 1 on the
     * Model. Here keywords also defaults to null for requestTenderList and requestEamineList.
     */
    interface Presenter : IPresenter<View> {

        /**
         * 摘要列表招标
         */
        fun requestTenderList(numPerPage: Int, currentPage: Int,
                              timeType: Int, areas: String, infoType: String, lastInfoCount: Int,
                              filtermode: Int = 1, searchMode: Int = 0, keywords: String? = null,
                              purchaseIntentions: Int? = null)

        /**
         * 摘要列表工程服务项目
         */
        fun requestProjectList(currentPage: Int, numPerPage: Int, areas: String,
                               progressPhase: String, xmTypes: String, timeType: Int,
                               lastInfoCount: Int, filtermode: Int = 0, searchMode: Int = 0, keywords: String? = null)

        /**
         * 查看评标结果列表
         */
        fun requestEamineList(currentPage: Int, numPerPage: Int,
                              timeType: Int, areas: String, progid: String, filtermode: Int,
                              searchMode: Int, keywords: String? = null)

        fun requestCollectData(contentId: String)
        fun requestDeleteCollectData(contentId: String)

        //高级搜索
        fun requestTenderSearch(body: RequestBody)
        fun requestTenderFreeList(numPerPage: Int, currentPage: Int, areas: String, infoType: String, lastInfoCount: Int)
        fun requestTenderCompanySearch(keywords: String, areaId: String)
    }
}
