/*
 * Sends a RequestBody that the caller has already built to requestSupplyInset and returns its
 * stream unchanged. The body's content and media type are the caller's job.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

import okhttp3.RequestBody

class PurchasingModel : BaseModel(), PurchasingContract.Model {
    override fun responseInsert(requestBody: RequestBody): Observable<HttpResult<Any>> {
        return RetrofitApi.getInstance().service.requestSupplyInset(requestBody)
    }
}
