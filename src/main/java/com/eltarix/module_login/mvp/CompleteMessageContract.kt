/*
 * Defines the MVP contract for the profile-completion and registration screen. The Model returns
 * RxJava Observables wrapped in HttpResult. The Presenter mirrors those requests as
 * fire-and-forget calls. The View receives only the unwrapped data through callbacks.
 */
package com.eltarix.module_login.mvp

import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.UserLoginBean
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface CompleteMessageContract {

    /**
     * Each request yields a single Observable that the presenter subscribes to through doResponse.
     */
    interface Model : IModel {
        // 手机验证码登录
        fun requestPhoneLogin(): Observable<HttpResult<UserLoginBean>>
        //注册
        fun requestRegisterLogin(code: String,
                                 zhiwu: String,
                                 lxr: String,
                                 name: String,
                                 dwmc: String): Observable<HttpResult<Any>>

        //获取个人信息
        fun requestUserInforMessage(): Observable<HttpResult<UserLoginBean>>

        //完善企业信息
        fun requestComInforMes(dwmc: String,
                               zhiwu: String,
                               name: String):Observable<HttpResult<Any>>
    }

    /**
     * Callbacks get the unwrapped data field of the HttpResult.
     */
    interface View : IView {
        fun responsePhoneLogin(data: UserLoginBean)
        //注册回调
        fun responseRegisterLogin(data: Any?)
        //获取个人信息回调
        fun responseUserInforMessage(data: UserLoginBean)
    }

    /**
     * Requests return nothing, and results arrive on the attached View.
     */
    interface Presenter : IPresenter<View> {
        //注册
        fun requestRegisterLogin(code: String,
                                 zhiwu: String,
                                 lxr: String,
                                 name: String,
                                 dwmc: String)
        // 手机验证码登录
        fun requestPhoneLogin()

        /**
         * Has no View callback of its own, so the presenter reports its result through
         * responseRegisterLogin.
         */
        fun requestComInforMes(dwmc: String,
                            zhiwu: String,
                            name: String)

        fun requestUserInforMessage()
    }
}
