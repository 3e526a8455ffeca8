/*
 * Declares the Model, View and Presenter contract for a project detail screen. Each Model method
 * returns an RxJava Observable of an HttpResult or HttpArrayResult. Its Presenter twin has the
 * same name and parameters and returns nothing. A View callback receives only the unwrapped data.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.BindPhone
import com.eltarix.common_base.bean.DeriveMsg
import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.ProjectDetailDate
import com.eltarix.common_base.bean.ProjectDetailsData
import com.eltarix.common_base.bean.ProjectDetailsPhoneNunber
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView
import io.reactivex.Observable

interface NativeProjectContract {
    interface Model : IModel {
        //查询单个公告的详情
        fun requestProjectDetails(contentId: String): Observable<HttpResult<ProjectDetailsData>>
        //添加浏览量
        fun responseShare(): Observable<HttpResult<Any>>
        //点击邮件后的接口
        fun requestDeriveMsg(email: String, title: String, list: String, type: Int, fileType: Int): Observable<HttpResult<DeriveMsg>>
        //查询一条订单是否被收藏
        fun requestIsCollect(contentId: String): Observable<HttpResult<Int>>
        //收藏一条订单
        fun requestCollectData(contentId: String): Observable<HttpResult<Int>>
        //取消收藏一条订单
        fun requestDeleteCollectData(contentId: String): Observable<HttpResult<Int>>
        /**
         * Unlike requestMoreLinkman in NativeProjectDetailsContract, this one takes an Int id
         * along with company and page, and it yields a ProjectDetailDate.
         */
        fun requestMoreLinkman(company: String, id: Int, page: Int): Observable<HttpResult<ProjectDetailDate>>
        //多个公司联系方式数量
        fun requestMorecontactCount(companyNames:String):Observable<HttpArrayResult<ProjectDetailsPhoneNunber>>
        //阅读列表
        fun requestReadStage(id: String): Observable<HttpResult<Any>>
        /**
         * Bind returns a typed BindPhone, while unbind takes the same resource string plus vm and
         * returns an untyped Any payload.
         */
        fun requestBindPhone(resource: String): Observable<HttpResult<BindPhone>>
        fun requestUnBindPhone(resource: String, vm: String): Observable<HttpResult<Any>>

    }

    interface View : IView {
        //查询单个公告的详情
        fun responseProjectDetails(data: ProjectDetailsData)
        //添加浏览量
        fun responseShare(data: Any)
        //点击邮件后的接口
        fun responseDeriveMsg(data: DeriveMsg)
        //查询一条订单是否被收藏
        fun responseIsCollect(data: Int)
        //收藏一条订单
        fun responseCollectData(data:Int)
        //取消收藏一条订单
        fun responseDeleteCollectData(data:Int)
        /**
         * data is nullable and comes with an Int code, so implementations must handle a null
         * result instead of assuming the details arrived.
         */
        fun responseMoreLinkman(data: ProjectDetailDate?, code: Int)
        //多个公司联系方式数量
        fun responseMorecontactCount( data: List<ProjectDetailsPhoneNunber>?)
        /**
         * Together with responseMoreLinkman and responseMorecontactCount, this is one of only
         * three callbacks in this View that accept null.
         */
        fun responseReadStage(data: Any?)
        /**
         * Receives the result of requestBindPhone.
         */
        fun responseBindPhone(data: BindPhone)
        fun responseUnBindPhone(data: Any)
    }

    /**
     * All Presenter methods return Unit, so a caller sees an outcome only when a View callback is
     * invoked.
     */
    interface Presenter : IPresenter<View> {
        //查询单个公告的详情
        fun requestProjectDetails(contentId: String)
        //添加浏览量
        fun responseShare()
        //点击邮件后的接口
        fun requestDeriveMsg(email: String, title: String, list: String, type: Int, fileType: Int)
        /**
         * The collection query and both toggles key on the same String contentId, and each Model
         * counterpart returns an Int result.
         */
        fun requestIsCollect(contentId: String)
        fun requestCollectData(contentId: String)
        fun requestDeleteCollectData(contentId:String)
        /**
         * Parameters mirror Model.requestMoreLinkman exactly: company, then an Int id, then page.
         */
        fun requestMoreLinkman(company: String, id: Int, page: Int)
        //多个公司联系方式数量
        fun requestMorecontactCount(companyNames:String)
        //阅读列表
        fun requestReadStage(id: String)
        fun requestBindPhone(resource: String)
        fun requestUnBindPhone(resource: String, vm: String)



    }
}
