/*
 * Model half of the tender-records contract. It turns the presenter's query into a call on the
 * shared Retrofit service and returns the Observable without subscribing, so threading and
 * subscription are left to the caller.
 */
package com.eltarix.common_base.ui.mvp

import com.eltarix.common_base.bean.CompanyBean
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

/**
 * Fetches a company's bidding / winning-bid records (招、中标信息) page by page. selectType is the
 * comma-separated info type filter and goes out empty when not given; type is the company type.
 */
class BusinessTenderMsgModel : BaseModel(), BusinessTenderMsgContract.Model {
    override fun requestBusinessMsg(
        company: String,
        pagenum: Int,
        pagesize: Int,
        selectType: String?,
        type: Int?
    ): Observable<HttpResult<CompanyBean>> {
        // A null selectType becomes an empty string, while type is passed through as is, null
        // included.
        return RetrofitApi.instance.service.enterprise_History(company, pagenum, pagesize, selectType ?: "", type)
    }
}
