/*
 * Contract for a list of monitored companies, with a count and a delete action. Each presenter
 * method maps to one model method returning an Observable and to one view callback. The list
 * arrives as an HttpArrayResult, while the count and delete results arrive as HttpResult<Int>.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.bean.ComprtitorMonitoing
import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

class CompetitorMonitoringContract {
    interface Model : IModel {
        fun requestCompanyNum(): Observable<HttpResult<Int>>
        fun requestCompetitorList(): Observable<HttpArrayResult<ComprtitorMonitoing>>
        /**
         * Takes the id to remove and, like the count request, yields an Int that the presenter
         * passes to the view.
         */
        fun requestDeleteCompany(id: Int): Observable<HttpResult<Int>>
    }

    interface Presenter : IPresenter<View> {
        fun requestCompanyNum()
        fun requestCompetitorList()
        fun requestDeleteCompany(id: Int)
    }

    interface View : IView {
        fun responseCompanyNum(data: Int)
        /**
         * Declared non-null, so the presenter must supply a list.
         */
        fun responseCompetitorList(data: List<ComprtitorMonitoing>)
        fun responseDeleteCompany(data: Int)
    }
}
