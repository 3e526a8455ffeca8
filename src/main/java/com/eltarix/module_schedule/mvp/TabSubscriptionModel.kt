/*
 * Loads a page of subscription content and uploads the user's subscription settings. Both go
 * straight through the shared RetrofitApi service. The list call forwards page, page size and a
 * JSON string in that order. The upload call sends three strings and returns a Boolean result.
 */
package com.eltarix.module_schedule.mvp

import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.SubScriptionBean
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

/**
 * Has no state, so callers that need paging must track page themselves and pass it in with each
 * call.
 */
class TabSubscriptionModel : BaseModel(),
    TabSubscriptionContract.Model {


    /**
     * 请求订阅数据
     */
    override fun requestSubContentList(
        page: Int,
        pageCpunt: Int,
        json: String
    ): Observable<HttpArrayResult<SubScriptionBean>> =
        RetrofitApi.getInstance().getService().TabSubscriptioneList(page, pageCpunt, json)


    /**
     * 上传订阅数据
     */
    override fun requestUpSub(
        subAllId: String,
        subAllSort: String,
        subAllType: String
    ): Observable<HttpResult<Boolean>> =
        RetrofitApi.getInstance().getService()
            .requestUpSubPermissions(subAllId, subAllSort, subAllType)


}
