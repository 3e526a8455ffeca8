/*
 * Implements the area Model by handing each request straight to the RetrofitApi singleton's
 * service and returning its Observable as is. No scheduling, mapping or error handling happens
 * here, so subscribers pick threads and unwrap the result.
 */
package com.eltarix.module_area.mvp

import com.eltarix.common_base.bean.AppInTheZoneSlist
import com.eltarix.common_base.bean.AreaBean
import com.eltarix.common_base.bean.AreaHeaderMessage
import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class AreaModel : BaseModel(), AreaContract.Model {
    override fun requestMessageList(area: String?): Observable<HttpResult<AppInTheZoneSlist>> {
        // The area value, null included, is passed to the service unchanged.
        return RetrofitApi.getInstance().service.requestAreaRecommendList(area)
    }

    override fun requestKeysUpNumber(area: String?): Observable<HttpResult<AreaHeaderMessage>> {
        return RetrofitApi.getInstance().service.requestKeyWordsUpNumber(area)
    }

    override fun requestArea(): Observable<HttpArrayResult<AreaBean>> {
        return RetrofitApi.getInstance().service.requestAreacus()
    }


}
