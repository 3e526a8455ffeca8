/*
 * Sends HTTP requests through one lazily built Retrofit client and hands each result to an
 * HttpCallBack as a string. Every request helper follows the same path: it calls a BaseApis
 * method, runs the network work on the RxJava io scheduler, switches to the Android main thread,
 * and subscribes the observer from getObserver. That observer reads the whole body and passes it
 * to getSuccess, or passes an error text to getError. The nested HeadUntil interceptor adds
 * headers to each outgoing call based on its URL, reading saved values from SpUtils. After login
 * or register responses, it writes the returned X-Auth-Token into SpUtils.
 */
package com.eltarix.common_base.retrofit

import android.util.Log
import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.SpUtils
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The private constructor means instances come only from the companion's instance property.
 */
class RetrofitEmailUtils private constructor() {
    /**
     * Built once during construction and shared by every request helper.
     */
    val mBaseApis: BaseApis = initRetrofit()

    companion object {
        // SYNCHRONIZED lazy: the first access from any thread builds the one instance, and later
        // accesses return it.
        val instance: RetrofitEmailUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            RetrofitEmailUtils()
        }
        // The property already produces a JVM getter named getInstance, so this function needs
        // another JVM name to avoid a signature clash.
        @JvmName("obtainInstance") fun getInstance() = instance

    }

    private fun initRetrofit(): BaseApis {
        // The interceptor is an application interceptor, so each call passes through HeadUntil
        // before it is sent.
        val client = OkHttpClient.Builder()
            .connectTimeout(1000, TimeUnit.SECONDS)
            .readTimeout(1000, TimeUnit.SECONDS)
            .writeTimeout(1000, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(HeadUntil())
            .build()

        val retrofit = Retrofit.Builder()
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .baseUrl(ServerSetting.url("https://app.service.example/rest/"))
            .client(client)
            .build()
        // Retrofit generates the BaseApis implementation here; the RxJava adapter lets its methods
        // return Observables that the helpers subscribe to.
        val apis = retrofit.create(BaseApis::class.java)
        Log.e("RETRIFIT", "RETRIFIT的    init()方法")
        return apis
    }

    fun get(url: String, callback: HttpCallBack) {
        // subscribeOn moves the request off the caller's thread, and observeOn delivers the
        // callback on the main thread.
        mBaseApis.get(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getObserver(callback))
    }

    fun delete(url: String, callback: HttpCallBack) {
        mBaseApis.delete(url)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getObserver(callback))
    }

    fun post(url: String, map: Map<String, String>, callback: HttpCallBack) {
        mBaseApis.post(url, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getObserver(callback))
    }

    /**
     * This overload takes a body the caller has already built and sends it through
     * postApplicationJson.
     */
    fun post(url: String, requestBody: RequestBody, callback: HttpCallBack) {
        mBaseApis.postApplicationJson(url, requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getObserver(callback))
    }

    fun put(url: String, map: Map<String, String>, callback: HttpCallBack) {
        mBaseApis.put(url, map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getObserver(callback))
    }

    fun postFile(url: String, map: Map<String, String>, callback: HttpCallBack) {
        // The multipart body is built on the caller's thread before the subscription starts.
        val requestBody = filesToMultipartBody(map)
        mBaseApis.postFile(url, requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getObserver(callback))
    }

    fun postMoreFile(
        url: String,
        map: Map<String, String>,
        list: List<File>,
        callback: HttpCallBack
    ) {
        // The array has one slot per file and the loop fills every slot, so an empty list gives an
        // empty array.
        val imgParts = arrayOfNulls<MultipartBody.Part>(list.size)
        for ((index, file) in list.withIndex()) {
            val requestBody = RequestBody.create(MediaType.parse("multipart/from-data"), file)
            // Each part uses the field name "image" with the file's own name. For example, files
            // a.jpg and b.jpg become two "image" parts.
            imgParts[index] = MultipartBody.Part.createFormData("image", file.name, requestBody)
        }
        mBaseApis.postMoreFile(url, map, imgParts)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getObserver(callback))
    }

    /**
     * Each map value is a file path; every file is sent as a form part under its key.
     */
    private fun filesToMultipartBody(map: Map<String, String>): MultipartBody {
        val builder = MultipartBody.Builder()
        for (file in map) {
            val key = file.key
            val value = file.value
            val files = File(value)
            // OkHttp reads the File only when the body is written, so an unreadable path fails
            // during the request and reaches onError.
            builder.addFormDataPart(
                key, "pictrueOne.png",
                RequestBody.create(MediaType.parse("multipart/form-data"), files)
            )
        }
        // FORM gives the multipart/form-data type; without it, the builder's default type is
        // multipart/mixed.
        builder.setType(MultipartBody.FORM)
        return builder.build()
    }

    private fun getObserver(call: HttpCallBack): Observer<ResponseBody> {
        return object : Observer<ResponseBody> {
            override fun onCompleted() {}
            override fun onError(e: Throwable) {
                try {
                    e.printStackTrace()
                    // If getError itself throws, the catch calls getError again with that
                    // throwable's text.
                    call.getError(e.toString())
                    Log.i("RESPONSE", "请求服务器数据$e")
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    call.getError(throwable.toString())
                }
            }

            override fun onNext(t: ResponseBody) {
                try {
                    // string() reads the whole body into memory and consumes it, so the single
                    // result is both logged and passed on.
                    val string = t.string()
                    Log.i("RESPONSE", "请求服务器数据$string")
                    call.getSuccess(string)
                } catch (e: Throwable) {
                    // This catch also covers exceptions thrown inside getSuccess, so getError can
                    // follow getSuccess for the same response.
                    call.getError(e.toString())
                }
            }
        }
    }

    class HeadUntil : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val url = request.url().toString()
            Log.i("URL", "url is $url")
            val instance: SpUtils = SpUtils.instance
            // The copy keeps the original method and body; only headers are added below.
            val builder = request.newBuilder()
                .method(request.method(), request.body())

            // Login requests carry the saved Authorization value; the rest carry the token
            if (url.contains("api/user/login") || url.contains("api/user/phone/login")) {
                builder
                    .addHeader("Authorization", instance.getString("Authorization_username", ""))
                    .addHeader("androidVersionName", AllPowerfulUtil.versionName)
                Log.i("HEAD", "账号登录添加的头部消息")
            } else if (url.contains("app/api/useraction/updateShouji/getCode") || url.contains("account/subscribe/email/sendEmailCode")) {
                builder
                    .addHeader("X-Auth-Token", instance.tokenMsg)
                    .addHeader("Access-Captcha-permission", instance.getString("Access_Captcha_permission", ""))
                    .addHeader("androidVersionName", AllPowerfulUtil.versionName)
                    .addHeader("platformSource", Constant.PLATFORM_SOURCE)
            } else {
                builder
                    .addHeader("X-Auth-Token", instance.tokenMsg)
                    .addHeader("androidVersionName", AllPowerfulUtil.versionName)
                Log.e("TAG", "androidVersionName" + AllPowerfulUtil.versionName)
            }
            // The request sent is the rebuilt one that carries the added headers.
            val response: Response = chain.proceed(builder.build())
            Log.i("RESPONSE", "请求结果$response")
            // The oneStep register URL gets the default headers above but still has its returned
            // token saved here.
            if (url.contains("api/user/login")
                || url.contains("api/user/phone/login")
                || url.contains("api/member/register/oneStep")
            ) {
                // The key is written only when the header is present, so a missing header leaves
                // any previously saved value in place.
                val token = response.headers()["X-Auth-Token"]
                if (token != null) {
                    instance.putString("token", token)
                }
                // Only the logged copy drops X-Auth-Token; the response returned below is
                // unchanged.
                Log.i("请求头1", "${response.headers().newBuilder().removeAll("X-Auth-Token").build()}")
            }

            return response
        }
    }
}
