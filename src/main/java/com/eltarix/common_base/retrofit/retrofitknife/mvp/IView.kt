/*
 * Callback contract a presenter uses to drive its screen's loading indicator and to pass it error
 * and message text.
 */
package com.eltarix.common_base.retrofit.retrofitknife.mvp

/**
 * What a presenter may ask of its screen while a request runs and when it ends.
 */
interface IView {
    fun showLoading()

    fun hideLoading()

    /** A request failed; errorMsg is the error text (for HTTP errors it holds "HTTP <code>"). */
    fun showError(errorMsg: String)

    fun showDefaultMsg(msg: String)

    fun showMsg(msg: String)
}
