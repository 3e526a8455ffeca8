/*
 * Loads a page of collected projects. It passes page, page size, page type and the queried user
 * id, in that order, to myCollectList on the shared RetrofitApi service and returns its
 * Observable.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.CollectProject
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class ProjectCollectModel : BaseModel(), ProjectCollectContract.Model {
    override fun requestProjectCollect(page: Int, pageCount: Int, pageType: Int, queryUserId: Int): Observable<HttpResult<CollectProject>> {
        return RetrofitApi.instance.service.myCollectList(page, pageCount, pageType, queryUserId)
    }
}
