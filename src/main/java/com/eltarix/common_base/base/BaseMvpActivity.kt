/*
 * Sends network requests through two presenters and passes their results back to hooks that
 * subclasses can override. initView creates both presenters with this activity as their view. The
 * request helpers forward to those presenters through safe calls, so a call before initView or
 * after onDestroy does nothing. Replies arrive through the IView callbacks getData and getError,
 * which pass them on to requestSuccess and requestError.
 */
package com.eltarix.common_base.base

import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.mvp.persenter.HomeIPersenterImpl
import com.eltarix.common_base.mvp.persenter.IPersenterImpl
import com.eltarix.common_base.mvp.view.IView
import okhttp3.RequestBody

abstract class BaseMvpActivity : BaseActivity(), IView {
    /**
     * Null until initView and again after onDestroy; every helper uses ?. so a request made while
     * it is null is silently dropped.
     */
    var iPersenterImpl: IPersenterImpl? = null
    var homeIPersenterImpl: HomeIPersenterImpl? = null

    override fun initView() {
        iPersenterImpl = IPersenterImpl(this)
        // The startHome* helpers go to homeIPersenterImpl; all other request helpers go to
        // iPersenterImpl.
        homeIPersenterImpl = HomeIPersenterImpl(this)
    }

    fun startRequestGet(url: String, clazz: Class<*>, loading: Boolean = true) {
        iPersenterImpl?.startRequestGet(url, clazz, loading)
    }

    fun startRequestGet(url: String, params: HashMap<String, String>, clazz: Class<*>, loading: Boolean = true) {
        iPersenterImpl?.startRequestGet(url, params, clazz, loading)
    }

    fun startRequestPost(url: String, map: Map<String, String>, clazz: Class<*>, loading: Boolean = true) {
        // toMutableMap hands the presenter a new copy, so the caller's map is not the one passed
        // on.
        iPersenterImpl?.startRequestPost(url, map.toMutableMap(), clazz, loading)
    }

    fun startRequestEmailPost(url: String, map: Map<String, String>, clazz: Class<*>, loading: Boolean = true) {
        iPersenterImpl?.startRequestEmailPost(url, map.toMutableMap(), clazz, loading)
    }

    //首页
    fun startHomeRequestGet(url: String, clazz: Class<*>, loading: Boolean = true) {
        homeIPersenterImpl?.startRequestGet(url, clazz, loading)
    }

    /**
     * Unlike the other helpers, loading defaults to false here, so no loading indicator is shown
     * unless the caller asks for it.
     */
    fun startHomeRequestApplicationJson(
        url: String,
        requestBody: RequestBody,
        clazz: Class<*>,
        loading: Boolean = false
    ) {
        homeIPersenterImpl?.startRequestApplicationJson(url, requestBody, clazz, loading)
    }

    fun startHomeRequestPost(url: String, map: Map<String, String>, clazz: Class<*>, loading: Boolean = true) {
        homeIPersenterImpl?.startRequestPost(url, map.toMutableMap(), clazz, loading)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching before nulling lets each presenter drop its link to this activity; nulling
        // afterwards turns late request calls into no-ops.
        iPersenterImpl?.detach()
        iPersenterImpl = null
        homeIPersenterImpl?.detach()
        homeIPersenterImpl = null
    }

    override fun showLoading() {
        showLoadingV()
    }

    override fun hideLoading() {
        hideLoadingV()
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun getData(data: Any?) {
        // A null payload is dropped here, so requestSuccess is only ever called with a non-null
        // value.
        if (data != null) requestSuccess(data)
    }

    override fun getError(error: String) {
        // The toast is shown before the hook runs, so an override of requestError does not need to
        // show the message again.
        showContentToast(this, error)
        requestError(error)
    }

    override fun stopFefresh() {
    }

    /** 请求返回数据  */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    open fun requestSuccess(data: Any) {}

    /** 请求返回错误  */
    open fun requestError(error: String) {}



}
