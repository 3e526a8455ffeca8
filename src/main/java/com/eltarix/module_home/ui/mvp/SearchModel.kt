/*
 * Returns the service's homeHotList stream as an HttpArrayResult of HotList, with no input and no
 * processing.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.HotList
import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class SearchModel : BaseModel(), SearchContract.Model {

    override fun requestHotList(): Observable<HttpArrayResult<HotList>> {
        return RetrofitApi.getInstance().service.homeHotList()
    }
}
