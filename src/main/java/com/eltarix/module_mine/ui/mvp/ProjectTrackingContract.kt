/*
 * Defines the roles for project tracking: a paged project track list, a full track item list, and
 * adding or removing a collect entry by content id.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.ProjectTrack
import com.eltarix.common_base.bean.TrackItem
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface ProjectTrackingContract {

    interface Model : IModel {

        fun requestProjectTrack(page: Int, pageCount: Int): Observable<HttpResult<ProjectTrack>>

        /**
         * Uses HttpArrayResult, so the view receives a List<TrackItem> rather than a single bean.
         */
        fun requestTrackList(): Observable<HttpArrayResult<TrackItem>>

        /**
         * Collect and delete-collect both key on the content id string and return an Int payload
         * that the presenter passes on as is.
         */
        fun requestCollectData(contentId: String): Observable<HttpResult<Int>>
        fun requestDeleteCollectData(contentId: String): Observable<HttpResult<Int>>

    }

    interface View : IView {

        fun responseProjectTrack(data: ProjectTrack)

        fun responseTraceList(data: List<TrackItem>)

        fun responseCollectData(data: Int)
        fun responseDeleteCollectData(data: Int)

    }

    interface Presenter : IPresenter<View> {

        fun requestProjectTrack(page: Int, pageCount: Int)

        fun requestTrackList()

        fun requestCollectData(contentId: String)
        fun requestDeleteCollectData(contentId: String)
    }
}
