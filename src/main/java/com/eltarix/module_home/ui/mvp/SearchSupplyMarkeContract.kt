/*
 * Declares the contract between presenter, model and view for purchasing details, supply numbers
 * and purchasing contact info. Each presenter request has a model method of the same name that
 * returns an RxJava Observable of HttpResult wrapping a bean. It also has a view response method
 * that takes that bean unwrapped, so adding a request means adding all three.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.PurchasingContactInfo
import com.eltarix.common_base.bean.PurchasingDetails
import com.eltarix.common_base.bean.SupplyNumber
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface SearchSupplyMarkeContract {
    interface Presenter : IPresenter<View> {
        fun requestPurchasingDetails(purchasingId: String)
        fun requestSupplyNumber()
        fun requestPurchasingContactInfo(purchasingId: String)
    }

    interface Model : IModel {
        fun requestPurchasingDetails(purchasingId: String): Observable<HttpResult<PurchasingDetails>>
        fun requestSupplyNumber(): Observable<HttpResult<SupplyNumber>>
        fun requestPurchasingContactInfo(purchasingId: String): Observable<HttpResult<PurchasingContactInfo>>
    }

    interface View : IView {
        fun responsePurchasingDetails(data: PurchasingDetails)
        fun responseSupplyNumber(data: SupplyNumber)
        fun responsePurchasingContactInfo(data: PurchasingContactInfo)
    }
}
