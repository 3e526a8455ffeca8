/*
 * Contract for a single badge fetch: the presenter takes no input, the model yields an Observable
 * of HttpResult<BadgeBean>, and the view receives the BadgeBean.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.BadgeBean
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface MinePageContract {
    interface Model : IModel {
        fun requestBadge(): Observable<HttpResult<BadgeBean>>
    }

    interface Presenter : IPresenter<View> {
        fun requestBadge()
    }

    interface View : IView {
        fun responseBadge(data: BadgeBean)
    }
}
