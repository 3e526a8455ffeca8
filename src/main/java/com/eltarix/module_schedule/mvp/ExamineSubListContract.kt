/*
 * Declares the contract for a list screen that loads entries, project and tender data, logs
 * subscription clicks and toggles collection of content. Each Model method returns an RxJava
 * Observable of an HttpResult, the Presenter mirrors it without a return value, and the View
 * receives the payload through a paired response method.
 */
package com.eltarix.module_schedule.mvp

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
 * 协议类
 */
interface ExamineSubListContract {
    interface Model : IModel {
        fun requestEamineList(requestBody: RequestBody): Observable<HttpResult<EamineProList>>
        fun requestProjectData(requestBody: RequestBody): Observable<HttpResult<ProjectBean>>
        fun requestTenderList(requestBody: RequestBody): Observable<HttpResult<ImplementaionBean>>
        fun requestSubscribeClick(subscribeSearchLogId: Int, cid: Int, tablePage: Int, tableIndex: Int): Observable<HttpResult<Int>>
        /**
         * Collect and delete-collect take the same contentId and both resolve to an Int, reported
         * to separate View callbacks so the caller can tell adding from removing.
         */
        fun requestCollectData(contentId: String): Observable<HttpResult<Int>>
        fun requestDeleteCollectData(contentId: String): Observable<HttpResult<Int>>
    }

    interface View : IView {
        fun responseEamineList(data: EamineProList)
        /**
         * Only responseProjectData accepts a nullable payload; the other callbacks take non-null
         * types.
         */
        fun responseProjectData(data: ProjectBean?)
        fun responseTenderList(data: ImplementaionBean)
        fun responseSubscribeClick(response: Int)
        fun responseDeleteCollectData(data: Int)
        fun responseCollectData(data: Int)
    }

    interface Presenter : IPresenter<View> {
        fun requestEamineList(requestBody: RequestBody)
        fun requestProjectData(requestBody: RequestBody)
        fun requestTenderList(requestBody: RequestBody)
        fun requestSubscribeClick(subscribeSearchLogId: Int, cid: Int, tablePage: Int, tableIndex: Int)
        fun requestCollectData(contentId: String)
        fun requestDeleteCollectData(contentId: String)
    }
}
