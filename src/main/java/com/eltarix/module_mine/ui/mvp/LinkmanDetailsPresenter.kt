/*
 * Sends contact-detail actions to the server and passes each reply back to the view. Each request
 * method gets an Observable from the model that createModel builds. It hands that Observable, the
 * model and the view to doResponse, and on success passes the reply's data to the matching
 * response method on the view. The cancel, collect and remark calls pass true as doResponse's
 * fourth argument, while the product list, bind and unbind calls pass false.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class LinkmanDetailsPresenter : BasePresenter<LinkmanDetailsContract.Model, LinkmanDetailsContract.View>(), LinkmanDetailsContract.Presenter {

    override fun resquestCancelLinkman(contactId: Int) {
        // If mModel is null, the safe calls skip the request, so neither doResponse nor the view
        // callback runs.
        mModel?.resquestCancelLinkman(contactId)?.run {
            doResponse(this, mModel, mView, true, {
                mView?.responseCancelLinkman(it.data)
            })
        }
    }

    override fun resquestCollectLinkman(contactId: Int) {
        mModel?.resquestCollectLinkman(contactId)?.run {
            doResponse(this, mModel, mView, true, {
                mView?.responseCollectLinkman(it.data)
            })
        }
    }

    override fun resquestRemarkId(remarkId: Int, remarks: String) {
        mModel?.resquestRemarkId(remarkId, remarks)?.run {
            doResponse(this, mModel, mView, true, {
                mView?.responseRemarkId(it.data)
            })
        }
    }

    override fun resquestLinkmanPro(contactId: Int, page: Int, rows: Int) {
        mModel?.resquestLinkmanPro(contactId, page, rows)?.run {
            doResponse(this, mModel, mView, false, {
                mView?.responseLinkmanPro(it.data)
            })
        }
    }

    override fun resquestBindPhone(resource: String) {
        mModel?.resquestBindPhone(resource)?.run {
            doResponse(this, mModel, mView, false, {
                mView?.responseBindPhone(it.data)
            })
        }
    }

    override fun requestUnBindPhone(resource: String, vm: String) {
        mModel?.requestUnBindPhone(resource, vm)?.run {
            doResponse(this, mModel, mView, false, {
                mView?.responseUnBindPhone(it.data)
            })
        }
    }

    override fun createModel(): LinkmanDetailsContract.Model {
        return LinkmanDetailsModel()
    }
}
