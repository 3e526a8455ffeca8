/*
 * Wraps three service calls for competitor monitoring: a count, the full list, and a delete by id.
 * The list comes back as an HttpArrayResult rather than an HttpResult, so callers read it as an
 * array, and it takes no paging arguments; nothing is cached here.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.ComprtitorMonitoing
import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class CompetitorMonitoringModel : BaseModel(), CompetitorMonitoringContract.Model {
    override fun requestCompanyNum(): Observable<HttpResult<Int>> {
        return RetrofitApi.instance.service.requestCompanyNum()
    }

    override fun requestCompetitorList(): Observable<HttpArrayResult<ComprtitorMonitoing>> {
        return RetrofitApi.instance.service.enterpriseList()
    }

    override fun requestDeleteCompany(id: Int): Observable<HttpResult<Int>> {
        return RetrofitApi.instance.service.deleteCompany(id)
    }
}
