/*
 * Defines the MVP contract for phone-based login. It covers sending SMS codes, logging in with a
 * code, registering, listing the accounts tied to a phone and one-click login by token. The Model
 * returns Observables of HttpResult, or of HttpArrayResult for list endpoints. The View receives
 * the unwrapped values, with lists as MutableList. The Presenter exposes matching void calls,
 * though the one-click names differ across the three layers.
 */
package com.eltarix.module_login.mvp

import com.eltarix.common_base.bean.AccountItem
import com.eltarix.common_base.bean.HttpArrayResult
import com.eltarix.common_base.bean.HttpResult
import com.eltarix.common_base.bean.OneClickLoginBean
import com.eltarix.common_base.bean.UserLoginBean
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IPresenter
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable

interface PhoneLoginContract {

    interface Model : IModel {

        /**
         * The Int code and the phone number are both passed to the request, and the Boolean result
         * reaches responseSendSms.
         */
        fun requestSendSms(code:Int,phone: String): Observable<HttpResult<Boolean>>
        fun requestSendVerifySms(code:Int,phone: String): Observable<HttpResult<Boolean>>
        // 手机验证码登录
        fun requestPhoneLogin(): Observable<HttpResult<UserLoginBean>>

        /**
         * The Any result reaches responseRegister, which accepts null.
         */
        fun requestRegister(phone: String,verificationCode: String,code: String):Observable<HttpResult<Any>>


        //获取账号列表
        fun requestAccountList(phone:String,code:String): Observable<HttpArrayResult<AccountItem>>

        //一键登录
        fun requestOneClickLogin(loginToken: String): Observable<HttpArrayResult<OneClickLoginBean>>
    }

    interface View : IView {
        fun responseSendSms(data: Boolean)
        fun responseSendVerifySms(data: Boolean)
        /**
         * Nullable here, unlike responsePhoneLogin in CompleteMessageContract.
         */
        fun responsePhoneLogin(data: UserLoginBean?)
        fun responseRegister(data: Any?)
        fun responseAccountList(data: MutableList<AccountItem>)
        /**
         * Receives the one-click login result even though it is named as a register callback.
         */
        fun responseOneClickRegister( data: MutableList<OneClickLoginBean>)
    }

    interface Presenter : IPresenter<View> {
        fun requestSendSms(code:Int,phone: String)
        fun requestSendVerifySms(code:Int,phone: String)
        fun requestPhoneLogin()
        fun requestRegister(phone: String,verificationCode: String,code: String)
        fun requestAccountList(phone:String,code:String)
        /**
         * Matches requestOneClickLogin on the Model and responseOneClickRegister on the View.
         */
        fun requestOneClick(loginToken: String)
    }
}
