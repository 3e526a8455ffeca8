/*
 * Presenter for the enterprise details screen: each request method asks the model from createModel
 * for an Observable and hands it to doResponse or doResponseAndCode along with the model and view.
 * The callback then forwards the response data to the matching response method on the view. Every
 * method does nothing when mModel is null, and view calls are skipped when mView is null, so
 * requests made before the model exists or after the view is gone are dropped.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse
import com.eltarix.common_base.util.doResponseAndCode

class EnterpriseDetailsPresenter : BasePresenter<EnterpriseDetailsContract.Model, EnterpriseDetailsContract.View>(),
    EnterpriseDetailsContract.Presenter {
    override fun requestBindPhone(resource: String) {
        mModel?.let {
            val observable = it.requestBindPhone(resource)
            // Bind-phone and enterprise-details requests pass true as the third argument; all
            // other requests here pass false. Inside the callback, it is the response, not the
            // model from the enclosing let.
            observable?.doResponse(it, mView, true) {
                mView?.responseBindPhone(it.data)
            }
        }
    }

    override fun requestUnBindPhone(resource: String, vm: String) {
        mModel?.let {
            val observable = it.requestUnBindPhone(resource, vm)
            observable?.doResponse(it, mView, false) {
                mView?.responseUnBindPhone(it.data)
            }
        }
    }

    override fun requestEnterFlag(company: String) {
        mModel?.let {
            val observable = it.requestEnterFlag(company)
            observable?.doResponse(it, mView, false) {
                mView?.responseEnterFlag(it.data)
            }
        }
    }

    override fun requestDeleteEnter(company: String) {
        mModel?.let {
            val observable = it.requestDeleteEnter(company)
            observable?.doResponse(it, mView, false) {
                mView?.responseDeleteEnter(it.data)
            }
        }
    }

    override fun requestCollectEnter(company: String) {
        mModel?.let {
            val observable = it.requestCollectEnter(company)
            observable?.doResponse(it, mView, false) {
                mView?.responseCollectEnter(it.data)
            }
        }
    }

    override fun requestLinkmanNumber(companyName: String) {
        mModel?.let {
            val observable = it.requestLinkmanNumber(companyName)
            observable?.doResponse(it, mView, false) {
                // Only the first entry is forwarded; a null or empty list means the view is never
                // called.
                if (it.data != null && it.data!!.size > 0) {
                    mView?.responseLinkmanNumber(it.data!![0])
                }
            }
        }
    }

    override fun requestLinkmanList(companyName: String, pageNo: Int, pageSize: Int) {
        mModel?.let {
            val observable = it.requestLinkmanList(companyName, pageNo, pageSize)
            // The code-aware variant also passes the response code, which reaches the view
            // together with the list data.
            observable?.doResponseAndCode(it, mView, false) { t, code ->
                mView?.responseLinkmanList(t.data, code)
            }
        }
    }

    override fun requestEnterpriseDetails(company: String) {
        mModel?.let {
            val observable = it.requestEnterpriseDetails(company)
            observable?.doResponse(it, mView, true) {
                mView?.responseEnterpriseDetails(it.data)
            }
        }
    }

    override fun createModel(): EnterpriseDetailsContract.Model {
        return EnterpriseDetailsModel()
    }
}
