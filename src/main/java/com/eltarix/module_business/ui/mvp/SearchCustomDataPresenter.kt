/*
 * Presenter that forwards each request to the model built in createModel, runs the returned
 * Observable through doResponse with the model and view, and passes result.data to the matching
 * View callback. Because mModel and mView are nullable and reached by safe calls, a missing model
 * skips the request and a missing view skips the callback.
 */
package com.eltarix.module_business.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

import okhttp3.RequestBody

class SearchCustomDataPresenter : BasePresenter<SearchCustomDataContract.Model, SearchCustomDataContract.View>()
    , SearchCustomDataContract.Presenter {


    /**
     * BasePresenter uses this to obtain the model that mModel refers to.
     */
    override fun createModel(): SearchCustomDataContract.Model {
        return SearchCustomDataModel()
    }

    /**
     * The content id goes to the model unchanged; on success the Int in result.data reaches
     * responseTenderCollect.
     */
    override fun resquestTenderCollect(contentId: String) {
        mModel?.resquestTenderCollect(contentId)?.doResponse(mModel,
                mView,
                false,
                { result ->
                    mView?.responseTenderCollect(result.data)
                })
    }

    /**
     * The caller builds the request body; on success the ImplementaionBean in result.data reaches
     * responseTenderList.
     */
    override fun resquestTenderList(requestBody: RequestBody) {
        mModel?.resquestTenderList(requestBody)?.doResponse(mModel,
                mView,
                false,
                { result ->
                    mView?.responseTenderList(result.data)
                })
    }
}
