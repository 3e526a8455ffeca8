/*
 * Implements the enterprise-details contract's model by forwarding each request to the shared
 * Retrofit service and returning its Observable unchanged. Nothing here subscribes, picks
 * schedulers, maps results or handles errors, so callers own all of that. The service is fetched
 * from the RetrofitApi singleton on every call.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.BindPhone
import com.eltarix.common_base.bean.CompanyLinkList
import com.eltarix.common_base.bean.CompanyLinkmanNumber
import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class EnterpriseDetailsModel : BaseModel(), EnterpriseDetailsContract.Model {
    override fun requestBindPhone(resource: String): Observable<HttpResult<BindPhone>> {
        return RetrofitApi.getInstance().getService()
                .BindPhone(resource)
    }

    /**
     * Unbinding passes both resource and vm to the service, in that order.
     */
    override fun requestUnBindPhone(resource: String, vm: String): Observable<HttpResult<Any>> {
        return RetrofitApi.getInstance().getService()
                .UnBindPhone(resource,vm
                )
    }

    /**
     * Collecting and deleting both return an Int payload inside HttpResult.
     */
    override fun requestCollectEnter(company: String): Observable<HttpResult<Int>> {
        return RetrofitApi.getInstance().getService()
            .companyCollect(company)
    }

    override fun requestDeleteEnter(company: String): Observable<HttpResult<Int>> {
        return RetrofitApi.getInstance().getService()
            .companyDelete(company)
    }

    override fun requestEnterFlag(company: String): Observable<HttpResult<Boolean>> {
        return RetrofitApi.getInstance().getService()
            .companyFlag(company)
    }

    /**
     * Only this method returns HttpArrayResult rather than HttpResult.
     */
    override fun requestLinkmanNumber(companyName: String): Observable<HttpArrayResult<CompanyLinkmanNumber>> {
        return RetrofitApi.getInstance().getService()
                .requestContactsNumber(companyName)
    }

    /**
     * pageNo and pageSize go through unchecked, so paging bounds depend on the caller and the
     * server.
     */
    override fun requestLinkmanList(
        companyName: String,
        pageNo: Int,
        pageSize: Int
    ): Observable<HttpResult<CompanyLinkList>> {
        return RetrofitApi.getInstance().getService()
                .requestLinkmanList(companyName, pageNo, pageSize)
    }

    /**
     * Details arrive as a raw String payload that this model does not parse.
     */
    override fun requestEnterpriseDetails(company: String): Observable<HttpResult<String>> {
        return RetrofitApi.getInstance().getService()
                .EnterpriseCompany(company)
    }
}
