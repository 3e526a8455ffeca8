/*
 * Each method asks the Model built by createModel for an Observable, passes it with the Model and
 * View to doResponse, and forwards the response's data field to the paired View callback of
 * AddExamineContract.
 */
package com.eltarix.module_schedule.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

import okhttp3.RequestBody

/**
 * 主要用于主持协调View和Model工作，Presenter会持有model 和 view两者的引用
 */
class AddExaminePresenter : BasePresenter<AddExamineContract.Model, AddExamineContract.View>()
        , AddExamineContract.Presenter {

    override fun createModel(): AddExamineContract.Model {
        return AddExamineModel()
    }

    override fun requestProNumber(requestBody: RequestBody) {
        // Safe calls mean no request is made while mModel is null, and a result arriving after
        // mView is null is dropped.
        mModel
                ?.requestProNumber(requestBody)
                ?.doResponse(mModel, mView, false, {
                    mView?.responseEamineList(it.data)
                })
    }

    /**
     * The only request here that passes true as doResponse's third argument; the other three pass
     * false.
     */
    override fun requestAddExamine(requestBody: RequestBody) {
        mModel
                ?.requestAddExamine(requestBody)
                ?.doResponse(mModel, mView, true, {
                    mView?.responseAddExamine(it.data)
                })
    }

    override fun requestDeleteExamineSub(id: String) {
        mModel
                ?.requestDeleteExamineSub(id)
                ?.doResponse(mModel, mView, false, {
                    mView?.responseDeleteSubMsg(it.data)
                })
    }

    override fun requestDefultArea() {
        mModel
                ?.requestDefultArea()
                ?.doResponse(mModel, mView, false, {
                    mView?.responseDefultArea(it.data)
                })
    }


}
