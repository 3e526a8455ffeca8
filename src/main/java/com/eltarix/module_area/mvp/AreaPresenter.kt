/*
 * Connects the area view to its model: each request method asks AreaModel for an Observable and
 * passes it to doResponse with the model, the view and true, then forwards the result's data field
 * to the matching view callback. Nothing is requested while mModel is null, and a null mView drops
 * the result.
 */
package com.eltarix.module_area.mvp

import com.eltarix.common_base.bean.AppInTheZoneSlist
import com.eltarix.common_base.bean.AreaBean
import com.eltarix.common_base.bean.AreaHeaderMessage
import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

import io.reactivex.Observable

class AreaPresenter : BasePresenter<AreaContract.Model, AreaContract.View>(), AreaContract.Presenter {
    override fun createModel(): AreaContract.Model = AreaModel()

    override fun requestArea() {
        mModel?.requestArea()?.doResponse(mModel, mView, true, {
            mView?.responseAreaAll(it.data)
        })
    }

    override fun requestKeysUpNumber(area: String?) {
        mModel?.requestKeysUpNumber(area)?.doResponse(mModel, mView, true, {
            mView?.responseKeysUpNumber(it.data)
        })
    }

    override fun requestMessageList(area: String?) {
        mModel?.requestMessageList(area)?.doResponse(mModel, mView, true, {
            mView?.responseMessageList(it.data)
        })
    }

}
