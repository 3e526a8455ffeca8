/*
 * Declares the contract for a project details screen. It covers loading the project, its file list
 * and a company's business data, requesting a DeriveMsg, reading an email string, and checking,
 * adding and removing a collect mark by content id, plus a share call. Each Model method returns
 * an RxJava Observable of HttpResult or HttpArrayResult. The Presenter method with the matching
 * name starts the request, and a View method receives the unwrapped data.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.BusinessData
import com.eltarix.common_base.bean.DeriveMsg
import com.eltarix.common_base.bean.EamineDate
import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.ZBFileItem
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface NativeEamineProjectDetailsContract {
    interface View : IView {

        fun responseProjectDetails(data: EamineDate)
        fun responseFIleList(data: List<ZBFileItem>)
        /**
         * Also receives the company name, so the view can tell which company the details belong
         * to.
         */
        fun responseEnterpriseDetails(data: BusinessData, company: String)
        fun responseDeriveMsg(data: DeriveMsg)
        fun responseGetEmail(data: String)
        fun responseIsCollect(data: Int)
        fun responseCollectData(data: Int)
        fun responseDeleteCollectData(data: Int)
        /**
         * Receives Any? while the model yields HttpResult<Any>, so the share payload may be null
         * and has no fixed type.
         */
        fun responseShare(data: Any?)
    }

    interface Model : IModel {
        fun requestProjectDetails(contentId: String): Observable<HttpResult<EamineDate>>
        fun requestFileList(contentId: String): Observable<HttpArrayResult<ZBFileItem>>
        fun requestCollectData(contentId: String): Observable<HttpResult<Int>>
        fun requestDeleteCollectData(contentId: String): Observable<HttpResult<Int>>
        fun requestEnterpriseDetails(
            company: String,
            id: String
        ): Observable<HttpResult<BusinessData>>

        /**
         * list is passed as a single String rather than a collection, and type and fileType are
         * plain Int codes.
         */
        fun requestDeriveMsg(
            email: String,
            title: String,
            list: String,
            type: Int,
            fileType: Int
        ): Observable<HttpResult<DeriveMsg>>

        fun requestGetEmail(): Observable<HttpResult<String>>
        fun requestIsCollect(contentId: String): Observable<HttpResult<Int>>
        fun responseShare(): Observable<HttpResult<Any>>
    }

    interface Presenter : IPresenter<View> {
        fun requestProjectDetails(contentId: String)
        fun requestFileList(contentId: String)
        fun requestCollectData(contentId: String)
        fun requestDeleteCollectData(contentId: String)
        fun requestEnterpriseDetails(company: String, id: String)
        fun requestDeriveMsg(email: String, title: String, list: String, type: Int, fileType: Int)
        fun requestGetEmail()
        fun responseShare()
        fun requestIsCollect(contentId: String)
    }
}
