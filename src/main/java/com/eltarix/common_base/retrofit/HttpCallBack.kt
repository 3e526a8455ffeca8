package com.eltarix.common_base.retrofit

/**
 * Callers receive the raw response text on success and the exception text on failure.
 * Implementers override either getSuccess/getError or the onSuccess/onError hooks they lead to.
 */
interface HttpCallBack {
    fun getError(error: String? = "") {
        onError(error)
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun getSuccess(data: Any) {
        onSuccess(data.toString())
    }

    fun onSuccess(data: String?) {}

    /** No request helper calls this; every failure arrives through getError and onError. */
    fun onFailure(msg: String?) {}

    fun onError(msg: String?) {}
}
