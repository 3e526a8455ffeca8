/*
 * Fetches the subscription message list and the current user's subscription permissions. Both
 * methods return the RetrofitApi service's Observable unsubscribed. The list call forwards the
 * page number and page size to the service and comes back as HttpArrayResult, while the permission
 * call takes no arguments.
 */
package com.eltarix.module_schedule.mvp

import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.ISEnterpriseMessage
import com.eltarix.common_base.bean.SubScriptionBean
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

/**
 * Holds no fields, so both methods can be called in any order and any number of times.
 */
class SubTenderMessageModel : BaseModel(),
    SubTenderMessageContract.Model {

    /**
     * 请求订阅数据
     */
    override fun requestSubMessage(
        currentPage: Int,
        pageSize: Int,
        isShowLoading: Boolean
    ): Observable<HttpArrayResult<SubScriptionBean>> =
        RetrofitApi.getInstance().getService().TabSubscriptioneList(currentPage, pageSize)
    /**
     * 获取订阅权限
     */
    override fun requestSubPermissions(): Observable<HttpResult<ISEnterpriseMessage>> =
        RetrofitApi.getInstance().getService().requestsubPermissions()


}
