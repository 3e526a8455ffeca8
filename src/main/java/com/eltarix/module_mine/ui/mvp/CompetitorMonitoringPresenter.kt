/*
 * Presenter whose three methods each forward to the model and then pass the result's data to the
 * matching view callback via doResponse; createModel supplies the CompetitorMonitoringModel.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class CompetitorMonitoringPresenter : BasePresenter<CompetitorMonitoringContract.Model, CompetitorMonitoringContract.View>(),
        CompetitorMonitoringContract.Presenter {
    override fun requestDeleteCompany(id: Int) {
        mModel?.requestDeleteCompany(id)?.doResponse(mModel, mView, false, {
            mView?.responseDeleteCompany(it.data)
        })
    }

    override fun requestCompanyNum() {
        mModel?.requestCompanyNum()?.doResponse(mModel, mView, false, {
            mView?.responseCompanyNum(it.data)
        })
    }

    override fun requestCompetitorList() {
        mModel?.requestCompetitorList()?.doResponse(mModel, mView, false, {
            // The !! turns a null list in the response into a NullPointerException instead of
            // passing null to the view's non-null parameter.
            mView?.responseCompetitorList(it.data!!)
        })
    }

    override fun createModel(): CompetitorMonitoringContract.Model {
        return CompetitorMonitoringModel()
    }
}
