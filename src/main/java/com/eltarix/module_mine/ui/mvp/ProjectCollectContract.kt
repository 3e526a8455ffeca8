/*
 * Defines the roles for loading a paged list of collected projects for a given user.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.CollectProject
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface ProjectCollectContract {

    interface Model : IModel {

        /**
         * pageType defaults to 3; because queryUserId follows it, a caller leaving pageType out
         * must pass queryUserId by name, e.g. requestProjectCollect(1, 20, queryUserId = 5).
         */
        fun requestProjectCollect(page: Int, pageCount: Int, pageType: Int = 3, queryUserId: Int): Observable<HttpResult<CollectProject>>

    }

    interface View : IView {

        fun responseProjectCollect(data: CollectProject)

    }

    interface Presenter : IPresenter<View> {

        fun requestProjectCollect(page: Int, pageCount: Int, pageType: Int = 3, queryUserId: Int)

    }
}
