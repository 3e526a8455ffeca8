/*
 * Issues both paged requests through the shared doResponse chain and passes each unwrapped payload
 * to its view callback.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class ProjectAdminsPresenter : BasePresenter<ProjectAdminsContract.Model, ProjectAdminsContract.View>(),
    ProjectAdminsContract.Presenter {

    override fun startRequestProjectAdmins(page: Int, pageCount: Int) {

        // Arguments are forwarded as given; no paging state is kept here, so the caller tracks
        // which page comes next.
        mModel?.startRequestProjectAdmins(page, pageCount)
            ?.doResponse(mModel,mView,false){
                mView?.responseProjectFollow(it.data)
            }
    }

    override fun startRequestLinkman(page: Int, pageCount: Int) {
        mModel?.startRequestLinkman(page, pageCount)
            ?.doResponse(mModel,mView,false){
                mView?.responseProLinkman(it.data)
            }
    }

    override fun createModel(): ProjectAdminsContract.Model = ProjectAdminsModel()
}
