/*
 * Pairs each of the four tracking requests with one view callback, all sent through doResponse
 * with the same false flag.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class ProjectTrackingPresenter : BasePresenter<ProjectTrackingContract.Model, ProjectTrackingContract.View>(),
    ProjectTrackingContract.Presenter {

    override fun requestProjectTrack(page: Int, pageCount: Int) {
        mModel?.requestProjectTrack(page, pageCount)
            ?.doResponse(mModel, mView, false) {
                mView?.responseProjectTrack(it.data)
            }
    }

    override fun requestTrackList() {
        mModel?.requestTrackList()
            ?.doResponse(mModel, mView, false) {
                // The list payload is asserted non-null with !!, so a null data field throws a
                // NullPointerException inside this callback instead of reaching the view.
                mView?.responseTraceList(it.data!!)
            }
    }

    override fun requestCollectData(contentId: String) {
        mModel?.requestCollectData(contentId)
            ?.doResponse(mModel, mView, false) {
                mView?.responseCollectData(it.data)
            }
    }

    override fun requestDeleteCollectData(contentId: String) {
        // Delete goes to responseDeleteCollectData, separate from responseCollectData, so the view
        // can tell the two Int results apart.
        mModel?.requestDeleteCollectData(contentId)
            ?.doResponse(mModel, mView, false) {
                mView?.responseDeleteCollectData(it.data)
            }
    }

    override fun createModel(): ProjectTrackingContract.Model = ProjectTrackingModel()
}
