/*
 * Connects the examine subscription list view to its model. Each request method asks the model for
 * an Observable, hands it to doResponse with the model, the view and false, and on success passes
 * the response's data to the matching view callback. No state is kept between calls, so requests
 * can be issued in any order.
 */
package com.eltarix.module_schedule.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

import okhttp3.RequestBody

class ExamineSubListPresenter : BasePresenter<ExamineSubListContract.Model, ExamineSubListContract.View>() ,
    ExamineSubListContract.Presenter {
    /**
     * Each call returns a new ExamineSubListModel; no instance is kept here.
     */
    override fun createModel(): ExamineSubListContract.Model {
        return ExamineSubListModel()
    }

    override fun requestProjectData(requestBody: RequestBody) {
        // When mModel is null, the safe calls skip both the request and doResponse, so the view
        // gets no callback. The same holds for every method below.
        mModel?.requestProjectData(requestBody)
            ?.doResponse(mModel, mView, false, {
                // Only it.data reaches the view, and the rest of the HttpResult is not used here.
                // If mView is null when the result arrives, the data is dropped.
                mView?.responseProjectData(it.data)
            })
    }

    override fun requestTenderList(requestBody: RequestBody) {
        mModel?.requestTenderList(requestBody)
            ?.doResponse(mModel, mView, false, {
                mView?.responseTenderList(it.data)
            })
    }

    override fun requestEamineList(requestBody: RequestBody) {
        mModel?.requestEamineList(requestBody)
            ?.doResponse(mModel, mView, false, {
                mView?.responseEamineList(it.data)
            })
    }

    override fun requestCollectData(contentId: String) {

        mModel?.requestCollectData(contentId)
            ?.doResponse(mModel, mView, false, {
                mView?.responseCollectData(it.data)
            })

    }

    override fun requestDeleteCollectData(contentId: String) {

        mModel?.requestDeleteCollectData(contentId)
            ?.doResponse(mModel, mView, false, {
                mView?.responseDeleteCollectData(it.data)
            })

    }

    override fun requestSubscribeClick(
        subscribeSearchLogId: Int,
        cid: Int,
        tablePage: Int,
        tableIndex: Int
    ) {
        // The four integers go to the model in the same order they are received, so callers must
        // keep that order.
        mModel?.requestSubscribeClick(subscribeSearchLogId,cid,tablePage,tableIndex)
            ?.doResponse(mModel, mView, false, {
                mView?.responseSubscribeClick(it.data)
            })
    }



}
