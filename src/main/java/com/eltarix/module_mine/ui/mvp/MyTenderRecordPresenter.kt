/*
 * Routes each tender request through its model call and doResponse, then delivers the unwrapped
 * data to the matching view callback.
 */
package com.eltarix.module_mine.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class MyTenderRecordPresenter : BasePresenter<MyTenderRecordContract.Model, MyTenderRecordContract.View>(), MyTenderRecordContract.Presenter {

    /**
     * The view receives this request's result as deleteTenderMessage, not under a name matching
     * the request.
     */
    override fun requestTenderMessage(id: Int) {
        mModel?.requestTenderMessage(id)?.doResponse(mModel, mView, false) {
            mView?.deleteTenderMessage(it.data)
        }
    }


    override fun requestTenderRecordData(pageNo: Int, pageSize: Int) {
        mModel?.requestTenderRecordData(pageNo, pageSize)?.doResponse(mModel, mView, false) {
            mView?.responseTenderRecordData(it.data)
        }
    }

    override fun createModel(): MyTenderRecordContract.Model = MyTenderRecordModel()
}
