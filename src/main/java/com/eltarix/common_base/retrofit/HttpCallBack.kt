package com.eltarix.common_base.retrofit

/**
 * Callers receive the raw response text on success and the exception text on failure.
 */
interface HttpCallBack {
    fun getError(error: String = "")

    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun getSuccess(data: Any)

}
