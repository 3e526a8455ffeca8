/*
 * Carries out the profile-completion contract. Each method asks the Model for an Observable and
 * passes it to doResponse along with the model, the view and false. The success lambda of each
 * call forwards the data of the result to the matching View callback. Because mModel and mView are
 * nullable, a missing model means no request is made, and a missing view means nothing is
 * delivered.
 */
package com.eltarix.module_login.mvp

import com.eltarix.common_base.retrofit.retrofitknife.mvp.BasePresenter
import com.eltarix.common_base.util.doResponse

class CompleteMessagePresenter :
    BasePresenter<CompleteMessageContract.Model, CompleteMessageContract.View>(),
    CompleteMessageContract.Presenter{


    /**
     * Supplies the concrete Model that BasePresenter works with.
     */
    override fun createModel(): CompleteMessageContract.Model {
        return CompleteMessageModel()
    }

    override fun requestPhoneLogin() {
        mModel?.requestPhoneLogin()?.doResponse(
            mModel, mView, false, {


            mView?.responsePhoneLogin(it.data)
        })
    }

    override fun requestUserInforMessage() {
        mModel?.requestUserInforMessage()?.doResponse(
            mModel, mView, false, {
            mView?.responseUserInforMessage(it.data)
        })
    }

    override fun requestComInforMes(
        dwmc: String,
        zhiwu: String,
        name: String
    ) {
        // Its result goes to responseRegisterLogin, so the View handles it the same way as a
        // registration.
        mModel?.requestComInforMes(dwmc,zhiwu,name)?.doResponse(
            mModel, mView, false, {
            mView?.responseRegisterLogin(it.data)
        })
    }

    override fun requestRegisterLogin(
        code: String,
        zhiwu: String,
        lxr: String,
        name: String,
        dwmc: String
    ) {
        mModel?.requestRegisterLogin(code,zhiwu, lxr, name, dwmc)?.doResponse(
            mModel, mView, false, {
            mView?.responseRegisterLogin(it.data)
        })
    }

}
