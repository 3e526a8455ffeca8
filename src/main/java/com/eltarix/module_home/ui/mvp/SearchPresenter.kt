/*
 * Fetches the hot list: the model's result goes through doResponse, and its data, asserted
 * non-null, reaches the view's responseHotList.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class SearchPresenter : BasePresenter<SearchContract.Model, SearchContract.View>(), SearchContract.Presenter {
    override fun createModel(): SearchContract.Model? {
        return SearchModel()
    }

    override fun requestHotList() {
        mModel?.requestHotList()?.doResponse(mModel, view = mView, isConsumedError = false, block = {
            mView?.responseHotList(it.data!!)
        })
    }
}
