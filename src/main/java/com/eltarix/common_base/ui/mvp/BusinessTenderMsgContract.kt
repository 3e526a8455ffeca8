/*
 * Declares the MVP contract for a paged business-message request: the presenter takes the query,
 * the model returns an Observable of HttpResult wrapping a CompanyBean, and the view receives the
 * CompanyBean.
 */
package com.eltarix.common_base.ui.mvp

import com.eltarix.common_base.bean.CompanyBean
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface BusinessTenderMsgContract {
    interface Model : IModel {
        /**
         * pagenum and pagesize are always given; selectType and type may be null.
         */
        fun requestBusinessMsg(
            company: String,
            pagenum: Int,
            pagesize: Int,
            selectType: String?,
            type: Int?
        ): Observable<HttpResult<CompanyBean>>
    }

    interface View : IView {
        fun responseBusinessMsg(data: CompanyBean)
    }

    interface Presenter : IPresenter<View> {
        fun requestBusinessMsg(
            company: String,
            pagenum: Int,
            pagesize: Int,
            selectType: String?,
            type: Int?
        )
    }
}
