/*
 * Each model method forwards its argument to the shared Retrofit service and returns the resulting
 * Observable unchanged, so subscribing and thread choice are left to the caller.
 */
package com.eltarix.module_business.ui.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.ImplementaionBean
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel
import io.reactivex.Observable
import okhttp3.RequestBody

class SearchCustomDataModel : BaseModel(), SearchCustomDataContract.Model {
    override fun resquestTenderCollect(contentId: String): Observable<HttpResult<Int>> {
        return RetrofitApi.instance.service.tenderCollect(contentId)
    }

    /**
     * The request body reaches the service as the caller built it.
     */
    override fun resquestTenderList(requestBody: RequestBody): Observable<HttpResult<ImplementaionBean>> {
        return RetrofitApi.instance.service.businessList(requestBody)
    }
}
