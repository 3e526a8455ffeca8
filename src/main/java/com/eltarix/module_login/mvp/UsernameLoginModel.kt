/*
 * Gives the username login screen one call, which takes no credentials and returns the service's
 * username_login Observable as is.
 */
package com.eltarix.module_login.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.UserLoginBean
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class UsernameLoginModel : BaseModel(), UsernameLoginContract.Model {

    override fun requestUserLogin(): Observable<HttpResult<UserLoginBean>> {
        return RetrofitApi.getInstance().service.username_login()
    }
}
