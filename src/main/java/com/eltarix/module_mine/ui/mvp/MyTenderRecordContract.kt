/*
 * Defines the roles for the tender record screen: paged loading of records, and a per-id tender
 * request whose result reaches the view through deleteTenderMessage.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.MyTenderRecord
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface MyTenderRecordContract {

    interface Model : IModel {

        /**
         * The payload is untyped (Any), and the presenter hands it unchanged to
         * View.deleteTenderMessage.
         */
        fun requestTenderMessage(id: Int): Observable<HttpResult<Any>>

        /**
         * The presenter passes pageNo and pageSize through untouched.
         */
        fun requestTenderRecordData(pageNo: Int, pageSize: Int): Observable<HttpResult<MyTenderRecord>>

    }

    interface View : IView {

        fun deleteTenderMessage(data: Any)

        fun responseTenderRecordData(data: MyTenderRecord)

    }

    interface Presenter : IPresenter<View> {

        fun requestTenderMessage(id: Int)

        fun requestTenderRecordData(pageNo: Int, pageSize: Int)

    }
}
