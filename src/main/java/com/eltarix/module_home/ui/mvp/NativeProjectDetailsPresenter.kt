/*
 * Bridges a details screen's view to its model. Each request method passes its arguments unchanged
 * to the matching mModel call, hands the result to doResponse or doResponseAndCode with the model,
 * the view and a per-method boolean flag, and sends the response's data to the view's matching
 * response method. The model and view are the shared state kept by BasePresenter, and the model
 * comes from createModel. Only requestPlurDerive chains two requests, using the first one's data
 * to build the second.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse
import com.eltarix.common_base.util.doResponseAndCode

import okhttp3.RequestBody

class NativeProjectDetailsPresenter :
    BasePresenter<NativeProjectDetailsContract.Model, NativeProjectDetailsContract.View>(),
    NativeProjectDetailsContract.Presenter {

    /**
     * The object built here becomes mModel, which every request method reads. While mModel is
     * null, each safe-call chain below stops at its first step and no request is made.
     */
    override fun createModel(): NativeProjectDetailsContract.Model {
        return NativeProjectDetailsModel()
    }

    /**
     * The callback reaches the view through mView?, so when no view is held the result is not
     * delivered.
     */
    override fun requestIsCollect(contentId: String) {
        mModel?.requestIsCollect(contentId)
            ?.doResponse(mModel, mView, false, {
                mView?.responseIsCollect(it.data)
            })
    }

    override fun requestUnBindPhone(resource: String, vm: String) {
        mModel?.requestUnBindPhone(resource, vm)
            ?.doResponse(mModel, mView, false, {
                mView?.responseUnBindPhone(it.data)
            })
    }

    override fun requestBindPhone(resource: String) {
        // This passes true as the third doResponse argument where the collect and unbind calls
        // above pass false. Each method picks its own flag value, so check the neighbouring
        // methods before copying one.
        mModel?.requestBindPhone(resource)
            ?.doResponse(mModel, mView, true, {
                mView?.responseBindPhone(it.data)
            })
    }

    override fun requestPreviewAndDownloadUrl(requestBody: RequestBody) {
        mModel?.requestPreviewAndDownloadUrl(requestBody)
            ?.doResponse(mModel, mView, true, {
                mView?.responsePreviewUrl(it.data)
            })
    }

    override fun requestLinkmanList(requestBody: RequestBody) {
        mModel?.requestLinkmanList(requestBody)
            ?.doResponse(mModel, mView, false, {
                mView?.responseLinkmanList(it.data)
            })
    }

    override fun requestFileList(contentId: String) {
        mModel?.requestFileList(contentId)
            ?.doResponse(mModel, mView, false, {
                mView?.responseFIleList(it.data!!)
            })
    }

    /**
     * doResponseAndCode gives the callback the response code as well as the response, and both go
     * to responseMoreLinkman. The view therefore gets the code next to the data for the requested
     * page.
     */
    override fun requestMoreLinkman(company: String, page: Int) {
        mModel?.requestMoreLinkman(company, page)
            ?.doResponseAndCode(mModel, mView, true, { it, code ->
                mView?.responseMoreLinkman(it.data, code)
            })
    }

    override fun requestRelated(contentId: String) {
        mModel?.requestRelated(contentId)?.doResponse(mModel, mView, false, {
            mView?.responseRelated(it.data)
        })
    }

    /**
     * Although its name starts with response, this issues the model's responseShare call with no
     * arguments and routes the result to the view's responseShare.
     */
    override fun responseShare() {
        mModel?.responseShare()?.doResponse(mModel, mView, false, {
            mView?.responseShare(it.data)
        })
    }

    override fun requestCollectData(contentId: String) {
        mModel?.requestCollectData(contentId)?.doResponse(mModel, mView, true, {
            mView?.responseCollectData(it.data)
        })
    }


    override fun requestDeleteCollectData(contentId: String) {
        mModel?.requestDeleteCollectData(contentId)?.doResponse(mModel, mView, true, {
            mView?.responseDeleteCollectData(it.data)
        })
    }

    override fun requestDetailsMessage(id: String, keyWord: String) {
        mModel?.requestDetailsMessage(id, keyWord)?.doResponse(mModel, mView, true, {
            mView?.responseDetailsMessage(it.data)
        })
    }

    override fun requestProgressList(
        contentId: Int,
        traceTender: Int,
        infoTitle: String,
        type: Int,
        areaName: String,
        progId: Int,
        xmNumber: String?
    ) {
        // All seven arguments, including the nullable xmNumber, go to the model unchanged and in
        // the same order. requestBusinessList below does the same with its own model call.
        mModel?.requestProgressList(contentId, traceTender, infoTitle, type, areaName, progId, xmNumber)
            ?.doResponse(mModel, mView, false, {
                mView?.responseProgressList(it.data!!)
            })
    }

    override fun requestBusinessList(
        contentId: Int,
        traceTender: Int,
        infoTitle: String,
        type: Int,
        areaName: String,
        progId: Int,
        xmNumber: String?
    ) {
        mModel?.requestBusinessList(contentId, traceTender, infoTitle, type, areaName, progId, xmNumber)
            ?.doResponse(mModel, mView, false, {
                mView?.responseBusinessList(it.data!!)
            })
    }

    override fun requestDeriveMsg(
        email: String,
        title: String,
        list: String,
        type: Int,
        fileType: Int
    ) {
        mModel?.requestDeriveMsg(email, title, list, type, fileType)
            ?.doResponse(mModel, mView, true, {
                mView?.responseDeriveMsg(it.data)
            })
    }

    override fun requestEnterpriseDetails(company: String, id: String) {
        mModel?.requestEnterpriseDetails(company, id)
            ?.doResponse(mModel, mView, true, {
                // The callback captures company and passes it back with the data, so the view
                // receives the company name the request was made for.
                mView?.responseEnterpriseDetails(it.data, company)
            })
    }

    override fun requestIsTracking(contentId: String, userid: Int) {
        mModel?.requestIsTracking(contentId, userid)
            ?.doResponse(mModel, mView, false, {
                mView?.responseIsTrackIng(it.data)
            })
    }

    override fun requestTrackSava(contentId: String, userid: Int, type: Int) {
        // The presenter method is named requestTrackSava while the model method is
        // requestTrackSave. Keep both names as they are, because they follow the contract and the
        // model. The type value is forwarded untouched.
        mModel?.requestTrackSave(contentId, userid, type)
            ?.doResponse(mModel, mView, false, {
                mView?.responseIsTrackSave(it.data)
            })
    }

    override fun requestUtime(contentId: String) {
        mModel?.requestUtime(contentId)?.doResponse(mModel, mView, false, {
            mView?.responseUtime(it.data)
        })
    }

    override fun requestEncrypt(id: String) {
        mModel?.requestEncrypt(id)?.doResponse(mModel, mView, false, {
            mView?.responseEncrypt(it.data)
        })
    }

    override fun requestReadStage(id: String) {
        mModel?.requestReadStage(id)?.doResponse(mModel, mView, false, {
            mView?.responseReadStage(it.data)
        })
    }

    override fun requestCompanyInfor(company: String) {
        mModel?.requestCompanyInfor(company)?.doResponse(mModel, mView, true, {
            mView?.responseCompanyInfor(it.data)
        })
    }

    /**
     * Exports this one record to the user's default export email: the email is fetched first, then
     * the record is sent there (type 1, Word) and the result goes to responseDeriveMsg.
     */
    override fun requestPlurDerive(contentId: String) {
        mModel?.requestGetEmail()?.doResponse(mModel, mView, true, { email ->
            mModel?.requestDeriveMsg(email.data, "", contentId, 1, 1)?.doResponse(mModel, mView, true, {
                mView?.responseDeriveMsg(it.data)
            })
        })
    }

}
