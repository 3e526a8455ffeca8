/*
 * Implements the tender search contract by delegating each request to a SearchTenderModel and
 * routing each response to one View callback. Every method has the same shape. It calls the model
 * with its arguments unchanged and passes the resulting Observable, with the model and the view,
 * to doResponse with false. In the callback it hands the HttpResult data to the View. Because of
 * the safe calls, nothing is requested when mModel is null, and the callback does nothing when
 * mView is null.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

import okhttp3.RequestBody

class SearchTenderPresenter : BasePresenter<SearchTenderContract.Model, SearchTenderContract.View>(),
    SearchTenderContract.Presenter {
    /**
     * The only place the presenter names a concrete model class, so changing the data source means
     * changing only this return.
     */
    override fun createModel(): SearchTenderContract.Model {
        return SearchTenderModel()
    }

    override fun requestEamineList(
        currentPage: Int, numPerPage: Int,
        timeType: Int, areas: String, progid: String, filtermode: Int,
        searchMode: Int, keywords: String?
    ) {
        // Arguments go out in the Model's own order, currentPage before numPerPage, matching the
        // Presenter signature position for position.
        mModel?.requestEamineList(
            currentPage, numPerPage,
            timeType, areas, progid, filtermode,
            searchMode, keywords
        )?.doResponse(mModel, mView, false, callBack = {
            mView?.responseEamineList(it.data)
        })
    }

    override fun requestTenderList(
        numPerPage: Int, currentPage: Int,
        timeType: Int, areas: String, infoType: String,
        lastInfoCount: Int, filtermode: Int, searchMode: Int,
        keywords: String?, purchaseIntentions: Int?
    ) {
        // Here numPerPage comes first, as in requestTenderList's signature. When the caller leaves
        // out filtermode, searchMode, keywords or purchaseIntentions, they arrive already filled
        // in from the Presenter interface defaults.
        mModel?.requestTenderList(
            numPerPage, currentPage,
            timeType, areas, infoType,
            lastInfoCount, filtermode, searchMode,
            keywords, purchaseIntentions
        )?.doResponse(mModel, mView, false, callBack = {
            mView?.responseTenderList(it.data)
        })
    }

    override fun requestProjectList(
        currentPage: Int, numPerPage: Int, areas: String,
        progressPhase: String, xmTypes: String, timeType: Int,
        lastInfoCount: Int, filtermode: Int, searchMode: Int, keywords: String?
    ) {
        // filtermode is always passed explicitly, so the Model's default of 1 never applies on
        // this path. If the caller leaves filtermode out, it reaches the Model as the Presenter
        // default of 0.
        mModel?.requestProjectList(
            currentPage, numPerPage, areas,
            progressPhase, xmTypes, timeType,
            lastInfoCount, filtermode, searchMode, keywords
        )?.doResponse(mModel, mView, false, callBack = {
            mView?.responseProjectList(it.data)
        })
    }

    override fun requestCollectData(contentId: String) {
        mModel?.requestCollectData(
            contentId
        )?.doResponse(mModel, mView, false, callBack = {
            mView?.responseCollectData(it.data)
        })
    }

    override fun requestDeleteCollectData(contentId: String) {
        mModel?.requestDeleteCollectData(
            contentId
        )?.doResponse(mModel, mView, false, callBack = {
            mView?.responseDeleteCollectData(it.data)
        })
    }

    override fun requestTenderSearch(body: RequestBody) {
        // Only this callback checks data for null before notifying the View, so a response with no
        // data produces no responseTenderSearch call.
        mModel?.requestTenderSearch(
            body
        )?.doResponse(mModel, mView, false, callBack = {
            it.data?.let { it1 -> mView?.responseTenderSearch(it1) }
        })
    }

    override fun requestTenderFreeList(
        numPerPage: Int,
        currentPage: Int,
        areas: String,
        infoType: String,
        lastInfoCount: Int
    ) {
        // Results go to responseTenderFreeSearch rather than to a callback named after this
        // request.
        mModel?.requestTenderFreeList(
            numPerPage, currentPage,
            areas, infoType,
            lastInfoCount
        )?.doResponse(mModel, mView, false, callBack = {
            mView?.responseTenderFreeSearch(it.data)
        })
    }

    override fun requestTenderCompanySearch(keywords: String, areaId: String) {
        // data is passed on even when it is null, which the View's nullable parameter allows.
        mModel?.requestTenderCompanySearch(
            keywords, areaId
        )?.doResponse(mModel, mView, false, callBack = {
            mView?.responseTenderCompanySearch(it.data)
        })
    }

}
