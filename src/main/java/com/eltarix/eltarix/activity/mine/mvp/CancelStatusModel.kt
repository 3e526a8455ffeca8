/*
 * Serves as the model for the cancel-status contract by returning the shared Retrofit service's
 * cancelStatus Observable unsubscribed, so the caller starts the request.
 */
package com.eltarix.eltarix.activity.mine.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class CancelStatusModel : BaseModel(), CancelStatusContract.Model {
    override fun requestCancelStatus(): Observable<HttpResult<Number>> {
        return RetrofitApi.getInstance().service.cancelStatus()
    }
}
