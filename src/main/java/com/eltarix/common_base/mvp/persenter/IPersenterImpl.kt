/*
 * Forwards GET, form POST and email POST requests from a view to IModelImpl, which calls back
 * onSuccess or onError here; successes reach the view unchanged and errors become fixed messages.
 * The last GET URL is kept so a 401 can be reported differently for the phone login request. Both
 * references are cleared by detach, after which any start method or callback would throw on its !!
 * access.
 */
package com.eltarix.common_base.mvp.persenter

import com.eltarix.common_base.api.Apis
import com.eltarix.common_base.mvp.model.IModelImpl
import com.eltarix.common_base.mvp.view.IView

class IPersenterImpl(iView: IView) : IPersenter {

    private var mIModel: IModelImpl? = null
    private var iView: IView? = null
    /**
     * Written only by the startRequestGet overloads, so POST requests leave the previous GET URL
     * in place for the 401 check.
     */
    private var requesrUrl = ""

    init {
        this.iView = iView
        this.mIModel = IModelImpl(this)
    }

    fun startRequestGet(str: String, clazz: Class<*>, loading: Boolean) {
        requesrUrl = str
        mIModel!!.requestDataGet(str, clazz, iView!!, loading)
    }

    fun startRequestGet(str: String, params: HashMap<String, String>,clazz: Class<*>, loading: Boolean) {
        requesrUrl = str
        mIModel!!.requestDataGet(str, params, clazz, iView!!, loading)
    }

    fun startRequestPost(
        str: String,
        map: MutableMap<String, String>,
        clazz: Class<*>,
        loading: Boolean
    ) {
        mIModel!!.requestDataPost(str, map, clazz, iView!!, loading)
    }


    fun startRequestEmailPost(
        str: String,
        map: MutableMap<String, String>,
        clazz: Class<*>,
        loading: Boolean
    ) {
        mIModel!!.requestEmailPost(str, map, clazz, iView!!, loading)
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
                }
                else if (error.contains("java.lang.IllegalStateException")) {
                    iView!!.getError("暂无数据")
                } else if (error.contains("HTTP 500")) {
                    iView!!.getError("服务器开了个小差")
                }
            else if (error.contains("HTTP 401 Unauthorized")) {
                    // A 401 on the phone login request gets a wrong-code message, and a 401 on any
                    // other recorded URL gets the not-logged-in message.
                    if(requesrUrl == Apis.PHONELOGIN_URL){
                        iView!!.getError("输入的验证码有误")
                    }else{
                        iView!!.getError("暂未登陆")
                    }

                } else if (error.contains("HTTP 404 Not Found")) {
                    iView!!.getError("服务器开了个小差")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun detach() {
        if (iView != null) {
            iView = null
        }
        if (mIModel != null) {
            mIModel = null
        }
    }
}
