/*
 * Forwards the steps of a paid upgrade flow to the RetrofitApi service and returns each Observable
 * unchanged. The steps are reading the user's pay figures, placing an advance order with type and
 * source, and fetching WxPayMessage data for a type and deviceInfo. Any order between these calls
 * is set by the caller.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.UserPayNumber
import com.eltarix.common_base.bean.WxPayMessage
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class OpenValueAddedModel : BaseModel(), OpenValueAddedContract.Model {
    override fun requestUserPayNUmber(): Observable<HttpResult<UserPayNumber>> {
        return RetrofitApi.getInstance().service.requestWxPayMoney()
    }

    /**
     * type and source are Ints passed straight through, and the Any payload carries no typed
     * result.
     */
    override fun requestaddOrderInAdvance(
        type: Int, source: Int
    ): Observable<HttpResult<Any>> {
        return RetrofitApi.getInstance().service.requestaddOrderInAdvance(
            type, source
        )
    }

    override fun requestWxPayMessage(
        type: Int, deviceInfo: String
    ): Observable<HttpResult<WxPayMessage>> {
        return RetrofitApi.getInstance().service.requestWxPayMessage(
            type, deviceInfo
        )
    }


}
