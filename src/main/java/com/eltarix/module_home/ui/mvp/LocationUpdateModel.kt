/*
 * Supplies the area list as an HttpArrayResult of AreaBean by returning the service's
 * requestAreacus stream unchanged, and leaves subscribing and error handling to the caller.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.AreaBean
import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class LocationUpdateModel : BaseModel(), LocationUpdateContract.Model {
    override fun requestLocation(): Observable<HttpArrayResult<AreaBean>> {
        return RetrofitApi.getInstance().service.requestAreacus()
    }
}
