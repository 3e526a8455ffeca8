/*
 * Loads a page of collected tenders: requestTenderCollect passes page, page size, page type and
 * the queried user id in that order and returns an Observable of HttpResult<CollectProject>.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.CollectProject
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class TenderCollectionModel : BaseModel(),TenderCollectionContract.Model{
    /**
     * Shares myCollectList with ProjectCollectModel.
     */
    override fun requestTenderCollect(page: Int, pageCount: Int, pageType: Int, queryUserId: Int): Observable<HttpResult<CollectProject>> {
        return RetrofitApi.instance.service.myCollectList(page,pageCount,pageType, queryUserId)
    }
}
