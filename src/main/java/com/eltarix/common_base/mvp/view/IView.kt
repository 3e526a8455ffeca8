/*
 * Contract a screen implements so presenters can deliver data, error messages and loading or
 * refresh state.
 */
package com.eltarix.common_base.mvp.view

//所有的view必须继承该接口
interface IView {

    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun getData(data: Any?)
    fun getError(error: String)
    fun stopFefresh();
    fun showLoading()
    fun hideLoading()
}
