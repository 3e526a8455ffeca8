/*
 * Connects search and collection requests to a model. Each request method passes its arguments
 * unchanged to the model method of the same name and sends the result through doResponse. The
 * block given to doResponse hands the response's data to the view's matching response callback.
 * Model and view are reached through mModel and mView with safe calls, so a missing model sends
 * nothing and a missing view drops the result. Every call here passes isConsumedError = false.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

import okhttp3.RequestBody

class SearchNationalProjectPresenter : BasePresenter<SearchNationalProjectContract.Model, SearchNationalProjectContract.View>(), SearchNationalProjectContract.Presenter {

    /**
     * Returns a new SearchNationalProjectModel instance each time it is called.
     */
    override fun createModel(): SearchNationalProjectContract.Model = SearchNationalProjectModel()

    /**
     * Arguments start with currentPage and then numPerPage, the reverse of requestTenderList; both
     * are Int and are forwarded by position, so a swap at a call site compiles and goes unnoticed.
     */
    override fun requestEamineList(currentPage: Int, numPerPage: Int, timeType: Int, areas: String, progid: String, filtermode: Int, searchMode: Int, keywords: String?){
        mModel?.requestEamineList(currentPage, numPerPage, timeType, areas, progid, filtermode, searchMode, keywords)?.doResponse(mModel, view = mView, isConsumedError = false, block = {
            mView?.responseEamineList(it.data)
        })
    }

    //投标信息
    override fun requestTenderList(numPerPage: Int, currentPage: Int, timeType: Int, areas: String, infoType: String, lastInfoCount: Int, filtermode: Int, searchMode: Int, keywords: String?, purchaseIntentions: Int?){
        // keywords and purchaseIntentions may be null and are forwarded as they are; the view
        // receives it.data without a null check.
        mModel?.requestTenderList(numPerPage, currentPage, timeType, areas, infoType, lastInfoCount, filtermode, searchMode, keywords, purchaseIntentions)?.doResponse(mModel, view = mView, isConsumedError = false, block = {
            mView?.responseTenderList(it.data)
        })
    }

    override fun requestProjectList(currentPage: Int, numPerPage: Int, areas: String, progressPhase: String, xmTypes: String, timeType: Int, lastInfoCount: Int, filtermode: Int, searchMode: Int, keywords: String?) {
        mModel?.requestProjectList(currentPage, numPerPage, areas, progressPhase, xmTypes, timeType, lastInfoCount, filtermode, searchMode, keywords)?.doResponse(mModel, view = mView, isConsumedError = false, block = {
            mView?.responseProjectList(it.data)
        })
    }

    override fun requestHotList() {
        // it.data!! requires a non-null payload; a null one throws before responseHotList runs.
        mModel?.requestHotList()?.doResponse(mModel, view = mView, isConsumedError = false, block = {
            mView?.responseHotList(it.data!!)
        })
    }

    /**
     * Collecting and removing a collection take the same contentId but report to separate view
     * callbacks, so the view can tell the two results apart.
     */
    override fun requestCollectData(contentId: String) {
        mModel?.requestCollectData(contentId)?.doResponse(mModel, view = mView, isConsumedError = false, block = {
            mView?.responseCollectData(it.data)
        })
    }

    override fun requestDeleteCollectData(contentId: String) {
        mModel?.requestDeleteCollectData(contentId)?.doResponse(mModel, view = mView, isConsumedError = false, block = {
            mView?.responseDeleteCollectData(it.data)
        })
    }

    override fun requestTenderSearch(body: RequestBody) {
        // Unlike the other methods, the view is only called when the response carries data, so a
        // null payload produces no callback at all.
        mModel?.requestTenderSearch(body)?.doResponse(mModel, view = mView, isConsumedError = false, block = {
            if (it.data != null) mView?.responseTenderSearch(it.data)
        })
    }

    /**
     * Takes no time filter, filter mode, search mode or keywords, unlike requestTenderList, and
     * reports through responseTenderFreeSearch.
     */
    override fun requestTenderFreeList(numPerPage: Int, currentPage: Int, areas: String, infoType: String, lastInfoCount: Int) {
        mModel?.requestTenderFreeList(numPerPage, currentPage, areas, infoType, lastInfoCount)?.doResponse(mModel, view = mView, isConsumedError = false, block = {
            mView?.responseTenderFreeSearch(it.data)
        })
    }

    override fun requestTenderCompanySearch(keywords: String) {
        mModel?.requestTenderCompanySearch(keywords)?.doResponse(mModel, view = mView, isConsumedError = false, block = {
            mView?.responseTenderCompanySearch(it.data)
        })
    }
}
