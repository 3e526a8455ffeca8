/*
 * Declares the three MVP roles for loading a hot list: a Presenter bound to View asks for it, the
 * Model returns it as an Observable of HttpArrayResult, and the View receives the unwrapped list.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.HotList
import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

class SearchContract {
    interface View : IView {
        fun responseHotList(data: List<HotList>)
    }

    interface Model : IModel {
        fun requestHotList(): Observable<HttpArrayResult<HotList>>
    }

    interface Presenter : IPresenter<View> {
        fun requestHotList()
    }
}
