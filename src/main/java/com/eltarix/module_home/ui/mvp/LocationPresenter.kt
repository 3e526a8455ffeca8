/*
 * Sends location requests through the model from createModel and hands results to the view. Each
 * request method gets a stream from mModel and passes it to doResponse with mModel, mView and
 * false. Inside the callback, it.data goes to the matching mView method.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class LocationPresenter : BasePresenter<LocationContract.Model, LocationContract.View>(),
    LocationContract.Presenter {
    override fun createModel(): LocationContract.Model {
        return LocationModel()
    }

    override fun requestLocationMore(type: Int, city: String, pageCount: Int, page: Int) {
        // If mModel is null, no request is made and the view gets no callback.
        mModel?.requestLocationMore(type, city, pageCount, page)?.doResponse(mModel, mView,false, {
                    mView?.responseLocationMore(it.data)

        })
    }

    override fun requestCollectData(contentId: String) {
        mModel?.requestCollectData(contentId)?.doResponse(mModel, mView,false, {
            // The cast throws at run time if data is not an Int.
            mView?.responseCollectData(it.data as Int)
        })
    }

    override fun requestDeleteCollectData(contentId: String) {
        mModel?.requestDeleteCollectData(contentId)?.doResponse(mModel, mView,false, {
            mView?.responseDeleteCollectData(it.data as Int)
        })
    }
}
