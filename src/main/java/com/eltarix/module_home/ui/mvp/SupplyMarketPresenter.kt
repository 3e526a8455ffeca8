/*
 * Implements the supply-market presenter. It passes the keyword and paging arguments unchanged to
 * a SupplyMarketModel and sends the HttpResult data to the View through doResponse.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class SupplyMarketPresenter : BasePresenter<SupplyMarketContract.Model,SupplyMarketContract.View>(),SupplyMarketContract.Presenter {
    /**
     * Returns a new SupplyMarketModel, the only concrete model this presenter names.
     */
    override fun createModel(): SupplyMarketContract.Model {
        return  SupplyMarketModel()
    }

    override fun responseSupplyMarkeData(keyWords: String, pageNo: Int, pageSize: Int) {
        // Nothing is requested when mModel is null, and the callback does nothing when mView is
        // null.
        mModel?.responseSupplyMarkeData(
                keyWords, pageNo, pageSize
        )?.doResponse(mModel, mView, false, callBack = {
            mView?.responseSupplyMarkeData(it.data)
        })
    }

}
