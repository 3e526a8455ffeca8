/*
 * Supplies the network calls behind phone-number login: sending SMS codes, registering, listing
 * accounts for a phone, one-click login with a token and a parameterless phone login. Each method
 * fetches the RetrofitApi instance again and returns the service's Observable unchanged, leaving
 * subscription and error handling to the caller.
 */
package com.eltarix.module_login.mvp

import com.eltarix.common_base.bean.AccountItem
import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.OneClickLoginBean
import com.eltarix.common_base.bean.UserLoginBean
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.retrofit.retrofitknife.mvp.BaseModel

import io.reactivex.Observable

class PhoneLoginModel : BaseModel(), PhoneLoginContract.Model {
    override fun requestRegister(phone: String, verificationCode: String, code: String)
            : Observable<HttpResult<Any>> {
        return RetrofitApi.getInstance().service.registerUser(phone, verificationCode, code)
    }

    /**
     * Accounts arrive as an HttpArrayResult list, unlike the single-object HttpResult used for
     * login.
     */
    override fun requestAccountList(
        phone: String,
        code: String
    ): Observable<HttpArrayResult<AccountItem>> {
        return RetrofitApi.getInstance().service.accountList(phone, code)
    }


    /**
     * One-click login also yields a list of OneClickLoginBean rather than a single bean.
     */
    override fun requestOneClickLogin(loginToken:String): Observable<HttpArrayResult<OneClickLoginBean>> {
        return RetrofitApi.getInstance().service.OneClickLogin(loginToken)
    }

    override fun requestPhoneLogin(): Observable<HttpResult<UserLoginBean>> {
        return RetrofitApi.getInstance().service.phoneLogin()
    }

    override fun requestSendSms(code: Int, phone: String): Observable<HttpResult<Boolean>> {
        return RetrofitApi.getInstance().service.sendSms(code, phone)
    }

    /**
     * Same Int code and phone signature as requestSendSms; only the service method called differs.
     */
    override fun requestSendVerifySms(code: Int, phone: String): Observable<HttpResult<Boolean>> {
        return RetrofitApi.getInstance().service.sendVerifySms(code, phone)
    }
}
