/*
 * Supplies the LinkRecordContract model by returning Retrofit observables straight from the shared
 * RetrofitApi service, with no mapping or scheduling added here.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.LinkRecord
import com.eltarix.common_base.bean.SupplyNumber
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class LinkRecordModel : BaseModel(), LinkRecordContract.Model {
    /**
     * pageNo and pageSize go to the service unchanged, with no range check here.
     */
    override fun responseLinkRecord(
        pageNo: Int,
        pageSize: Int
    ): Observable<HttpResult<LinkRecord>> {
        return RetrofitApi.getInstance().service.requestLinkRecord(pageNo, pageSize)
    }

    override fun responseSupplyNumber(): Observable<HttpResult<SupplyNumber>> {
        return RetrofitApi.getInstance().service.requestSupplyNumber()
    }
}
