/*
 * Presenter that requests badge data from the model built by createModel and passes the response's
 * data to the view via doResponse.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class MinePagePresenter : BasePresenter<MinePageContract.Model, MinePageContract.View>(),
        MinePageContract.Presenter {
    override fun createModel(): MinePageContract.Model {
        return MinePageModel()
    }

    override fun requestBadge() {
        mModel?.requestBadge()?.doResponse(mModel, mView, false, {
            mView?.responseBadge(it.data)
        })
    }
}
