/*
 * Presenter that fetches one page of collection entries from the model and forwards the response
 * data to the view.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

//收录
class EnterpriseCollectionPresenter : BasePresenter<EnterpriseCollectionContract.Model, EnterpriseCollectionContract.View>(),
        EnterpriseCollectionContract.Presenter {
    /**
     * No default appears here because a Kotlin override inherits the interface's dataType = 2, so
     * a call without dataType still sends 2.
     */
    override fun requestEnterPriseCollect(page: Int, rows: Int, dataType: Int) {
        mModel?.requestEnterPriseCollect(page, rows, dataType)?.doResponse(mModel, mView, false, {
            mView?.responseEnterpriseCollect(it.data)
        })

    }

    override fun createModel(): EnterpriseCollectionContract.Model {
        return EnterpriseCollectionModel()
    }
}
