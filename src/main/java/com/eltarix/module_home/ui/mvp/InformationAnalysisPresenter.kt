/*
 * Forwards company-rank and permission-check requests to an InformationAnalysisModel and hands
 * each reply to doResponse with true as its third argument; a null model sends nothing.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class InformationAnalysisPresenter :
    BasePresenter<InformationAnalysisContract.Model, InformationAnalysisContract.View>(),
    InformationAnalysisContract.Presenter {

    override fun createModel(): InformationAnalysisContract.Model {
        return InformationAnalysisModel()
    }

    /**
     * type and labelType are sent back to the view on both success and error, so the caller can
     * match a reply to its request. A failure whose result has no code reaches no view method.
     */
    override fun requestCompanyRank(companyName: String, type: Int, labelType: Int, year: Int?) {
        mModel?.requestCompanyRank(companyName, type, labelType, year)?.doResponse(
            mModel, mView,
            true,
            onSuccess = { mView?.responseCompanyRank(it.data, type, labelType) },
            onFail = {
                it.code?.let { it1 ->
                    mView?.responseCompanyRankError(
                        it1, type, labelType
                    )
                }
            },
        )
    }

    /**
     * Relies on data being present, because the non-null assertion throws if it is null.
     */
    override fun requestPermissionCheck(companyName: String, source: Int) {
        mModel?.requestPermissionCheck(companyName, source)?.doResponse(
            mModel, mView,
            true,
            onSuccess = { mView?.responsePermissionCheck(it.data!!) })
    }

}
