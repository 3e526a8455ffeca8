/*
 * Declares the supply-market contract. The Model fetches SupplyMarke data by keyword, page number
 * and page size as an Observable of HttpResult, and the View receives the unwrapped SupplyMarke.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.SupplyMarke
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface SupplyMarketContract {

    interface Model : IModel{
        fun responseSupplyMarkeData(keyWords: String, pageNo: Int, pageSize: Int): Observable<HttpResult<SupplyMarke>>
    }

    interface View : IView{
        fun responseSupplyMarkeData(data: SupplyMarke)
    }

    interface Presenter : IPresenter<View>{
        /**
         * Despite its name, this method issues the request. keyWords has a default only for
         * callers using the Presenter type, while the Model version requires it.
         */
        fun responseSupplyMarkeData(keyWords: String = "", pageNo: Int, pageSize: Int)
    }

}
