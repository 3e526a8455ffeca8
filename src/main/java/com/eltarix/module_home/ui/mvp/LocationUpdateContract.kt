/*
 * Declares a contract for fetching an AreaBean list through the model. The view's responseLocation
 * takes no arguments, so the view learns only that the fetch finished.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.AreaBean
import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface LocationUpdateContract {
    interface View : IView {

        fun responseLocation()


    }

    interface Model : IModel {
        fun requestLocation(): Observable<HttpArrayResult<AreaBean>>
    }

    interface Presenter : IPresenter<View> {

        fun requestLocation()
    }
}
