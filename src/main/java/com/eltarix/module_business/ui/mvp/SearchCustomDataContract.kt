/*
 * Groups the View, Model and Presenter roles for two requests: a collect call keyed by a content
 * id that yields an Int, and a tender list call sent as a RequestBody that yields an
 * ImplementaionBean. The Model returns Observables of HttpResult, and the Presenter hands each
 * result's data to the matching View callback.
 */
package com.eltarix.module_business.ui.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.ImplementaionBean
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

import okhttp3.RequestBody

interface SearchCustomDataContract {


    interface View : IView{
        fun responseTenderCollect(data: Int)

        fun responseTenderList(data: ImplementaionBean)
    }

    interface Model : IModel{

        fun resquestTenderCollect(contentId: String): Observable<HttpResult<Int>>

        fun resquestTenderList(requestBody: RequestBody): Observable<HttpResult<ImplementaionBean>>
    }


    interface Presenter : IPresenter<SearchCustomDataContract.View>{

        fun resquestTenderCollect(contentId: String)

        fun resquestTenderList(requestBody: RequestBody)
    }
}
