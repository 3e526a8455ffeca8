/*
 * Declares the view, model and presenter contracts for username login. The presenter's
 * requestUserLogin has the model produce an Observable of HttpResult<UserLoginBean>. The view then
 * receives the UserLoginBean, which may be null, through responseUserLogin.
 */
package com.eltarix.module_login.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.UserLoginBean
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface UsernameLoginContract {

    interface View : IView {
        fun responseUserLogin(data: UserLoginBean?)
    }

    interface Model : IModel {
        fun requestUserLogin(): Observable<HttpResult<UserLoginBean>>
    }

    interface Presenter : IPresenter<View> {
        fun requestUserLogin()
    }

}
