/*
 * Requests one page of the user's collected enterprises, rows per page, filtered by dataType, as
 * an Observable from the shared service; the arguments pass through in the same order.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.EnterpriseCollect
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

//收录
class EnterpriseCollectionModel : BaseModel(), EnterpriseCollectionContract.Model {
    override fun requestEnterPriseCollect(page: Int, rows: Int, dataType: Int): Observable<HttpResult<EnterpriseCollect>> {
        return RetrofitApi.instance.service.CompanyCollect(page, rows, dataType)
    }
}
