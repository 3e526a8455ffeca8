/*
 * Defines the roles for a screen with two paged lists, project follows and linkmen; each presenter
 * method has one model call and one view callback.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.ProjectFollow
import com.eltarix.common_base.bean.ProjectLinkman
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface ProjectAdminsContract {

    interface Model : IModel {

        /**
         * The presenter passes page and pageCount straight through to this call.
         */
        fun startRequestProjectAdmins(page: Int, pageCount: Int): Observable<HttpResult<ProjectFollow>>

        fun startRequestLinkman(page: Int, pageCount: Int): Observable<HttpResult<ProjectLinkman>>

    }

    interface View : IView {

        /**
         * Unlike responseProLinkman, this callback accepts null data.
         */
        fun responseProjectFollow(data: ProjectFollow?)

        fun responseProLinkman(data: ProjectLinkman)

    }

    interface Presenter : IPresenter<View> {

        fun startRequestProjectAdmins(page: Int, pageCount: Int)

        fun startRequestLinkman(page: Int, pageCount: Int)
    }
}
