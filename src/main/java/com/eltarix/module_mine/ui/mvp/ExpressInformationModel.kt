/*
 * Looks up ExpressInformation for one number through the shared Retrofit service and returns the
 * Observable unsubscribed, adding nothing and keeping no state.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.ExpressInformation
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class ExpressInformationModel : BaseModel(), ExpressInformationContract.Model {
    override fun requestExpressInformation(number: String): Observable<HttpResult<ExpressInformation>> {
        return RetrofitApi.instance.service.ExpressInformation(number)
    }
}
