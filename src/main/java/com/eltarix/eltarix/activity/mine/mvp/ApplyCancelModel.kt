/*
 * Serves as the model for the cancel-application contract. It passes user id, apply status, phone
 * and reason code straight to the shared Retrofit service's applyCancel and returns its Observable
 * without subscribing.
 */
package com.eltarix.eltarix.activity.mine.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class ApplyCancelModel : BaseModel(), ApplyCancelContract.Model {
    override fun requestApplyCancel(
            userId: Int,
            applyStatus: Int,
            phone: String,
            applyReason: Int
    ): Observable<HttpResult<String>> {
        return RetrofitApi.getInstance().service.applyCancel(userId, applyStatus, phone, applyReason)
    }

}
