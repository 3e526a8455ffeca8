/*
 * Declares the contract for a paged location list filtered by type and city. It also covers adding
 * and removing a collected item by its content id.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.LocationMore
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

/**
 * 地区更多
 */
interface LocationContract {
    interface View : IView {

        fun responseLocationMore(data: LocationMore)

        /**
         * The collect and delete-collect results arrive as plain Int values taken from the model's
         * HttpResult<Int>.
         */
        fun responseCollectData(data: Int)
        fun responseDeleteCollectData(data: Int)
    }

    interface Model : IModel {

        /**
         * pageCount and page are separate Int arguments. The contract sets no order or range for
         * them and leaves both to the implementation.
         */
        fun requestLocationMore(
            type: Int,
            city: String, pageCount: Int, page: Int
        ): Observable<HttpResult<LocationMore>>
        fun requestCollectData(contentId: String): Observable<HttpResult<Int>>
        fun requestDeleteCollectData(contentId: String): Observable<HttpResult<Int>>
    }

    interface Presenter : IPresenter<View> {
        fun requestLocationMore(type: Int, city: String, pageCount: Int, page: Int)
        fun requestCollectData(contentId: String)
        fun requestDeleteCollectData(contentId: String)
    }
}
