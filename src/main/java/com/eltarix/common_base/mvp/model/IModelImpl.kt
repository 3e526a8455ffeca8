/*
 * Wraps each HTTP call the presenter layer makes: it checks connectivity, optionally shows a
 * loading view, sends the request through one of three Retrofit helper singletons, and routes the
 * callback. Raw success data goes through checkToekn, which reads the shared code field and either
 * parses the full result into the caller's class for the presenter, clears the stored token on a
 * login failure, or toasts the server message. Transport errors in most methods go through
 * getErrorMsg for status-specific handling before reaching the presenter's onError. Every callback
 * calls hideLoading after the presenter or toast handling.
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
import com.eltarix.common_base.retrofit.RetrofitEmailUtils
import com.eltarix.common_base.retrofit.RetrofitUtils
import com.eltarix.common_base.util.NetWorkUtil
import com.eltarix.common_base.util.SpUtils
import org.greenrobot.eventbus.EventBus

/**
 * The presenter given here receives parsed results through onSuccess and failures through onError,
 * both called from the request callbacks.
 */
class IModelImpl(private var iPersenter: IPersenter) {
    /**
     * Get请求
     * @param str       当前请求的URL
     * @param clazz     返回数据解析的类
     */
    fun requestDataGet(str: String, clazz: Class<*>, iView: IView, loading: Boolean) {
        // When offline, the method returns before showing the loading view and before any request,
        // so the presenter gets neither onSuccess nor onError and only a toast is shown.
        if (!NetWorkUtil.isNetworkConnected(BaseApplication.context)) {
            showContentToast(BaseApplication.context, "网络连接不可用,请检查网络设置!")
            return
        }
        //显示加载框
        if (loading) iView.showLoading()
        // The success callback passes the raw body to checkToekn, so whether the presenter hears
        // anything depends on the code field inside it.
        RetrofitUtils.getInstance().get(str, object : HttpCallBack {
            override fun getSuccess(data: Any) {
                checkToekn(data, str, clazz)
                iView.hideLoading()
            }

            override fun getError(error: String?) {
                //错误信息处理
                if (error != null) {
                    getErrorMsg(error)
                }
                iPersenter.onError(error)
                iView.hideLoading()
            }
        })
    }

    /**
     * Get请求
     * @param str       当前请求的URL
     * @param params    当前请求的参数
     * @param clazz     返回数据解析的类
     */
    fun requestDataGet(str: String, params: HashMap<String, String>, clazz: Class<*>, iView: IView, loading: Boolean) {
        if (!NetWorkUtil.isNetworkConnected(BaseApplication.context)) {
            showContentToast(BaseApplication.context, "网络连接不可用,请检查网络设置!")
            return
        }
        //显示加载框
        if (loading) iView.showLoading()
        // This overload goes through HomeRetrofitUtils with query parameters, while the overload
        // without parameters uses RetrofitUtils.
        HomeRetrofitUtils.getInstance().get(str, params, object : HttpCallBack {
            override fun getSuccess(data: Any) {
                checkToekn(data, str, clazz)
                iView.hideLoading()
            }

            override fun getError(error: String?) {
                //错误信息处理
                if (error != null) {
                    getErrorMsg(error)
                }
                iPersenter.onError(error)
                iView.hideLoading()
            }
        })
    }

    /**
     * delete请求
     * @param str       当前请求的URL
     * @param clazz     返回数据解析的类
     */
    fun requestDataDelete(str: String, clazz: Class<*>, iView: IView, loading: Boolean) {
        if (!NetWorkUtil.isNetworkConnected(BaseApplication.context)) {
            showContentToast(BaseApplication.context, "网络连接不可用,请检查网络设置!")
            return
        }
        //显示加载框
        if (loading) iView.showLoading()
        RetrofitUtils.getInstance().delete(str, object : HttpCallBack {
            override fun getSuccess(data: Any) {
                checkToekn(data, str, clazz)
                iView.hideLoading()
            }

            // Unlike the GET and POST paths, a DELETE error is not passed to getErrorMsg, so a 401
            // here neither clears the token nor opens the login screen.
            override fun getError(error: String?) {
                iPersenter.onError(error)
                iView.hideLoading()
            }
        })
    }

    /**
     * Post请求
     * @param str       当前请求的URL
     * @param map       当前请求的参数
     * @param clazz     返回数据解析的类
     */
    fun requestDataPost(str: String, map: Map<String, String>, clazz: Class<*>, iView: IView, loading: Boolean) {
        if (!NetWorkUtil.isNetworkConnected(BaseApplication.context)) {
            showContentToast(BaseApplication.context, "网络连接不可用,请检查网络设置!")
            return
        }
        //显示加载框
        if (loading) iView.showLoading()
        RetrofitUtils.getInstance().post(str, map, object : HttpCallBack {
            override fun getSuccess(data: Any) {
                checkToekn(data, str, clazz)
                iView.hideLoading()
            }

            override fun getError(error: String?) {
                //错误信息处理
                if (error != null) {
                    getErrorMsg(error)
                }
                iPersenter.onError(error)
                iView.hideLoading()
            }
        })
    }

    fun requestEmailPost(str: String, map: Map<String, String>, clazz: Class<*>, iView: IView, loading: Boolean) {
        if (!NetWorkUtil.isNetworkConnected(BaseApplication.context)) {
            showContentToast(BaseApplication.context, "网络连接不可用,请检查网络设置!")
            return
        }
        //显示加载框
        if (loading) iView.showLoading()
        // Same flow as requestDataPost, but the request goes through RetrofitEmailUtils instead of
        // RetrofitUtils.
        RetrofitEmailUtils.getInstance().post(str, map, object : HttpCallBack {
            override fun getSuccess(data: Any) {
                checkToekn(data, str, clazz)
                iView.hideLoading()
            }

            override fun getError(error: String?) {
                //错误信息处理
                if (error != null) {
                    getErrorMsg(error)
                }
                iPersenter.onError(error)
                iView.hideLoading()
            }
        })
    }

    /**
     * Post请求
     * @param str       当前请求的URL
     * @param map       当前请求的参数
     * @param clazz     返回数据解析的类
     */
    fun requestDataPostFile(str: String, map: Map<String, String>, clazz: Class<*>, iView: IView, loading: Boolean) {
        if (!NetWorkUtil.isNetworkConnected(BaseApplication.context)) {
            showContentToast(BaseApplication.context, "网络连接不可用,请检查网络设置!")
            return
        }
        //显示加载框
        if (loading) iView.showLoading()
        RetrofitUtils.getInstance().postFile(str, map, object : HttpCallBack {
            override fun getSuccess(data: Any) {
                checkToekn(data, str, clazz)
                iView.hideLoading()
            }

            // As with DELETE, file-upload errors skip getErrorMsg and go straight to the
            // presenter.
            override fun getError(error: String?) {
                iPersenter.onError(error)
                iView.hideLoading()
            }
        })
    }

    /**
     * 校验token是否有效
     */
    fun checkToekn(data: Any, str: String, clazz: Class<*>) {
        //使用了多态,强转成我们的顶层父类BaseBean
        val mGson = Gson()

        // data.toString() is parsed as JSON twice into BaseBean, once for code and once for msg,
        // and only code picks the branch below.
        val mCode: Int = mGson.fromJson(data.toString(), BaseBean::class.java).code
        val mMsg: String? = mGson.fromJson(data.toString(), BaseBean::class.java).msg

        // For example, a body with code 200 is parsed a third time into clazz and handed to
        // onSuccess, while code 500 only shows msg as a toast and the presenter is not called at
        // all.
        if (mCode == 200) {
            //成功的情况下
            val mj = mGson.fromJson(data.toString(), clazz)
            Log.e("TAG", mj.toString())
            iPersenter.onSuccess(mj)
        } else if (mCode == 401 || mCode == 102000) {
            SpUtils.getInstance().removeToken()
            //登陆验证失败的情况下
            showContentToast(BaseApplication.context, "登录失效,请重新登录")
            // Creating the event by reflection needs EventMessageBean to have a no-argument
            // constructor.
            val pa = EventMessageBean::class.java.newInstance()
            pa.tag = "SHOW_USER_HOMEPAGE"
            EventBus.getDefault().post(pa)
        } else {
            //其它情况
            showContentToast(BaseApplication.context, mMsg)
        }
    }

    /**
     * 错误代码处理
     * @param errorMsg      错误代码
     */
    fun getErrorMsg(errorMsg: String) {
        // Matching is by substring in the error text and the first matching branch wins.
        if (errorMsg.contains("HTTP 403")) {
            showContentToast(BaseApplication.context, "暂无权限")
        } else if (errorMsg.contains("HTTP 500") || errorMsg.contains("HTTP 502")) {
            showContentToast(BaseApplication.context, "服务器开了个小差")
        } else if (errorMsg.contains("HTTP 401") || errorMsg.contains("HTTP 402")) {
            SpUtils.getInstance().removeToken()
            ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity").navigation()
        } else if (errorMsg.contains("HTTP 504")) {
            showContentToast(BaseApplication.context, "连接超时")
        }
    }
}
