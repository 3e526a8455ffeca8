/*
 * Declares the contract for one screen's requests: the Presenter issues each call, the Model
 * returns it as an RxJava Observable of an HttpResult, and the View gets the payload through a
 * paired response method.
 */
package com.eltarix.module_schedule.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.UserDefaultRegionDto
import com.eltarix.common_base.bean.searchProNumber
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

import okhttp3.RequestBody

/**
 * 协议类
 */
interface AddExamineContract {
    interface Model : IModel {
        fun requestProNumber(requestBody: RequestBody): Observable<HttpResult<searchProNumber>>
        fun requestAddExamine(requestBody: RequestBody): Observable<HttpResult<Any>>
        fun requestDeleteExamineSub(id: String): Observable<HttpResult<Any>>
        fun requestDefultArea(): Observable<HttpResult<UserDefaultRegionDto>>
    }

    interface View : IView {
        fun responseEamineList(data: searchProNumber)
        /**
         * responseAddExamine and responseDeleteSubMsg take Any? because their Model calls declare
         * HttpResult<Any>, so no typed payload reaches the View.
         */
        fun responseAddExamine(data: Any?)
        fun responseDeleteSubMsg(data: Any?)
        fun responseDefultArea(data: UserDefaultRegionDto)
    }

    interface Presenter : IPresenter<View> {
        fun requestProNumber(requestBody: RequestBody)
        fun requestAddExamine(requestBody: RequestBody)
        fun requestDeleteExamineSub(id: String)
        fun requestDefultArea()
    }
}
