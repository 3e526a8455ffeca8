/*
 * Declares the contract for paging subscribed tender messages and fetching the enterprise
 * permission record, with Model results as RxJava Observables and payloads delivered to paired
 * View callbacks.
 */
package com.eltarix.module_schedule.mvp

import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.ISEnterpriseMessage
import com.eltarix.common_base.bean.SubScriptionBean
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

/**
 * 协议类
 */
interface SubTenderMessageContract {
    interface Model : IModel {
        /**
         * The list comes in an HttpArrayResult; with the defaults a bare call asks for page 1 with
         * 15 items per page.
         */
        fun requestSubMessage(currentPage: Int = 1, pageSize: Int = 15, isShowLoading: Boolean = false): Observable<HttpArrayResult<SubScriptionBean>>
        fun requestSubPermissions(): Observable<HttpResult<ISEnterpriseMessage>>

    }

    interface View : IView {

        /**
         * Gets back the isShowLoading value of the request along with the list.
         */
        fun responseSubMessage(list: MutableList<SubScriptionBean>, isShowLoading: Boolean)
        fun responseSubPermissions(ispermissions: ISEnterpriseMessage)
    }

    interface Presenter : IPresenter<View> {
        fun requestSubMessage(currentPage: Int = 1, pageSize: Int = 15, isShowLoading: Boolean = false)
        fun requestSubPermissions()

    }
}
