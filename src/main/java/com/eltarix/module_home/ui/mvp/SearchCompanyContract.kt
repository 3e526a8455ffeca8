/*
 * Contract for company search: the model offers a keyword search paged by page and pagesize, plus
 * a recommended list, and both yield an HttpArrayResult of SearchRecommended.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.SearchRecommended
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface SearchCompanyContract{

    interface Model : IModel {
        fun requestSearchCompany(keyWord: String,  page: Int, pagesize: Int):Observable<HttpArrayResult<SearchRecommended>>
        fun requestRecommended():Observable<HttpArrayResult<SearchRecommended>>
    }


    interface View : IView {
        /**
         * This is the only view callback, so search and recommended results both arrive here,
         * possibly as null.
         */
        fun responseRecommended(searchRecommended: List<SearchRecommended>?)
    }

    interface Presenter : IPresenter<View> {
        fun requestSearchCompany(keyWord: String,  page: Int, pagesize: Int)
        fun requestRecommended()
    }
}
