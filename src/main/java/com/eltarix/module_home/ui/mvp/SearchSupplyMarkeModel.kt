/*
 * Forwards purchasing lookups to the RetrofitApi service and returns each Observable unchanged.
 * Two methods take the same purchasingId, one for details and one for contact info. The third
 * takes no input and returns SupplyNumber. No state is shared, so the calls can be made in any
 * order.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.PurchasingContactInfo
import com.eltarix.common_base.bean.PurchasingDetails
import com.eltarix.common_base.bean.SupplyNumber
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class SearchSupplyMarkeModel : BaseModel(), SearchSupplyMarkeContract.Model {

    override fun requestPurchasingDetails(purchasingId: String): Observable<HttpResult<PurchasingDetails>> {
        return RetrofitApi.getInstance().service.requestPurchasingDetails(purchasingId)
    }

    override fun requestSupplyNumber(): Observable<HttpResult<SupplyNumber>> {
        return RetrofitApi.getInstance().service.requestSupplyNumber()
    }

    /**
     * purchasingId is the same key used by requestPurchasingDetails, here fetching
     * PurchasingContactInfo instead.
     */
    override fun requestPurchasingContactInfo(purchasingId: String): Observable<HttpResult<PurchasingContactInfo>> {
        return RetrofitApi.getInstance().service.requestPurchasingContactInfo(purchasingId)
    }
}
