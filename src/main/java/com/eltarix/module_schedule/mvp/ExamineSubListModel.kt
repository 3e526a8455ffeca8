/*
 * Supplies the examine subscription list screen with its remote data. Each method forwards its
 * arguments unchanged to one RetrofitApi service endpoint and returns the Observable it gets back
 * without subscribing. Project, tender and examine lists take a RequestBody built by the caller.
 * Collect and uncollect take only a content id, and the click report takes four integers.
 */
package com.eltarix.module_schedule.mvp

import com.eltarix.common_base.bean.EamineProList
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.ImplementaionBean
import com.eltarix.common_base.bean.ProjectBean
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * The presenter calls every method here and subscribes to the result. Both collect endpoints
 * return HttpResult<Int>, keyed only by contentId, and calling them again repeats the request,
 * since no state is kept here.
 */
class ExamineSubListModel : BaseModel(),
    ExamineSubListContract.Model {


    /**
     * 请求项目
     */
    override fun requestProjectData(requestBody: RequestBody): Observable<HttpResult<ProjectBean>> =
        RetrofitApi.getInstance().getService().requestProjectSub(requestBody)


    /**
     * 请求实施
     */
    override fun requestTenderList(requestBody: RequestBody): Observable<HttpResult<ImplementaionBean>> =
        RetrofitApi.getInstance().getService().requestTenderSub(requestBody)


    /**
     * 取消收藏
     */
    override fun requestDeleteCollectData(contentId: String): Observable<HttpResult<Int>> =
        RetrofitApi.getInstance().getService().deleteCollectData(contentId)

    /**
     * 收藏
     */
    override fun requestCollectData(contentId: String): Observable<HttpResult<Int>> =
        RetrofitApi.getInstance().getService().collectData(contentId)


    /**
     * 审核
     */
    override fun requestEamineList(requestBody: RequestBody): Observable<HttpResult<EamineProList>> =
        RetrofitApi.getInstance().getService().requestExamineSub(requestBody)

    /**
     * 上报数据
     */
    override fun requestSubscribeClick(
        subscribeSearchLogId: Int,
        cid: Int,
        tablePage: Int,
        tableIndex: Int
    ): Observable<HttpResult<Int>> =
        RetrofitApi.getInstance().getService()
            .subscribeClickLog(subscribeSearchLogId,cid,tablePage,tableIndex)


}
