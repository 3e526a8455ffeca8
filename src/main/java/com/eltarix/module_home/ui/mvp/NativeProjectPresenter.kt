/*
 * Connects the native project view to its model. Each request method asks the model for an
 * Observable, hands it to the shared doResponse or doResponseAndCode helper along with the model,
 * the view and an isDirty flag, and passes the response's data to the matching view callback on
 * success. When mModel is null the method returns without starting a request or notifying the
 * view. When mView is null at success time, the result is dropped because of the safe calls.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse
import com.eltarix.common_base.util.doResponseAndCode

class NativeProjectPresenter : BasePresenter<NativeProjectContract.Model, NativeProjectContract.View>(), NativeProjectContract.Presenter {
    override fun createModel(): NativeProjectContract.Model {
        // A fresh NativeProjectModel is created each time this is called.
        return NativeProjectModel()
    }

    override fun requestProjectDetails(contentId: String) {
        // The elvis return makes a missing model a silent no-op, with no error shown to the view.
        val observable = mModel?.requestProjectDetails(contentId) ?: return
        // isDirty is true here, and also for collect, delete-collect, bind-phone and more-linkman
        // requests; the remaining requests pass false.
        observable.doResponse(mModel, mView, isDirty = true, success = {
            mView?.responseProjectDetails(it.data)
        })
    }

    override fun responseShare() {
        val observable = mModel?.responseShare() ?: return
        observable.doResponse(mModel, mView, isDirty = false, success = {
            mView?.responseShare(it.data)
        })
    }

    override fun requestIsCollect(contentId: String) {
        val observable = mModel?.requestIsCollect(contentId) ?: return
        observable.doResponse(mModel, mView, isDirty = false, success = {
            mView?.responseIsCollect(it.data)
        })
    }

    override fun requestCollectData(contentId: String) {
        val observable = mModel?.requestCollectData(contentId) ?: return
        observable.doResponse(mModel, mView, isDirty = true, success = {
            mView?.responseCollectData(it.data)
        })
    }

    override fun requestDeleteCollectData(contentId: String) {
        val observable = mModel?.requestDeleteCollectData(contentId) ?: return
        observable.doResponse(mModel, mView, isDirty = true, success = {
            mView?.responseDeleteCollectData(it.data)
        })
    }

    override fun requestUnBindPhone(resource: String, vm: String) {
        val observable = mModel?.requestUnBindPhone(resource, vm) ?: return
        observable.doResponse(mModel, mView, isDirty = false, success = {
            mView?.responseUnBindPhone(it.data)
        })
    }

    override fun requestBindPhone(resource: String) {
        val observable = mModel?.requestBindPhone(resource) ?: return
        observable.doResponse(mModel, mView, isDirty = true, success = {
            mView?.responseBindPhone(it.data)
        })
    }

    override fun requestDeriveMsg(email: String, title: String, list: String, type: Int, fileType: Int) {
        val observable = mModel?.requestDeriveMsg(email, title, list, type, fileType) ?: return
        observable.doResponse(mModel, mView, isDirty = false, success = {
            mView?.responseDeriveMsg(it.data)
        })
    }

    override fun requestMorecontactCount(companyNames: String) {
        // companyNames is a single String, so several names must already be joined by the caller.
        val observable = mModel?.requestMorecontactCount(companyNames) ?: return
        observable.doResponse(mModel, mView, isDirty = false, success = {
            mView?.responseMorecontactCount(it.data)
        })
    }

    override fun requestMoreLinkman(company: String, id: Int, page: Int) {
        // This request takes company, id and page, one more argument than the page-only variant
        // used by the details model.
        val observable = mModel?.requestMoreLinkman(company, id, page) ?: return
        // This is the only method that uses doResponseAndCode, whose success lambda also receives
        // the response code, and both the data and the code are forwarded so the view can branch
        // on the code.
        observable.doResponseAndCode(mModel, mView, isDirty = true, success = { t, code ->
            mView?.responseMoreLinkman(t.data, code)
        })
    }

    override fun requestReadStage(id: String) {
        val observable = mModel?.requestReadStage(id) ?: return
        observable.doResponse(mModel, mView, isDirty = false, success = {
            mView?.responseReadStage(it.data)
        })
    }
}
