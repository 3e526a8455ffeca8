/*
 * Declares the contract for information analysis: a permission check per company and source, and a
 * company ranking fetched as a list, each supplied by the Model as an Observable.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.CompanyRank
import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

/**
 * 信息分析
 *
 */
interface InformationAnalysisContract {
    /**
     * 视图对象
     */
    interface View : IView {
        fun responsePermissionCheck(any: Int)
        /**
         * type and labelType come back on both success and error, so the view can tell which
         * ranking request answered.
         */
        fun responseCompanyRank(data: List<CompanyRank>?, type: Int, labelType: Int)
        fun responseCompanyRankError(any: Int, type: Int, labelType: Int)
    }

    /**
     * 业务管理
     */
    interface Presenter : IPresenter<View> {
        fun requestPermissionCheck(companyName: String, source: Int)

        /**
         * year is nullable on both Presenter and Model.
         */
        fun requestCompanyRank( companyName: String, type: Int, labelType: Int, year: Int?)
    }

    /**
     * 逻辑对象
     */
    interface Model : IModel {
        fun requestPermissionCheck(companyName: String, source: Int): Observable<HttpResult<Int>>?

        fun requestCompanyRank(companyName: String, type: Int, labelType: Int, year: Int?): Observable<HttpArrayResult<CompanyRank>>?
    }
}
