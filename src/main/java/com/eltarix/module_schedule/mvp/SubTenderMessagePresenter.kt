/*
 * Runs the subscription-message and permission requests of SubTenderMessageContract through
 * doResponse and forwards each payload to the View.
 */
package com.eltarix.module_schedule.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

/**
 * 主要用于主持协调View和Model工作，Presenter会持有model 和 view两者的引用
 */
class SubTenderMessagePresenter : BasePresenter<SubTenderMessageContract.Model, SubTenderMessageContract.View>()
        , SubTenderMessageContract.Presenter {

    override fun createModel(): SubTenderMessageContract.Model {

        return SubTenderMessageModel()
    }

    /**
     * Kotlin overrides inherit the interface defaults, so requestSubMessage() means page 1, size
     * 15, false; isShowLoading goes to doResponse and the View, while the Model call keeps its own
     * default.
     */
    override fun requestSubMessage(currentPage: Int, pageSize: Int, isShowLoading: Boolean) {
        mModel?.requestSubMessage(currentPage, pageSize)
                ?.doResponse(mModel, mView, isShowLoading, {
                    mView?.responseSubMessage(it.data!!.toMutableList(), isShowLoading)
                })
    }

    override fun requestSubPermissions() {
        mModel?.requestSubPermissions()
                ?.doResponse(mModel, mView, false, {
                    mView?.responseSubPermissions(it.data)
                })
    }
}
