/*
 * Sits between a view and HomeIModel: each start method hands the URL, result class, loading flag
 * and view to the model, which reports back through onSuccess or onError on this presenter.
 * Results go to the view's getData unchanged, while error text is matched against known substrings
 * and turned into a fixed message for getError. The model and view are set in init and cleared by
 * detach, so start methods and callbacks must not run after detach or their !! access throws.
 */
package com.eltarix.common_base.mvp.persenter

import com.eltarix.common_base.mvp.model.HomeIModel
import com.eltarix.common_base.mvp.view.IView

import okhttp3.RequestBody

class HomeIPersenterImpl(iView: IView) : IPersenter {

    private var mIModel: HomeIModel? = null
    private var iView: IView? = null

    init {
        this.iView = iView
        // The model gets this presenter so it can call back onSuccess and onError.
        this.mIModel = HomeIModel(this)
    }

    fun startRequestGet(str: String, clazz: Class<*>, loading: Boolean) {

        mIModel!!.requestDataGet(str, clazz, iView!!, loading)
    }

    fun startRequestPost(
        str: String,
        map: MutableMap<String, String>,
        clazz: Class<*>,
        loading: Boolean
    ) {
        mIModel!!.requestDataPost(str, map, clazz, iView!!, loading)
    }

    fun startRequestApplicationJson(
        str: String,
        requestBody: RequestBody,
        clazz: Class<*>,
        loading: Boolean
    ) {
        mIModel!!.requestDataPostJson(str, requestBody, clazz, iView!!, loading)
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun onSuccess(data: Any) {
        iView!!.getData(data)
    }

    /**
     * Branches are tried top to bottom and the first matching substring decides; a null error or
     * text matching none of them produces no getError call.
     */
    override fun onError(error: String?) {
        try {
            if (error != null) {
                if (error.contains("java.net.SocketTimeoutException")) {
                    iView!!.getError("请求超时")
                } else if (error.contains("java.lang.IllegalStateException")
                    || error.contains("data.data must not be null")
                ) {
                    iView!!.getError("暂无数据")
                } else if (error.contains("HTTP 500")) {
                    iView!!.getError("服务器开了个小差")
                } else if (error.contains("HTTP 401 Unauthorized")) {
                    iView!!.getError("暂未登陆")
                } else if (error.contains("HTTP 404 Not Found")) {
                    iView!!.getError("服务器开了个小差")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun detach() {
        if (mIModel != null) {
            mIModel = null
        }
        if (iView != null) {
            iView = null
        }
    }
}
