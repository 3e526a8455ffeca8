/*
 * Presenter that feeds both recommended entries and keyword search results into the single
 * View.responseRecommended callback through doResponse.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class SearchCompanyPresenter : BasePresenter<SearchCompanyContract.Model, SearchCompanyContract.View>(),
    SearchCompanyContract.Presenter {

    override fun createModel(): SearchCompanyContract.Model {
        return SearchCompanyModel()
    }

    override fun requestRecommended() {
        // The recommended list is requested with the doResponse flag true.
        mModel?.requestRecommended()?.doResponse(mModel, mView, true) { mView?.responseRecommended(it.data) }
    }

    override fun requestSearchCompany(keyWord: String, page: Int, pagesize: Int) {
        // The search uses the flag false and passes keyword, page and pagesize through unchanged.
        mModel?.requestSearchCompany(keyWord, page, pagesize)?.doResponse(mModel, mView, false) { mView?.responseRecommended(it.data) }
    }
}
