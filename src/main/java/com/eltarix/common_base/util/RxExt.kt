/*
 * Subscribes an RxJava Observable of server results using the schedulers from
 * RxSchedulers.ob_io_main(), sorts each result into success or failure by its code and status
 * fields, and reports to caller callbacks and to a view or BaseActivity. The model/view forms show
 * loading through IView, register the Disposable with IModel, and show messages through the view.
 * The Activity forms do this through BaseActivity only. Every form checks connectivity when
 * subscribed. The wrapper forms at the end turn other parameter names into calls to these forms.
 */
package com.eltarix.common_base.util

import android.app.Activity
import android.content.Context
import android.text.Html
import android.util.Log

import com.google.gson.Gson
import com.eltarix.common_base.R
import com.eltarix.common_base.base.BaseActivity
import com.eltarix.common_base.base.BaseApplication
import com.eltarix.common_base.bean.BaseBean
import com.eltarix.common_base.bean.BaseResultBean
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IModel
import com.eltarix.common_base.retrofit.retrofitknife.mvp.IView

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import okhttp3.ResponseBody

import retrofit2.HttpException

/**
 * @description: Rx帮助拓展方法
 */

/**
 * 把Model 和 View 作为参数传进来简化代码
 */
inline fun <reified T : BaseResultBean> Observable<T>.doResponse(
        model: IModel?,
        view: IView?,
        isShowLoading: Boolean = true,
        crossinline onSuccess: (data: T) -> Unit,
        crossinline onError: (data: T) -> Unit = {}) {
    // The function returns Unit, so the subscription's Disposable reaches only model.addDisposable
    // in onSubscribe; with a null model nothing holds it.
    this.compose(RxSchedulers.ob_io_main())
            .subscribe(object : Observer<T> {
                override fun onComplete() {
                    view?.hideLoading()
                }

                // Loading is shown before the connectivity check. When offline, the tip is shown
                // and onComplete() hides loading again, but the subscription is not disposed here,
                // so onNext or onError may still arrive afterwards.
                override fun onSubscribe(d: Disposable) {
                    if (isShowLoading) {
                        view?.showLoading()
                    }
                    model?.addDisposable(d)
                    if (!NetWorkUtil.isNetworkConnected(BaseApplication.context)) {
                        val string = BaseApplication.context.resources.getString(R.string.network_unavailable_tip)
                        view?.showDefaultMsg(string);
                        onComplete()
                    }
                }

                override fun onNext(data: T) {
                    try {
                        // The order of these checks decides overlapping cases. Code 500 with
                        // status 200 passes the status check at 66 and reaches onSuccess before
                        // the 500 check at 73. Code -1 with status 1 matches nothing, so no
                        // message is shown and only onError runs.
                        when (data?.code) {
                            200, 110050 -> {
                                //拦截处理通过处理直接返回数据
                                onSuccess.invoke(data)
                                return
                            }
                        }
                        when (data?.status) {
                            200, 10001 -> {
                                //拦截处理通过处理直接返回数据
                                onSuccess.invoke(data)
                                return
                            }
                        }
                        when (data?.code) {
                            500, 403, 502 -> {
                                view?.showError("HTTP ${data?.code}${data?.status}")
                                return
                            }
                        }
                        // Status 0 is reported as an error whatever the code is, unless an earlier
                        // success check already returned.
                        if (data?.status == 0) {
                            view?.showError("HTTP ${data?.code}${data?.status}")
                            return
                        }
                        when (data?.code) {
                            120001, 300033, 103011, 102037, 102039, 320008 -> {
                                view?.showError("HTTP ${data?.code}${data?.status}")
                                return
                            }
                        }
                        // -1 只回调错误,不提示消息
                        if (data?.code != -1) {
                            // Any result not caught above lands here. A msg holding the revoked
                            // text is replaced by a short notice, and any other msg is passed
                            // through Html.fromHtml so markup is not shown raw.
                            if (data?.msg.toString().contains("该条信息已被撤销")) {
                                view?.showDefaultMsg("信息已被撤销")
                            } else {
                                view?.showDefaultMsg(Html.fromHtml(data?.msg).toString())
                            }
                        }
                        // onError runs only for this fall-through case. The error-code branches
                        // above show the error and return without calling it.
                        onError.invoke(data)

                    } catch (e: Exception) {
                        // If onSuccess throws, onError then receives the same data, so one result
                        // can reach both callbacks. If onError at 97 throws, it is called a second
                        // time here.
                        onError.invoke(data)
                        e.printStackTrace()
                    }
                }

                // In Rx, onError and onComplete never both run, so loading must be hidden here.
                // The onError callback parameter is never called for transport errors.
                override fun onError(t: Throwable) {
                    view?.hideLoading()
                    try {
                        val message = t.message.toString()
                        // The 401 test is a substring match on the message, such as Retrofit's
                        // "HTTP 401 ...". If t is not an HttpException, the cast at 112 throws,
                        // the exception is caught at 122, and nothing is shown.
                        if (!message.contains("401")) view?.showError(message)
                        else {
                            var bean: BaseBean? = null
                            // The error body is read once as a string and then parsed into
                            // BaseBean to get the server's own msg.
                            val result =  (t as HttpException).response()?.errorBody()?.string()
                            if (result.isOrNull()) bean = Gson().fromJson(result, BaseBean::class.java)
                            if (bean != null) {
                                // The parsed msg is preferred, and the exception message is the
                                // fallback when msg is null.
                                view?.showError(bean?.msg ?: t.message.toString())
                            } else {
                                view?.showError(t.message.toString())
                            }

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            })
}

/**
 * Loading and disposal tracking happen only when mContext is a BaseActivity. A plain Activity or
 * null gets callbacks only, and loading is off by default.
 */
inline fun <reified T : BaseResultBean> Observable<T>.doResponse(
        mContext: Activity?,
        crossinline onFail: (t: Throwable, value: String) -> Unit,
        crossinline onComplete: () -> Unit,
        crossinline onSuccess: (data: T) -> Unit, isShowLoading: Boolean = false) {
    this.compose(RxSchedulers.ob_io_main())
            .subscribe(object : Observer<T> {
                // The caller's completion callback runs before loading is hidden.
                override fun onComplete() {
                    onComplete.invoke()
                    if (isShowLoading) {
                        when (mContext) {
                            is BaseActivity -> {
                                mContext?.hideLoadingV()
                            }
                        }
                    }
                }

                // The Disposable is handed to the BaseActivity so it can be disposed with the
                // screen. Other contexts keep no reference to it.
                override fun onSubscribe(d: Disposable) {
                    when (mContext) {
                        is BaseActivity -> {
                            mContext?.addDisposable(d)
                        }
                    }

                    if (isShowLoading) {
                        when (mContext) {
                            is BaseActivity -> {
                                mContext?.showLoadingV()
                            }
                        }
                    }

                    // Offline, completion runs at once and no message is shown. The subscription
                    // continues.
                    if (!NetWorkUtil.isNetworkConnected(BaseApplication.context)) {
                        onComplete()
                    }
                }

                override fun onNext(data: T) {
                    // The success table is narrower than the model/view form. Code 110050 or
                    // status 200 alone go to onFail here.
                    if (data?.code == 200 || data?.status == 10001) {
                        //200 或 10001 为正常数据
                        onSuccess.invoke(data)
                    } else {
                        // Server failures get a new Throwable with no message. value is msg, or
                        // the text "null" when msg is null.
                        onFail.invoke(Throwable(), data?.msg.toString())
                        // onComplete() is also called after a failed result, so completion
                        // handling can run again when the stream itself later completes.
                        onComplete()
                    }
                }

                // Rx does not call onComplete after onError, so completion is triggered here
                // explicitly.
                override fun onError(t: Throwable) {
                    onFail.invoke(t, t.message.toString())
                    onComplete()
                }

            })
}

/**
 * This form shows no loading and stores the Disposable nowhere. It reports only through the three
 * callbacks.
 */
inline fun <reified T : BaseResultBean> Observable<T>.doResponse(
        crossinline onFail: (t: Throwable, value: String) -> Unit,
        crossinline onComplete: () -> Unit,
        crossinline onSuccess: (data: T) -> Unit) {
    this.compose(RxSchedulers.ob_io_main())
            .subscribe(object : Observer<T> {
                override fun onComplete() {
                    onComplete.invoke()

                }

                // Offline, completion runs immediately, but the subscription is not cancelled.
                override fun onSubscribe(d: Disposable) {

                    if (!NetWorkUtil.isNetworkConnected(BaseApplication.context)) {
                        onComplete()
                    }
                }

                override fun onNext(data: T) {
                    // The same success rule applies as in the Activity form: code 200 or status
                    // 10001.
                    if (data?.code == 200 || data?.status == 10001) {
                        //200 或 10001 为正常数据
                        onSuccess.invoke(data)
                    } else {
                        // Unlike the Activity form, no completion call follows a failed result
                        // here. Completion waits for the stream to complete.
                        onFail.invoke(Throwable(), data?.msg.toString())
                    }
                }

                // After a transport error, this form never runs the completion callback.
                override fun onError(t: Throwable) {
                    onFail.invoke(t, t.message.toString())
                }

            })
}

/**
 * 文件流处理
 */
inline fun <reified T : ResponseBody> Observable<T>.doResponseFile(
        mContext: Activity?,
        crossinline onFail: (t: Throwable, value: String) -> Unit,
        crossinline onComplete: () -> Unit,
        crossinline onSuccess: (data: T) -> Unit, isShowLoading: Boolean = false) {
    // Apart from the offline check, this works like the Activity form but applies no code or
    // status check.
    this.compose(RxSchedulers.ob_io_main())
            .subscribe(object : Observer<T> {
                override fun onComplete() {
                    onComplete.invoke()
                    if (isShowLoading) {
                        when (mContext) {
                            is BaseActivity -> {
                                mContext?.hideLoadingV()
                            }
                        }
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    when (mContext) {
                        is BaseActivity -> {
                            mContext?.addDisposable(d)
                        }
                    }

                    if (isShowLoading) {
                        when (mContext) {
                            is BaseActivity -> {
                                mContext?.showLoadingV()
                            }
                        }
                    }

                    if (!NetWorkUtil.isNetworkConnected(BaseApplication.context)) {
                        onComplete()
                    }
                }

                // Every emitted ResponseBody counts as success. Server-side failures reach onFail
                // only if they arrive through onError.
                override fun onNext(data: T) {
                    onSuccess.invoke(data)
                }

                override fun onError(t: Throwable) {
                    onFail.invoke(t, t.message.toString())
                    onComplete()
                }

            })
}

/**
 * 携带返回码返回
 */

inline fun <reified T : BaseResultBean> Observable<T>.doResponseAndCode(
        model: IModel?,
        view: IView?,
        isShowLoading: Boolean = true,
        crossinline onSuccess: (data: T, code: Int) -> Unit,
        crossinline onError: (data: T?) -> Unit = {}) {
    // The loading, disposable and offline handling match the first model/view form. The difference
    // is the result table in onNext and the code passed to onSuccess.
    this.compose(RxSchedulers.ob_io_main())
            .subscribe(object : Observer<T> {
                override fun onComplete() {
                    view?.hideLoading()
                }

                override fun onSubscribe(d: Disposable) {
                    if (isShowLoading) {
                        view?.showLoading()
                    }
                    model?.addDisposable(d)
                    if (!NetWorkUtil.isNetworkConnected(BaseApplication.context)) {
                        var string = BaseApplication.context.resources.getString(R.string.network_unavailable_tip)
                        view?.showDefaultMsg(string)
                        onComplete()
                    }
                }

                override fun onNext(data: T) {
                    try {
                        // Code -2 is also treated as success, and the code is passed on so the
                        // caller can tell it apart from 200. For example, code -2 reaches
                        // onSuccess(data, -2).
                        if (data?.code == 200 || data?.code == -2) {
                            //拦截处理通过处理直接返回数据
                            onSuccess.invoke(data, data.code)
                            return
                        }

                        // The code checks here run before any status check. Code 500 with status
                        // 200 is therefore shown as an error, while the first model/view form
                        // would report it as success.
                        if (data?.code == 500 || data?.code == 403 || data?.code == 502 || data?.status == 0
                                || data?.code == 120001 || data?.code == 300033) {
                            view?.showError("HTTP ${data.code}${data.status}")
                            return
                        }

                        // msg is shown raw, without Html processing, and the text "null" is shown
                        // when msg is null. onError runs only in this branch, never for the error
                        // codes above.
                        view?.showDefaultMsg(data?.msg.toString())
                        onError.invoke(data)
                    } catch (e: Exception) {
                        // Exceptions thrown by either callback are only printed, and no further
                        // callback runs.
                        e.printStackTrace()
                    }
                }

                // Loading is hidden, and the raw exception message is logged and shown, as "null"
                // when it has none. The onError callback parameter is not called.
                override fun onError(t: Throwable) {
                    view?.hideLoading()
                    try {
                        Log.e("ERROR", "${t?.message}")
                        view?.showError("${t?.message}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
}

/*
 * The forms below take the other parameter names and call shapes used at the call sites and pass
 * everything on to the three doResponse forms and doResponseAndCode above, so success/error
 * handling, the 401 handling and the loading view stay as they are there. In every family the one
 * Boolean (isShowLoading, isDirty, isConsumedError, isShowDialog, showDialog, showProgress,
 * isLoading, isError, useMaskShow) chooses whether the loading view is shown. Their lambda
 * parameters are nullable so that positional calls keep resolving to the forms above.
 */

/**
 * Model/view form: block / success / callBack / onSuccess or a trailing lambda receive the data,
 * onFail the failed result (onError above).
 */
inline fun <reified T : BaseResultBean> Observable<T>.doResponse(
        model: IModel?,
        view: IView?,
        isShowLoading: Boolean? = null,
        isDirty: Boolean? = null,
        isConsumedError: Boolean? = null,
        isShowDialog: Boolean? = null,
        showDialog: Boolean? = null,
        showProgress: Boolean? = null,
        noinline block: ((data: T) -> Unit)? = null,
        noinline success: ((data: T) -> Unit)? = null,
        noinline callBack: ((data: T) -> Unit)? = null,
        noinline onFail: ((data: T) -> Unit)? = null,
        noinline onSuccess: ((data: T) -> Unit)? = null) =
        doResponse(model, view,
                isShowLoading ?: isDirty ?: isConsumedError ?: isShowDialog ?: showDialog ?: showProgress ?: true,
                { (onSuccess ?: block ?: success ?: callBack)?.invoke(it) }, { onFail?.invoke(it) })

/**
 * doResponseAndCode with isDirty / success or a trailing lambda for the data and code.
 */
inline fun <reified T : BaseResultBean> Observable<T>.doResponseAndCode(
        model: IModel?,
        view: IView?,
        isShowLoading: Boolean? = null,
        isDirty: Boolean? = null,
        noinline success: ((data: T, code: Int) -> Unit)? = null,
        noinline onSuccess: ((data: T, code: Int) -> Unit)? = null) =
        doResponseAndCode(model, view, isShowLoading ?: isDirty ?: true,
                { data, code -> (onSuccess ?: success)?.invoke(data, code) })

/**
 * Activity form: onResultEnd is onComplete, onResultSuccess is onSuccess.
 */
inline fun <reified T : BaseResultBean> Observable<T>.doResponse(
        mContext: Activity?,
        crossinline onFail: (t: Throwable, value: String) -> Unit,
        noinline onResultEnd: (() -> Unit)? = null,
        noinline onResultSuccess: ((data: T) -> Unit)? = null,
        isLoading: Boolean? = null) =
        doResponse(mContext, onFail, { onResultEnd?.invoke() }, { onResultSuccess?.invoke(it) }, isLoading ?: false)

/**
 * Form without Activity: error is onFail, success is onSuccess, start runs when the request is
 * subscribed.
 */
@JvmName("doResponseWithStart")
inline fun <reified T : BaseResultBean> Observable<T>.doResponse(
        noinline error: ((t: Throwable, value: String) -> Unit)? = null,
        noinline start: (() -> Unit)? = null,
        noinline success: ((data: T) -> Unit)? = null) =
        doOnSubscribe { start?.invoke() }
                .doResponse({ t, value -> error?.invoke(t, value) }, {}, { success?.invoke(it) })

/**
 * Model/view form taking the observable as its first argument.
 */
inline fun <reified T : BaseResultBean> doResponse(
        observable: Observable<T>,
        model: IModel?,
        view: IView?,
        useMaskShow: Boolean = true,
        crossinline onSuccess: (data: T) -> Unit) =
        observable.doResponse(model, view, useMaskShow, { onSuccess(it) })

/**
 * Activity form taking the observable as its first argument: onError is onFail, onFinish is
 * onComplete, onSubscribe runs when the request is subscribed. Loading is only shown for a
 * BaseActivity, as in the form above.
 */
inline fun <reified T : BaseResultBean> doResponse(
        observable: Observable<T>,
        mContext: Context?,
        crossinline onError: (t: Throwable, value: String) -> Unit,
        noinline onFinish: (() -> Unit)? = null,
        crossinline onSuccess: (data: T) -> Unit,
        isShowLoading: Boolean = false,
        noinline onSubscribe: (() -> Unit)? = null,
        isError: Boolean? = null) =
        observable.doOnSubscribe { onSubscribe?.invoke() }
                .doResponse(mContext as? Activity, { t, value -> onError(t, value) }, { onFinish?.invoke() },
                        { onSuccess(it) }, isError ?: isShowLoading)

/**
 * Form without Activity taking the observable as its first argument.
 */
@JvmName("doResponseOf")
inline fun <reified T : BaseResultBean> doResponse(
        observable: Observable<T>,
        crossinline failure: (t: Throwable, value: String) -> Unit,
        crossinline complete: () -> Unit,
        crossinline success: (data: T) -> Unit) =
        observable.doResponse({ t, value -> failure(t, value) }, { complete() }, { success(it) })
