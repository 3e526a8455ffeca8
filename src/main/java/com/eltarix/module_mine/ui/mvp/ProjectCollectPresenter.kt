/*
 * Forwards all four collect query arguments to the model and hands the resulting CollectProject to
 * the view.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class ProjectCollectPresenter : BasePresenter<ProjectCollectContract.Model, ProjectCollectContract.View>(), ProjectCollectContract.Presenter {

    /**
     * The override cannot redeclare defaults; calls through the interface still get pageType = 3
     * when it is omitted.
     */
    override fun requestProjectCollect(page: Int, pageCount: Int, pageType: Int, queryUserId: Int) {
        mModel?.requestProjectCollect(page, pageCount, pageType, queryUserId)?.doResponse(mModel, mView, false) {
            mView?.responseProjectCollect(it.data)
        }
    }

    override fun createModel(): ProjectCollectContract.Model = ProjectCollectModel()

}
