/*
 * Forwards both TabSubscriptionContract requests through doResponse with false as its third
 * argument and passes each payload to the View.
 */
package com.eltarix.module_schedule.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

/**
 * 主要用于主持协调View和Model工作，Presenter会持有model 和 view两者的引用
 */
class TabSubscriptionPresenter : BasePresenter<TabSubscriptionContract.Model, TabSubscriptionContract.View>()
        , TabSubscriptionContract.Presenter {

    override fun createModel(): TabSubscriptionContract.Model {

        return TabSubscriptionModel()
    }

    override fun requestSubContentList(page: Int, pageCpunt: Int, json: String) {
        // The array payload is copied into a new MutableList by toMutableList before
        // responseSubContentList gets it; nothing is sent while mModel is null.
        mModel?.requestSubContentList(page, pageCpunt, json)
                ?.doResponse(mModel, mView, false, {
                    mView?.responseSubContentList(it.data!!.toMutableList())
                })
    }

    override fun requestUpSub(subAllId: String, subAllSort: String, subAllType: String) {
        mModel?.requestUpSub(subAllId, subAllSort, subAllType)
                ?.doResponse(mModel, mView, false, {
                    mView?.responseUpSub(it.data)
                })
    }
}
