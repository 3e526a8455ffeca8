/*
 * Contract for paged history lists. The presenter takes page, pageCount and pageType and calls the
 * matching model method, which yields an Observable of HttpResult<BrowsingHistory>. The view then
 * receives the unwrapped BrowsingHistory. Both request paths share one view callback, so the view
 * cannot tell which call a result came from.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.BrowsingHistory
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface BrowsingHistoryContract {
    interface View : IView {
        fun responseBrowsingHistry(data: BrowsingHistory)
    }

    interface Presenter : IPresenter<View> {
        fun startBrowsingHistry(page: Int, pageCount: Int, pageType: Int)

        /**
         * Same result type and view callback as startBrowsingHistry, with qlmUserId passed through
         * as a fourth argument.
         */
        fun startDerivedRecord(page: Int, pageCount: Int, pageType: Int, qlmUserId: Int)
    }

    interface Model : IModel {
        fun startBrowsingHistry(page: Int, pageCount: Int, pageType: Int): Observable<HttpResult<BrowsingHistory>>

        fun startDerivedRecord(page: Int, pageCount: Int, pageType: Int, qlmUserId: Int): Observable<HttpResult<BrowsingHistory>>
    }
}
