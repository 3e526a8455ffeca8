/*
 * Serves the add-examine screen's data calls, each one a single pass-through to the shared
 * RetrofitApi service. Every method returns the Observable as built and does not subscribe, so no
 * request is made until a caller subscribes. Results come back wrapped in HttpResult, typed per
 * endpoint.
 */
package com.eltarix.module_schedule.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.UserDefaultRegionDto
import com.eltarix.common_base.bean.searchProNumber
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * Keeps no state of its own, so one instance can serve any number of calls, and calls have no
 * required order.
 */
class AddExamineModel : BaseModel(),
    AddExamineContract.Model {


    /**
     * 请求项目
     */
    override fun requestProNumber(requestBody: RequestBody): Observable<HttpResult<searchProNumber>> =
        RetrofitApi.getInstance().getService().searchApprovalProNumber(requestBody)


    /**
     * 添加审核
     */
    override fun requestAddExamine(requestBody: RequestBody): Observable<HttpResult<Any>> =
        RetrofitApi.getInstance().getService().addOrUpExamine(requestBody)

    /**
     * 删除
     */
    override fun requestDeleteExamineSub(id: String): Observable<HttpResult<Any>> =
        RetrofitApi.getInstance().getService().DeleteExamineSub(id)

    /**
     * 获取地区
     */
    override fun requestDefultArea(): Observable<HttpResult<UserDefaultRegionDto>> =
        RetrofitApi.getInstance().getService().requestCheckArea()

}
