/*
 * Groups three empty interfaces that bind a model, presenter and view together; none adds members
 * beyond the base IModel, IPresenter and IView.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

class BiddingInformationContract {
    interface Model : IModel {
    }

    interface Presenter : IPresenter<View> {}

    interface View : IView {}
}
