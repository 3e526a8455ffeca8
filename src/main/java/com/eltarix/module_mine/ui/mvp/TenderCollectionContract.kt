/*
 * Declares the MVP contract for loading one page of collected tender projects. The model returns
 * an observable HttpResult wrapping a CollectProject, the presenter takes the same paging
 * arguments, and the view receives the unwrapped CollectProject.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.CollectProject
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface TenderCollectionContract {
    interface Model : IModel {
        /**
         * pageType defaults to 3.
         */
        fun requestTenderCollect(
            page: Int,
            pageCount: Int,
            pageType: Int = 3,
            queryUserId: Int
        ): Observable<HttpResult<CollectProject>>
    }

    interface View : IView {
        fun responseTenderCollect(data: CollectProject)
    }

    interface Presenter : IPresenter<View> {
        /**
         * Because queryUserId comes after the defaulted pageType, a caller who wants the default 3
         * must pass queryUserId by name.
         */
        fun requestTenderCollect(page: Int, pageCount: Int, pageType: Int = 3, queryUserId: Int)
    }
}
