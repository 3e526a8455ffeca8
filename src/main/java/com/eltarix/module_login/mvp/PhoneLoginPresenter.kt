/*
 * Presenter that sends each phone-login request to a PhoneLoginModel and passes the result data
 * back to the view. Every method has the same shape: call the model, give its Observable to
 * doResponse along with the model, the view and false, then pass it.data to the matching view
 * method in the callback. Both mModel and mView are read through safe calls, so if the model is
 * null the request is skipped, and if the view is null the result is dropped.
 */
package com.eltarix.module_login.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class PhoneLoginPresenter : BasePresenter<PhoneLoginContract.Model, PhoneLoginContract.View>(),
        PhoneLoginContract.Presenter {

    override fun requestRegister(phone: String, verificationCode: String, code: String) {
        mModel?.requestRegister(phone, verificationCode, code)?.doResponse(mModel, mView, false) {
            mView?.responseRegister(it.data)
        }
    }

    override fun requestAccountList(phone: String, code: String) {
        mModel?.requestAccountList(phone, code)?.doResponse(mModel, mView, false) {
            // The account list is copied into a new mutable list before it reaches the view, and
            // !! throws if data is null.
            mView?.responseAccountList(it.data!!.toMutableList())
        }
    }

    override fun requestOneClick(loginToken: String) {
        mModel?.requestOneClickLogin(loginToken)?.doResponse(mModel, mView, false) {
            // The one-click result goes to responseOneClickRegister as a mutable copy, the same
            // way as the account list.
            mView?.responseOneClickRegister(it.data!!.toMutableList())
        }
    }

    override fun requestPhoneLogin() {
        mModel?.requestPhoneLogin()?.doResponse(mModel, mView, false) {
            mView?.responsePhoneLogin(it.data)
        }
    }

    override fun requestSendSms(code: Int, phone: String) {
        mModel?.requestSendSms(code, phone)?.doResponse(mModel, mView, false) {
            mView?.responseSendSms(it.data)
        }
    }

    override fun requestSendVerifySms(code: Int, phone: String) {
        mModel?.requestSendVerifySms(code, phone)?.doResponse(mModel, mView, false) {
            mView?.responseSendVerifySms(it.data)
        }
    }

    override fun createModel(): PhoneLoginContract.Model {
        return PhoneLoginModel()
    }
}
