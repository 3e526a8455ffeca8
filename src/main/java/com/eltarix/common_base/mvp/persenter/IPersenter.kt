/*
 * Callback contract through which a model hands results or error text to a presenter.
 */
package com.eltarix.common_base.mvp.persenter

//所有的Persenter必须继承IPersenter接口
interface IPersenter {

    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun onSuccess(data: Any)
    fun onError(error: String?)

}
