/*
 * Exposes paged location lists and collect and uncollect actions as Observables, each method
 * delegating one-to-one to the shared RetrofitApi service instance.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.LocationMore
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class LocationModel : BaseModel(), LocationContract.Model {
    /**
     * Arguments go to the service in the order type, city, pageCount, page, and pageCount and page
     * are both Int, so swapping them would not fail to compile.
     */
    override fun requestLocationMore(type: Int, city: String, pageCount: Int, page: Int): Observable<HttpResult<LocationMore>> {
        return RetrofitApi.instance.service.requestLocationMore(type, city, pageCount, page)
    }

    /**
     * Uncollecting and collecting both key on the same contentId string and return an Int result.
     */
    override fun requestDeleteCollectData(contentId: String): Observable<HttpResult<Int>> {
        return RetrofitApi.instance.service.deleteCollectData(contentId)
    }

    override fun requestCollectData(contentId: String): Observable<HttpResult<Int>> {
        return RetrofitApi.instance.service.collectData(contentId)
    }

}
