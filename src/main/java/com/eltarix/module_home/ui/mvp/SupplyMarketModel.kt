/*
 * Gives the supply market presenter a single Observable for one page of entries matching keyWords.
 * The request is made when that Observable is subscribed, and pageNo and pageSize reach the
 * service in the same order.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.SupplyMarke
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

/**
 * Model for the supply market list; passes the paging request straight through to the service.
 */
class SupplyMarketModel : BaseModel(), SupplyMarketContract.Model {
    override fun responseSupplyMarkeData(keyWords: String, pageNo: Int, pageSize: Int): Observable<HttpResult<SupplyMarke>> {
        return RetrofitApi.getInstance().service.requestSupplyMarke(keyWords, pageNo, pageSize)
    }
}
