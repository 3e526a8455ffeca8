/*
 * Sets up one shared Retrofit client whose OkHttp stack adds per-endpoint headers, then wraps the
 * GET, DELETE, POST, PUT and multipart upload calls of BaseApis behind string-result callbacks.
 * Each public request method takes its Observable from mBaseApis, subscribes on the IO scheduler,
 * observes on the Android main thread and feeds an observer from getObserver. HeadUntil picks its
 * headers by matching URL substrings, and after a login or one-step register call it stores the
 * returned X-Auth-Token in SpUtils.
 */
package com.eltarix.common_base.retrofit

import android.util.Log

import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.SpUtils

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The constructor is private, so the only instance is the lazy one in the companion, and every
 * caller shares the same OkHttp client and interceptor.
 */
class RetrofitUtils private constructor() {
    /**
     * Built once in init; every request method below goes through this proxy.
     */
    val mBaseApis: BaseApis

    init {
        val logging = HttpLoggingInterceptor { s: String ->
            Log.e("okhttp", s)
            try {
                if (s.startsWith("{")) {
                    val jsonObject = JSONObject(s)
                } else if (s.startsWith("[")) {
                    val jsonArray = JSONArray(s)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        logging.setLevel(HttpLoggingInterceptor.Level.BODY)
        // HeadUntil is the interceptor attached here, so every request made through mBaseApis
        // passes through it before it is sent.
        val client = OkHttpClient.Builder()
            .connectTimeout(1000, TimeUnit.SECONDS)//设置超时
            .readTimeout(1000, TimeUnit.SECONDS)
            .writeTimeout(1000, TimeUnit.SECONDS)//设置写入超时
            .retryOnConnectionFailure(true)//是否重连
            .addInterceptor(HeadUntil())
            .build()
        // The RxJava call adapter is what lets the BaseApis methods return Observables, which the
        // request methods below subscribe to.
        val retrofit: Retrofit = Retrofit.Builder()
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .baseUrl(ServerSetting.url("https://app.vip.eltarix.com/rest/u/"))
            .client(client)
            .build()

        mBaseApis = retrofit.create(BaseApis::class.java)
        Log.e("RETRIFIT", "RETRIFIT的    init()方法")
    }

    /**
     * Chooses headers by substring matches on the full URL string, so the order of the checks
     * below decides which branch wins.
     */
    class HeadUntil : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val url = request.url().toString()
            Log.i("URL", "url is $url")
            val sharedPreferences = SpUtils.getInstance()
            val builder = request.newBuilder()
            builder.method(request.method(), request.body())
            //判断当前登录方式
            if (url.contains("api/user/login") || url.contains("api/user/phone/login")) {
                val authorization: String =
                    sharedPreferences.getString("Authorization_username", "")
                builder.addHeader("Authorization", authorization)
                    .addHeader("androidVersionName", AllPowerfulUtil.getVersionName())
                    .addHeader(
                        "platformSource",
                        Constant.PLATFORM_SOURCE
                    )
                Log.i("HEAD", "账号登录添加的头部消息 ")

            } else if (!url.contains("u/api/member/send/app/sms") && !url.contains("u/api/member/send/verifyEmail")) {
                builder.addHeader("X-Auth-Token", sharedPreferences.getTokenMsg())
                    .addHeader("androidVersionName", AllPowerfulUtil.getVersionName())
                Log.e("TAG", "androidVersionName" + AllPowerfulUtil.getVersionName())
            } else { //发送验证码请求
                builder.addHeader("Content-Type", "application/json")
                    .addHeader(
                        "Access-Captcha-permission",
                        sharedPreferences.getString("Access_Captcha_permission", "")
                    )
                    .addHeader("androidVersionName", AllPowerfulUtil.getVersionName())
                    .addHeader(
                        "platformSource",
                        Constant.PLATFORM_SOURCE
                    )
            }
            // The headers must all be set before proceed, since the built request cannot be
            // changed afterwards.
            val response = chain.proceed(builder.build())
            //打印请求结果
            Log.i("RESPONSE", "请求结果$response")
            //如果是登录以及手机号验证登录保存服务器返回的X-AUTH-TOKEN作为下次请求的参数
            if (url.contains("api/user/login") || url.contains("api/user/phone/login") || url.contains(
                    "api/member/register/oneStep"
                )
            ) {
                val header = response.headers()["X-Auth-Token"]
                if (header != null) {
                    sharedPreferences.putString("token", header)
                }
                Log.i("请求头1", response.headers().names().toString())
            }
            return response
        }
    }

    companion object {

        /**
         * SYNCHRONIZED means concurrent first calls still build only one client.
         */
        val instance: RetrofitUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { RetrofitUtils() }
        /**
         * The JVM name is needed because the getter of the instance property already compiles to
         * getInstance().
         */
        @JvmName("obtainInstance") fun getInstance() = instance
    }

    //get无参数
    operator fun get(url: String, callback: HttpCallBack) {
        // The request runs on the IO scheduler, and the callback is delivered on the main thread.
        mBaseApis[url]
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(getObserver(callback))
    }

    //get带参数
    operator fun get(url: String, map: HashMap<String, String>, callback: HttpCallBack) {
        mBaseApis[url, map]
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(getObserver(callback))
    }

    //delete
    fun delete(url: String, callback: HttpCallBack) {
        // Unsubscribing also happens on IO, so cancelling does not touch the network on the main
        // thread.
        mBaseApis.delete(url)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getObserver(callback))
    }

    //post
    fun post(url: String, map: Map<String, String>, callback: HttpCallBack) {
        mBaseApis.post(url, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getObserver(callback))
    }

    //put
    fun put(url: String, map: Map<String, String>, callback: HttpCallBack) {
        mBaseApis.put(url, map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getObserver(callback))
    }


    //上传图片单张
    fun postFile(url: String, map: Map<String, String>, callback: HttpCallBack) {
        // The map values are file paths that are turned into form parts before the call.
        val multipartBody = filesToMultipartBody(map)
        mBaseApis.postFile(url, multipartBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getObserver(callback))
    }

    //多张图片上传
    fun postMoreFile(
        url: String,
        map: Map<String, String>,
        list: List<File>,
        callback: HttpCallBack
    ) {
        // Each file becomes a part named "image", so a list of three files sends three "image"
        // parts next to the plain map fields.
        val partList: MutableList<MultipartBody.Part> = ArrayList()
        for (file in list) {
            val requestFile = RequestBody.create(MediaType.parse("multipart/from-data"), file)
            partList += MultipartBody.Part.createFormData("image", file.name, requestFile)
        }
        mBaseApis.postMoreFile(url, map, partList.toTypedArray())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getObserver(callback))
    }

    //封装具体的参数，这里写的是一个文件类型的
    private fun filesToMultipartBody(map: Map<String, String>): MultipartBody {
        val builder = MultipartBody.Builder()
        // The key is the form field name and the value is read as a file path; every part carries
        // the same file name, "pictrueOne.png".
        for ((key, value) in map) {
            val file = File(value)
            builder.addFormDataPart(
                key,
                "pictrueOne.png",
                RequestBody.create(MediaType.parse("multipart/form-data"), file)
            )
        }
        // The FORM type sets the body's Content-Type to multipart/form-data.
        builder.setType(MultipartBody.FORM)
        return builder.build()
    }

    //返回服务器数据
    private fun getObserver(callBack: HttpCallBack): Observer<ResponseBody> {
        // onCompleted is left empty because each result is already delivered in onNext or onError.
        return object : Observer<ResponseBody> {
            override fun onCompleted() {}

            /**
             * The inner catch reports through getError a second time if logging or the first
             * callback call throws.
             */
            override fun onError(e: Throwable) {
                try {
                    e.printStackTrace()
                    callBack.getError(e.toString())
                    Log.i("RESPONSE", "请求服务器数据$e")
                } catch (e: Throwable) {
                    e.printStackTrace()
                    callBack.getError(e.toString())
                }
            }

            override fun onNext(t: ResponseBody) {
                try {
                    // string() reads the whole body into memory and consumes it, so it can be read
                    // only once. Read errors and exceptions from getSuccess are passed to
                    // getError.
                    val data = t.string()
                    Log.i("RESPONSE", "请求服务器数据$data")
                    callBack.getSuccess(data)
                } catch (e: Throwable) {
                    callBack.getError(e.toString())
                }
            }
        }
    }
}
