/*
 * Presenter that only supplies its model: createModel returns a new BiddingInformationModel, and
 * the class issues no requests of its own.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter

class BiddingInformationPresenter : BasePresenter<BiddingInformationContract.Model,
        BiddingInformationContract.View>(), BiddingInformationContract.Presenter {
    override fun createModel(): BiddingInformationContract.Model {
        return BiddingInformationModel()
    }
}
