/*
 * Backs project tracking with four calls on the shared RetrofitApi service: a paged track list, an
 * unpaged trace list, and a pair that collects or removes an item by its string content id. Each
 * returns the service's Observable unchanged. The collect and delete calls both reply with an Int
 * payload, and the trace list is wrapped in HttpArrayResult rather than HttpResult.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.ProjectTrack
import com.eltarix.common_base.bean.TrackItem
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class ProjectTrackingModel : BaseModel(), ProjectTrackingContract.Model {
    override fun requestProjectTrack(page: Int, pageCount: Int): Observable<HttpResult<ProjectTrack>> {
        return RetrofitApi.instance.service.ProjectTrack(page, pageCount)
    }

    override fun requestTrackList(): Observable<HttpArrayResult<TrackItem>> {
        return RetrofitApi.instance.service.requestTraceList()
    }

    override fun requestDeleteCollectData(contentId: String): Observable<HttpResult<Int>> {
        return RetrofitApi.instance.service.deleteCollectData(contentId)
    }

    override fun requestCollectData(contentId: String): Observable<HttpResult<Int>> {
        return RetrofitApi.instance.service.collectData(contentId)
    }
}
