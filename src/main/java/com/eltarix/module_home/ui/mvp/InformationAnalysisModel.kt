/*
 * Supplies the company ranking and permission-check requests as Observables by delegating straight
 * to the shared RetrofitApi service, with no caching or transformation.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.CompanyRank
import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class InformationAnalysisModel : BaseModel(), InformationAnalysisContract.Model {
    /**
     * The nullable year is forwarded unchanged, together with type and labelType, to
     * requestCompanyRanking.
     */
    override fun requestCompanyRank(companyName: String,type:Int,labelType:Int,year:Int?): Observable<HttpArrayResult<CompanyRank>> {
        return RetrofitApi.instance.service.requestCompanyRanking(companyName,type,labelType,year)
    }

    /**
     * Delegates to the service's requestCompanyCheck, whose result wraps an Int.
     */
    override fun requestPermissionCheck(companyName: String, source: Int): Observable<HttpResult<Int>> {
        return RetrofitApi.instance.service.requestCompanyCheck(companyName,source)
    }

}
