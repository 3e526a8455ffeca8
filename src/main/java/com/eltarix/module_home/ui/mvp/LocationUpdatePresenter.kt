/*
 * Implements LocationUpdateContract by requesting the area list from LocationUpdateModel. On
 * success, it calls the view's responseLocation without passing the list on.
 */
package com.eltarix.module_home.ui.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class LocationUpdatePresenter :
    BasePresenter<LocationUpdateContract.Model, LocationUpdateContract.View>(),
    LocationUpdateContract.Presenter {

    override fun createModel(): LocationUpdateContract.Model {
        return LocationUpdateModel()
    }

    override fun requestLocation() {
        // showDialog is set to true, and no onFail handler is supplied.
        mModel?.requestLocation()?.doResponse(mModel, mView,
            showDialog = true,
            onSuccess = { mView?.responseLocation() })
    }
}
