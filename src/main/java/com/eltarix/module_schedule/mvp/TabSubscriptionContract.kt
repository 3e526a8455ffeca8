/*
 * Declares the contract for loading subscription content pages and updating subscription settings,
 * with the Model returning RxJava Observables and the View getting each payload through a paired
 * callback.
 */
package com.eltarix.module_schedule.mvp

import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.SubScriptionBean
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

/**
 * 协议类
 */
interface TabSubscriptionContract {
    interface Model : IModel {
        /**
         * Unlike the other paged contract, this query has no defaults: page, pageCpunt and json
         * must all be given.
         */
        fun requestSubContentList(page: Int, pageCpunt: Int, json: String): Observable<HttpArrayResult<SubScriptionBean>>
        /**
         * All three arguments are strings; the Boolean result reaches responseUpSub.
         */
        fun requestUpSub(subAllId: String, subAllSort: String, subAllType: String): Observable<HttpResult<Boolean>>
    }

    interface View : IView {
        fun responseSubContentList(data: MutableList<SubScriptionBean>)
        fun responseUpSub(bol: Boolean)
    }

    interface Presenter : IPresenter<View> {
        fun requestSubContentList(page: Int, pageCpunt: Int, json: String)
        fun requestUpSub(subAllId: String, subAllSort: String, subAllType: String)
    }
}
