/*
 * Declares the contract for a screen with two independent loads. One loads entrusted projects
 * paged by page, rows and type; the other loads VIP collected projects paged by page and
 * pageCount, with pageType 3 by default. Each model call has a matching view callback that
 * receives the unwrapped payload.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.ProjectEntrust
import com.eltarix.common_base.bean.VipCollect
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface VipProjectEntrustContract {
    interface Model : IModel {
        fun requestEntrust(page: Int, rows: Int, type: Int): Observable<HttpResult<ProjectEntrust>>
        fun requestVipCollect(page: Int, pageCount: Int, pageType: Int = 3): Observable<HttpResult<VipCollect>>
    }

    interface View : IView {
        fun responseEntrust(data: ProjectEntrust)
        fun responseProCollect(data: VipCollect)
    }

    interface Presenter : IPresenter<View> {
        fun requestVipCollect(page: Int, pageCount: Int, pageType: Int = 3)
        fun requestEntrust(page: Int, rows: Int, type: Int)
    }
}
