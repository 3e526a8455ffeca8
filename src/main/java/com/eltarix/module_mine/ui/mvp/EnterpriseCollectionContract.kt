/*
 * Contract for a paged collection list: page and rows select the slice, and dataType defaults to 2
 * on both the model and the presenter. The result is unwrapped to an EnterpriseCollect for the
 * view.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.EnterpriseCollect
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

//收录
class EnterpriseCollectionContract {
    interface Model : IModel {
        /**
         * Callers that omit dataType send 2.
         */
        fun requestEnterPriseCollect(page: Int, rows: Int, dataType: Int = 2): Observable<HttpResult<EnterpriseCollect>>
    }

    interface Presenter : IPresenter<View> {
        fun requestEnterPriseCollect(page: Int, rows: Int, dataType: Int = 2)
    }

    interface View : IView {
        fun responseEnterpriseCollect(data: EnterpriseCollect)
    }
}
