/*
 * Turns each view request into a model call and routes the outcome back to the view. Every request
 * method gets an Observable from the model and passes it to doResponse with mModel, mView, a
 * boolean flag and a success lambda. The lambda unwraps the HTTP envelope and calls the matching
 * view callback. If mModel is null, a request does nothing, and mView is read only when the lambda
 * runs.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.bean.BusinessData
import com.eltarix.common_base.bean.DeriveMsg
import com.eltarix.common_base.bean.EamineDate
import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.ZBFileItem
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class NativeEamineProjectDetailsPresenter : BasePresenter<NativeEamineProjectDetailsContract.Model, NativeEamineProjectDetailsContract.View>(), NativeEamineProjectDetailsContract.Presenter {
    /**
     * Builds a new NativeEamineProjectDetailsModel on every call; no instance is kept here.
     */
    override fun createModel(): NativeEamineProjectDetailsContract.Model {
        return NativeEamineProjectDetailsModel()
    }
    override fun requestProjectDetails(contentId: String) {
        mModel?.let {
            val observer = it.requestProjectDetails(contentId)
            // The flag passed to doResponse is true only here and in requestEnterpriseDetails;
            // every other request passes false.
            observer?.doResponse(mModel, mView, true, { data: HttpResult<EamineDate> -> mView?.responseProjectDetails(data.data) })
        }
    }

    /**
     * Despite its name this sends a request: it calls the model's responseShare, and that call's
     * untyped payload goes to the view's responseShare.
     */
    override fun responseShare() {
        mModel?.let {
            val observer = it.responseShare()
            observer?.doResponse(mModel, mView, false, { data: HttpResult<Any> -> mView?.responseShare(data.data) })
        }
    }

    override fun requestDeriveMsg(email: String, title: String, list: String, type: Int, fileType: Int) {
        mModel?.let {
            val observer = it.requestDeriveMsg(email, title, list, type, fileType)
            observer?.doResponse(mModel, mView, false, { data: HttpResult<DeriveMsg> -> mView?.responseDeriveMsg(data.data) })
        }
    }

    override fun requestGetEmail() {
        mModel?.let {
            val observer = it.requestGetEmail()
            observer?.doResponse(mModel, mView, false, { data: HttpResult<String> -> mView?.responseGetEmail(data.data) })
        }
    }

    override fun requestIsCollect(contentId: String) {
        mModel?.let {
            val observer = it.requestIsCollect(contentId)
            // The isCollect, collect and delete-collect results each arrive as a bare Int, which
            // goes unchanged to its own view callback.
            observer?.doResponse(mModel, mView, false, { data: HttpResult<Int> -> mView?.responseIsCollect(data.data) })
        }
    }

    override fun requestCollectData(contentId: String) {
        mModel?.let {
            val observer = it.requestCollectData(contentId)
            observer?.doResponse(mModel, mView,false, { data: HttpResult<Int> -> mView?.responseCollectData(data.data) })
        }
    }

    override fun requestDeleteCollectData(contentId: String) {
        mModel?.let {
            val observer = it.requestDeleteCollectData(contentId)
            observer?.doResponse(mModel, mView, false, { data: HttpResult<Int> -> mView?.responseDeleteCollectData(data.data) })
        }
    }

    override fun requestEnterpriseDetails(company: String, id: String) {
        mModel?.let {
            val observer = it.requestEnterpriseDetails(company, id)
            // The lambda captures the company argument and returns it with the result, so the view
            // can tell which company the data belongs to even when lookups overlap.
            observer?.doResponse(mModel, mView, true, { data: HttpResult<BusinessData> ->
                mView?.responseEnterpriseDetails(data.data, company)
            })
        }
    }

    override fun requestFileList(contentId: String) {
        mModel?.let {
            val observer = it.requestFileList(contentId)
            // The !! makes a null data field throw a NullPointerException inside the callback, so
            // null never reaches responseFIleList.
            observer?.doResponse(mModel, mView,false, { data: HttpArrayResult<ZBFileItem> ->
                mView?.responseFIleList(data.data!!)
            })
        }
    }
}
