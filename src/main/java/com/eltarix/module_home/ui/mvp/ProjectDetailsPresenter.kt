/*
 * Presenter for the project details screen that turns each contract call into one model request.
 * The model from createModel yields an Observable, doResponse receives it with the flag false, and
 * its callback forwards it.data to the view method of the same topic. No state is kept beyond the
 * model and view held by BasePresenter.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class ProjectDetailsPresenter :
    BasePresenter<ProjectDetailsContract.Model, ProjectDetailsContract.View>(),
    ProjectDetailsContract.Presenter {
    /**
     * Every method here passes false to doResponse, while the OpenValueAdded and Purchasing
     * presenters pass true.
     */
    override fun requestIsCollect(contentId: String){
        mModel?.requestIsCollect(contentId)?.doResponse(mModel,mView,false){
            mView?.responseIsCollect(it.data)
        }
    }

    override fun requestCollectData(contentId: String) {
        mModel?.requestCollectData(contentId)?.doResponse(mModel, mView, false) {
            mView?.responseCollectData(it.data)
        }
    }

    override fun requestDeleteCollectData(contentId: String) {
        mModel?.requestDeleteCollectData(contentId)?.doResponse(mModel, mView, false) {
            mView?.responseDeleteCollectData(it.data)
        }
    }

    override fun requestUnBindPhone(resource: String,vm:String) {
        mModel?.requestUnBindPhone(resource,vm)?.doResponse(mModel, mView, false) {
            mView?.responseUnBindPhone(it.data)
        }
    }

    override fun requestBindPhone(resource: String) {
        mModel?.requestBindPhone(resource)?.doResponse(mModel, mView, false) {
            mView?.responseBindPhone(it.data)
        }
    }

    /**
     * Named as a response, this method issues the share request, and the result reaches
     * View.responseShare.
     */
    override fun responseShare() {
        mModel?.responseShare()?.doResponse(mModel, mView, false) {
            mView?.responseShare(it.data)
        }
    }

    override fun requestGetEmail() {
        mModel?.requestGetEmail()?.doResponse(mModel, mView, false) {
            mView?.responseGetEmail(it.data)
        }
    }

    /**
     * All five arguments go to the model unchanged and in the same order.
     */
    override fun requestDeriveMsg(email: String, title: String, list: String, type: Int, fileType: Int) {
        mModel?.requestDeriveMsg(email, title, list, type, fileType)?.doResponse(mModel, mView, false) {
            mView?.responseDeriveMsg(it.data)
        }
    }

    override fun createModel(): ProjectDetailsContract.Model {
        return ProjectDetailsModel()
    }


}
