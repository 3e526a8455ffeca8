/*
 * Runs HTTP requests for a presenter and turns their outcomes into presenter callbacks, toasts and
 * navigation. Each request method checks connectivity first and returns early with a toast if
 * offline. Otherwise it optionally shows loading, then hands the call to HomeRetrofitUtils with a
 * callback. On success, checkToken parses the raw body, delivering a typed object only for code
 * 200 and handling session-expired codes. On failure, getErrorMsg maps HTTP status text to user
 * feedback before the presenter's onError runs.
 */
package com.eltarix.common_base.mvp.model

import android.util.Log

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.eltarix.common_base.base.BaseApplication
import com.eltarix.common_base.bean.BaseBean
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.mvp.persenter.IPersenter
import com.eltarix.common_base.mvp.view.IView
import com.eltarix.common_base.retrofit.HomeRetrofitUtils
import com.eltarix.common_base.retrofit.HttpCallBack
import com.eltarix.common_base.util.NetWorkUtil
import com.eltarix.common_base.util.SpUtils

import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

class HomeIModel(iPersenter: IPersenter) {

    private var iPersenter: IPersenter? = iPersenter

    fun requestDataGet(str: String,clazz: Class<*>,iView: IView,loading: Boolean) {
        // When offline, no presenter callback runs, so the caller receives only the toast.
        if (!NetWorkUtil.isNetworkConnected(BaseApplication.context)) {
            showContentToast(BaseApplication.context,"网络连接不可用,请检查网络设置!")
            return
        }
        if (loading) {
            iView.showLoading()
        }
        // hideLoading runs in both callbacks even when loading was false, so the view must accept
        // hiding a loader it never showed.
        HomeRetrofitUtils.getInstance().get(str, object : HttpCallBack {
            override fun getSuccess(data: Any) {
                checkToken(data,str, clazz)
                iView.hideLoading()
            }

            // A null error skips the status mapping but is still forwarded to the presenter.
            override fun getError(error: String?) {
                if (error != null) {
                    getErrorMsg(error)
                }
                iPersenter!!.onError(error)
                iView.hideLoading()
            }
        })
    }

    fun requestDataDelete(str: String,clazz: Class<*>,iView: IView,loading: Boolean) {
        if (!NetWorkUtil.isNetworkConnected(BaseApplication.context)) {
            showContentToast(BaseApplication.context,"网络连接不可用,请检查网络设置!")
            return
        }
        if (loading) {
            iView.showLoading()
        }
        HomeRetrofitUtils.getInstance().delete(str, object : HttpCallBack {
            override fun getSuccess(data: Any) {
                checkToken(data,str, clazz)
                iView.hideLoading()
            }

            // Delete failures go straight to the presenter without getErrorMsg, so HTTP statuses
            // here produce no toast or login redirect.
            override fun getError(error: String?) {
                iPersenter!!.onError(error)
                iView.hideLoading()
            }
        })
    }

    fun requestDataPost(str: String, map: Map<String, String>,clazz: Class<*>,iView: IView,loading: Boolean) {
        if (!NetWorkUtil.isNetworkConnected(BaseApplication.context)) {
            showContentToast(BaseApplication.context,"网络连接不可用,请检查网络设置!")
            return
        }
        if (loading) {
            iView.showLoading()
        }
        HomeRetrofitUtils.getInstance().post(str, map, object : HttpCallBack {
            override fun getSuccess(data: Any) {
                checkToken(data,str, clazz)
                iView.hideLoading()
            }

            override fun getError(error: String?) {
                if (error != null) {
                    getErrorMsg(error)
                }
                iPersenter!!.onError(error)
                iView.hideLoading()
            }
        })
    }

    fun requestDataPostFile(str: String,map: Map<String, String>,clazz: Class<*>,iView: IView,loading: Boolean) {
        if (!NetWorkUtil.isNetworkConnected(BaseApplication.context)) {
            showContentToast(BaseApplication.context,"网络连接不可用,请检查网络设置!")
            // The file and JSON variants also call hideLoading when offline, before this call has
            // shown anything.
            iView.hideLoading()
            return
        }
        if (loading) {
            iView.showLoading()
        }
        HomeRetrofitUtils.getInstance().postFile(str, map, object : HttpCallBack {
            override fun getSuccess(data: Any) {
                checkToken(data,str, clazz)
                iView.hideLoading()
            }

            override fun getError(error: String?) {
                iPersenter!!.onError(error)
                iView.hideLoading()
            }
        })
    }


    fun requestDataPostJson(str: String, requestBody: RequestBody,clazz: Class<*>,iView: IView,loading: Boolean) {
        if (!NetWorkUtil.isNetworkConnected(BaseApplication.context)) {
            showContentToast(BaseApplication.context,"网络连接不可用,请检查网络设置!")
            iView.hideLoading()
            return
        }
        if (loading) {
            iView.showLoading()
        }
        HomeRetrofitUtils.getInstance().postApplicationJson(str, requestBody, object : HttpCallBack {
            override fun getSuccess(data: Any) {
                checkToken(data,str, clazz)
                iView.hideLoading()
            }

            override fun getError(error: String?) {
                if (error != null) {
                    getErrorMsg(error)
                }
                iPersenter!!.onError(error)
                iView.hideLoading()
            }
        })
    }

    //校验 token
    fun checkToken(data: Any,str: String, clazz: Class<*>) {
        var mData = data
        val gson = Gson()
        // An empty body ends here silently, and neither onSuccess nor onError is called.
        if (mData.toString() == "") {
            return
        }
        // The body is parsed twice: first into BaseBean to read code and msg, then, only for code
        // 200, into the caller's class.
        val mBaseBean = gson.fromJson(data.toString(), BaseBean::class.java!!)

        // A response without a code field throws here, before any presenter callback.
        val code = mBaseBean.code!!
        val msg = mBaseBean.msg
        if (code == 200) {
            try {
                // Example: a body with code 200 whose fields do not fit clazz throws while parsing
                // and is reported through onError with the exception message.
                mData = gson.fromJson(data.toString(), clazz)
                iPersenter!!.onSuccess(mData)
            } catch (e: Exception) {
                Log.e("TGA", e.message)
                iPersenter!!.onError(e.message)
            }
        } else if(code == 401||code == 102000) {
            Log.e("TAG","请求的url------"+str)
            SpUtils.getInstance().removeToken()
            showContentToast(BaseApplication.context,"登录失效,请重新登录code = " + code)
               val c: Class<*> = EventMessageBean::class.java
                // Creates the event reflectively through its no-argument constructor.
                val b = c.newInstance()
                val eventMessageBean = b as EventMessageBean
                eventMessageBean.tag = "SHOW_USER_HOMEPAGE"
                EventBus.getDefault().post(eventMessageBean)
        } else {
            // Any other code shows the server's msg as a toast and does not notify the presenter.
            showContentToast(BaseApplication.context,msg)
        }
    }


    /**
     * Status codes are matched by substring, so "HTTP 401" anywhere in the text counts, and
     * unlisted codes such as 404 produce nothing.
     */
    fun getErrorMsg(errorMsg: String) {
        if (errorMsg.contains("HTTP 403")) {
            showContentToast(BaseApplication.context,"暂无权限")

        } else if (errorMsg.contains("HTTP 500") || errorMsg.contains("HTTP 502")) {

            showContentToast(BaseApplication.context,"服务器开了个小差")

        } else if (errorMsg.contains("HTTP 401") || errorMsg.contains("HTTP 402")) {

            // For 401 or 402 the token is cleared and the login screen is opened through ARouter,
            // with no toast.
            SpUtils.getInstance().removeToken()
            ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity").navigation()

        } else if (errorMsg.contains("HTTP 504")) {

            showContentToast(BaseApplication.context,"连接超时")

        }
    }

}
