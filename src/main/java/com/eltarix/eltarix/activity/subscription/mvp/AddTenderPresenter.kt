/*
 * Forwards each subscription request from the screen to AddTenderModel and sends the success
 * payload back to the view. Every method follows one path: it builds the Model Observable and
 * hands it to doResponse with the model, the view and a loading-dialog setting. The success lambda
 * then passes it.data to the matching View callback. mModel and mView are reached through safe
 * calls, so when either is null the request or the callback is skipped without error.
 */
package com.eltarix.eltarix.activity.subscription.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class AddTenderPresenter : BasePresenter<AddTenderContract.Model, AddTenderContract.View>()
    , AddTenderContract.Presenter {

    /**
     * Returns a new AddTenderModel each time it is invoked.
     */
    override fun createModel(): AddTenderContract.Model = AddTenderModel()

    /**
     * 查询数量
     */
    override fun requestNumber(
        areas: String,
        keywords: String,
        infoType: String,
        timeType: Int,
        ititle: Int,
        mod: Int,
        excludeKeywords: String?,
        companyType: String,
        customContent: String,
    ) {
        // Passes false as the dialog setting, where add and update pass isShowDialog = true, so
        // count lookups run without a loading dialog.
        mModel?.requestNumber(
            areas,
            keywords,
            infoType,
            timeType,
            ititle,
            mod,
            excludeKeywords,
            companyType,
            customContent
        )?.doResponse(mModel, mView, false) {
            mView?.responseNumber(it.data)
        }
    }


    override fun requestAddtender(
        title: String,
        keys: String,
        proAreas: String,
        msgTypes: String,
        collectionUnitId: String,
        ititle: Int,
        mod: Int,
        excludeKeys: String?,
        isNewVersion: Int,
    ) {
        // Arguments are forwarded in the Model's declared order, and nothing here validates or
        // transforms them.
        mModel?.requestAddtender(
            title,
            keys,
            proAreas,
            msgTypes,
            collectionUnitId,
            ititle,
            mod,
            excludeKeys,
            isNewVersion
        )?.doResponse(
            mModel,
            mView,
            isShowDialog = true
        ) {
            mView?.responseAddtender(it.data)
        }
    }

    override fun responseUpdateTender(
        id: Int,
        title: String,
        keys: String,
        proAreas: String,
        msgTypes: String,
        collectionUnitId: String,
        ititle: Int,
        mod: Int,
        excludeKeys: String?,
        isNewVersion: Int,
    ) {
        // Sends the update request, with the id placed ahead of the same nine fields that
        // requestAddtender sends.
        mModel?.responseUpdateTender(
            id,
            title,
            keys,
            proAreas,
            msgTypes,
            collectionUnitId,
            ititle,
            mod,
            excludeKeys,
            isNewVersion
        )?.doResponse(
            mModel,
            mView,
            isShowDialog = true
        ) {
            mView?.responseUpdateTender(it.data)
        }
    }

    override fun requestDeleteTenderSub(id: String) {
        // Deleting shows no loading dialog, and the view gets whatever data the server returned,
        // possibly null.
        mModel?.requestDeleteTenderSub(id)?.doResponse(mModel, mView,
            isShowDialog = false
        ) {
            mView?.responseDeleteSubMsg(it.data)
        }
    }

    override fun requestDefultArea() {
        // Fetching the default region also runs without a loading dialog.
        mModel?.requestDefultArea()?.doResponse(mModel, mView,
            isShowDialog = false
        ) {
            mView?.responseDefultArea(it.data)
        }
    }


}
