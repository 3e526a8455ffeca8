/*
 * Gives a presenter four network calls for phone login, user info, completing profile details and
 * registration. Each method takes the service from RetrofitApi.getInstance() and returns its
 * Observable without subscribing, so no request state is kept here.
 */
package com.eltarix.module_login.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.UserLoginBean
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class CompleteMessageModel : BaseModel(), CompleteMessageContract.Model {
    override fun requestPhoneLogin(): Observable<HttpResult<UserLoginBean>> {
        return RetrofitApi.getInstance().service.phoneLogin()
    }

    override fun requestUserInforMessage(): Observable<HttpResult<UserLoginBean>> {
        return RetrofitApi.getInstance().service.UserInforMessage()
    }

    /**
     * 完善信息
     */
    override fun requestComInforMes(
        dwmc: String,
        zhiwu: String,
        name: String
    ): Observable<HttpResult<Any>> {
        // dwmc, zhiwu and name pass through unchanged and in this order; because all three are
        // String, a caller that swaps them still compiles.
        return RetrofitApi.getInstance().service.completeInforMessage(dwmc, zhiwu, name)
    }

    /**
     * 注册login
     */
    override fun requestRegisterLogin(code: String, zhiwu: String, lxr: String, name: String, dwmc: String
    ): Observable<HttpResult<Any>> {
        // All five String arguments are forwarded in declaration order, so mixed-up arguments are
        // not caught at compile time.
        return RetrofitApi.getInstance().service.registerLogin(code, zhiwu, lxr, name, dwmc)
    }

}
