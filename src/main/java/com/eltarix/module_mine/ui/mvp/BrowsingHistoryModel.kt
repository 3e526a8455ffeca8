/*
 * Supplies the two history list requests as Observables from the shared Retrofit service. Both
 * page with the same three arguments and share the BrowsingHistory reply; the derived-record
 * request adds qlmUserId.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.BrowsingHistory
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class BrowsingHistoryModel : BaseModel(), BrowsingHistoryContract.Model {
    override fun startBrowsingHistry(page: Int, pageCount: Int, pageType: Int): Observable<HttpResult<BrowsingHistory>> {
        return RetrofitApi.instance.service.browsingHistory(page, pageCount, pageType)
    }

    override fun startDerivedRecord(page: Int, pageCount: Int, pageType: Int, qlmUserId: Int): Observable<HttpResult<BrowsingHistory>> {
        return RetrofitApi.instance.service.derivedRecord(page, pageCount, pageType, qlmUserId)
    }
}
