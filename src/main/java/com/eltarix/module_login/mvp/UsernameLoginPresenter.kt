/*
 * Presenter that calls the model's requestUserLogin and passes the result's data to the view.
 * Unlike the phone presenter, it passes true to doResponse. A null model or view skips the request
 * or the result.
 */
package com.eltarix.module_login.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class UsernameLoginPresenter : BasePresenter<UsernameLoginContract.Model, UsernameLoginContract.View>(),
        UsernameLoginContract.Presenter {
    override fun requestUserLogin() {
        mModel?.requestUserLogin()?.doResponse(mModel, mView, true) {
            mView?.responseUserLogin(it.data)
        }
    }

    override fun createModel(): UsernameLoginContract.Model {
        return UsernameLoginModel()
    }

}
