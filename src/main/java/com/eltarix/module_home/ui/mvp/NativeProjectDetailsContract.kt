/*
 * Declares the Model, View and Presenter contract for a richer project detail screen. It covers
 * files, progress and business lists, contacts, company info, previews, encryption, tracking and
 * phone binding. Model methods return RxJava Observables of HttpResult or HttpArrayResult. View
 * callbacks receive unwrapped payloads, and array results arrive as Lists. Presenter methods
 * return Unit and mostly mirror Model names and parameters.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.BindPhone
import com.eltarix.common_base.bean.BusinessData
import com.eltarix.common_base.bean.CompanyInforDetail
import com.eltarix.common_base.bean.DeriveMsg
import com.eltarix.common_base.bean.DetailsMessageItem
import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.MoreLinkman
import com.eltarix.common_base.bean.PreviewUrl
import com.eltarix.common_base.bean.ProgressItem
import com.eltarix.common_base.bean.ZBFileItem
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Overlaps NativeProjectContract for sharing, export, collection, read stage and phone binding.
 * Its Model has no project-details fetch, and its requestMoreLinkman has a different signature.
 */
interface NativeProjectDetailsContract {
    /**
     * Most requests are keyed by a String contentId. Progress and business lists use an
     * Int contentId instead.
     */
    interface Model : IModel {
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

        //查询文件列表
        fun requestFileList(contentId: String): Observable<HttpArrayResult<ZBFileItem>>

        //查询进度列表
        fun requestProgressList(contentId: Int, traceTender: Int, infoTitle: String, type: Int, areaName: String, progId: Int, xmNumber: String?): Observable<HttpArrayResult<ProgressItem>>

        //查询业务列表状态
        fun requestBusinessList(contentId: Int, traceTender: Int, infoTitle: String, type: Int, areaName: String, progId: Int, xmNumber: String?): Observable<HttpArrayResult<ProgressItem>>

        //查询详情转换内容
        fun requestDetailsMessage(id: String, keyWord: String): Observable<HttpResult<DetailsMessageItem>>

        //查询获取联系人列表
        fun requestLinkmanList(requestBody: RequestBody): Observable<HttpResult<Any>>

        //查询更多联系人信息
        fun requestMoreLinkman(company: String, page: Int): Observable<HttpResult<MoreLinkman>>

        //查询企业信息详情
        fun requestEnterpriseDetails(company: String, id: String): Observable<HttpResult<BusinessData>>

        //查询企业信息基础
        fun requestCompanyInfor(company: String): Observable<HttpResult<CompanyInforDetail>>

        //查询相关内容
        fun requestRelated(contentId: String): Observable<HttpResult<Any>>

        //更新时间
        fun requestUtime(contentId: String): Observable<HttpResult<Any>>

        //预览地址
        fun requestPreviewAndDownloadUrl(requestBody: RequestBody): Observable<HttpResult<PreviewUrl>>
        /**
         * Both the input and the output are plain Strings, with the output carried in
         * HttpResult<String>.
         */
        fun requestEncrypt(id: String): Observable<HttpResult<String>>
        /**
         * Shares contentId and userid with requestIsTracking, which takes no type and answers with
         * an Int instead of a String.
         */
        fun requestTrackSave(contentId: String, userid: Int, type: Int): Observable<HttpResult<String>>

        //查询一条信息是不是已经追踪
        fun requestIsTracking(contentId: String, userid: Int): Observable<HttpResult<Int>>

        //阅读列表
        fun requestReadStage(id: String): Observable<HttpResult<Any>>
        /**
         * Same resource-keyed pair as in NativeProjectContract: bind yields BindPhone, while
         * unbind also takes vm and yields Any.
         */
        fun requestBindPhone(resource: String): Observable<HttpResult<BindPhone>>
        fun requestUnBindPhone(resource: String, vm: String): Observable<HttpResult<Any>>

        //导出默认邮箱
        fun requestGetEmail(): Observable<HttpResult<String>>
    }

    /**
     * Callbacks take non-null data except responseMoreLinkman, responseRelated and
     * responseReadStage, whose payload parameters are nullable.
     */
    interface View : IView {
        //添加浏览量
        fun responseShare(data: Any)

        //点击邮件后的接口
        fun responseDeriveMsg(data: DeriveMsg)

        //查询一条订单是否被收藏
        fun responseIsCollect(data: Int)

        //收藏一条订单
        fun responseCollectData(data: Int)

        //取消收藏一条订单
        fun responseDeleteCollectData(data: Int)

        //文件列表
        fun responseFIleList(data: List<ZBFileItem>)

        //进度列表
        fun responseProgressList(any: List<ProgressItem>)

        //查询业务列表状态
        fun responseBusinessList(data: List<ProgressItem>)

        //查询详情转换内容
        fun responseDetailsMessage(any: DetailsMessageItem)

        //查询获取联系人列表
        fun responseLinkmanList(data: Any)

        //查询更多联系人信息
        fun responseMoreLinkman(data: MoreLinkman?, code: Int)

        //查询企业信息详情
        fun responseEnterpriseDetails(data: BusinessData, company: String)

        //查询企业信息基础
        fun responseCompanyInfor(data: CompanyInforDetail)

        //查询相关内容
        fun responseRelated(data: Any?)

        //更新时间
        fun responseUtime(data: Any)

        //预览地址
        fun responsePreviewUrl(data: PreviewUrl)
        /**
         * Receives the output of requestEncrypt.
         */
        fun responseEncrypt(data: String)
        /**
         * Typed to match requestTrackSave's String result, while responseIsTrackIng takes an Int
         * like requestIsTracking's result.
         */
        fun responseIsTrackSave(data: String)
        fun responseIsTrackIng(data: Int)

        //阅读列表
        fun responseReadStage(data: Any?)
        fun responseBindPhone(data: BindPhone)
        fun responseUnBindPhone(data: Any)
    }

    /**
     * Every method returns Unit, so callers learn the outcome only through the View callbacks.
     */
    interface Presenter : IPresenter<View> {
        //添加浏览量
        fun responseShare()

        //点击邮件后的接口
        fun requestDeriveMsg(email: String, title: String, list: String, type: Int, fileType: Int)
        fun requestIsCollect(contentId: String)
        fun requestCollectData(contentId: String)
        fun requestDeleteCollectData(contentId: String)
        fun requestFileList(contentId: String)
        /**
         * Progress and business lists share one seven-argument signature, and xmNumber is the only
         * nullable argument. Both Model calls produce arrays of ProgressItem.
         */
        fun requestProgressList(contentId: Int, traceTender: Int, infoTitle: String, type: Int, areaName: String, progId: Int, xmNumber: String?)
        fun requestBusinessList(contentId: Int, traceTender: Int, infoTitle: String, type: Int, areaName: String, progId: Int, xmNumber: String?)
        fun requestDetailsMessage(id: String, keyWord: String)
        /**
         * The caller must build the okhttp3 RequestBody itself, since this contract fixes no field
         * layout. The linkman result comes back untyped as Any.
         */
        fun requestLinkmanList(requestBody: RequestBody)
        /**
         * Takes only company and page, unlike NativeProjectContract's version, which adds an Int
         * id. The View receives a nullable MoreLinkman plus an Int code.
         */
        fun requestMoreLinkman(company: String, page: Int)
        /**
         * The View callback takes company back alongside BusinessData, so the caller's company
         * argument must be kept until the response arrives.
         */
        fun requestEnterpriseDetails(company: String, id: String)
        fun requestCompanyInfor(company: String)
        fun requestRelated(contentId: String)
        fun requestUtime(contentId: String)
        /**
         * Takes a prebuilt RequestBody. The matching View callback is named responsePreviewUrl and
         * receives a PreviewUrl.
         */
        fun requestPreviewAndDownloadUrl(requestBody: RequestBody)
        fun requestEncrypt(id: String)
        /**
         * Parameters match Model.requestTrackSave: a String contentId, an Int userid and an Int
         * type.
         */
        fun requestTrackSava(contentId: String, userid: Int, type: Int)

        //查询一条信息是不是已经追踪
        fun requestIsTracking(contentId: String, userid: Int)

        //阅读列表
        fun requestReadStage(id: String)
        /**
         * Bind and unbind share the resource string, and unbinding also needs vm.
         */
        fun requestBindPhone(resource: String)
        fun requestUnBindPhone(resource: String, vm: String)

        //导出当前详情（文件导出方法）
        fun requestPlurDerive(contentId: String)


    }
}
