/*
 * Wraps BaseApis in callback-style helpers. Each helper builds a call, runs it on the RxJava IO
 * scheduler and switches to the Android main thread. One observer then turns the body into text
 * for HttpCallBack. A single lazily created instance owns the OkHttp client and Retrofit proxy, so
 * every helper shares the HttpCommenPararms interceptor and the base URL. Multipart helpers turn
 * file paths or File objects into parts before the call is made.
 */
package com.eltarix.common_base.retrofit

import android.util.Log
import com.eltarix.common_base.retrofit.interceptor.HttpCommenPararms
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

class HomeRetrofitUtils private constructor() {
    val mBaseApis: BaseApis

    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            HomeRetrofitUtils()
        }
        /**
         * Renamed for the JVM because the instance property already generates a getInstance
         * getter. Java callers use obtainInstance(), and it returns the same object.
         */
        @JvmName("obtainInstance") fun getInstance() = instance
    }

    init {

        // Connect, read and write timeouts are 1000 seconds each, so a stalled request can wait
        // about 16 minutes per phase before onError fires.
        val built = OkHttpClient.Builder()
                .connectTimeout(1000, TimeUnit.SECONDS)
                .readTimeout(1000, TimeUnit.SECONDS)
                .writeTimeout(1000, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(HttpCommenPararms())
                .build()
        // No converter factory is added, so bodies stay as OkHttp RequestBody and ResponseBody.
        val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//适配器
                .baseUrl(ServerSetting.url("https://app.vip.example/rest/app/"))
                .client(built)
                .build()
        mBaseApis = retrofit.create(BaseApis::class.java)
        Log.i("TAG", "" + mBaseApis.toString())
    }


    /**
     * subscribeOn runs the network call on an IO thread, and observeOn delivers the result on the
     * main thread, so HttpCallBack methods may touch views. The other helpers follow the same
     * chain.
     */
    fun get(url: String, callback: HttpCallBack) {
        mBaseApis.get(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getObserver(callback))
    }


    fun get(url: String, map: HashMap<String, String>, callback: HttpCallBack) {
        mBaseApis.get(url, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getObserver(callback))
    }


    fun delete(url: String, callback: HttpCallBack) {
        mBaseApis.delete(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getObserver(callback))
    }

    fun postApplicationJson(url: String, requestBody: RequestBody, callback: HttpCallBack) {
        mBaseApis.postApplicationJson(url, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getObserver(callback))
    }


    fun post(url: String, map: Map<String, Any>, callback: HttpCallBack) {
        mBaseApis.post(url, map)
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


    /**
     * Each map value is a file path and its key is the form field name.
     */
    fun postFile(url: String, map: Map<String, String>, callback: HttpCallBack) {
        val multipartBody = filesToMultipartBody(map)
        mBaseApis.postFile(url, multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getObserver(callback))
    }

    fun postMoreFile(url: String, map: Map<String, String>, list: List<File>, callback: HttpCallBack) {
        // Builds one part per file, all under the field name image, each keeping its own file
        // name. An empty list sends an empty part array.
        val parts = Array(list.size, {
            val file = list[it]
            val requestBody = RequestBody.create(MediaType.parse("multipart/from-data"), file)
            val part = MultipartBody.Part.createFormData("image", file.name, requestBody)
            part
        })
        mBaseApis.postMoreFile(url, map, parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getObserver(callback))
    }


    /**
     * Every entry becomes a form-data part named by its key, with content read from the file at
     * the value's path. All parts share the file name pictrueOne.png whatever the real file is.
     */
    fun filesToMultipartBody(map: Map<String, String>): MultipartBody {
        val builder = MultipartBody.Builder()
        for ((key, value) in map) {
            val file = File(value)
            builder.addFormDataPart(key, "pictrueOne.png",
                    RequestBody.create(MediaType.parse("multipart/form-data"), file))
        }
        builder.setType(MultipartBody.FORM)
        return builder.build()
    }

    /**
     * Creates a fresh observer per request. The body text goes to getSuccess, and any failure goes
     * to getError, including one thrown inside getSuccess. onCompleted does nothing.
     */
    private fun getObserver(callBack: HttpCallBack): Observer<ResponseBody> {
        return object : Observer<ResponseBody> {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                try {
                    e.printStackTrace()
                    callBack.getError(e.toString())
                    Log.i("RESPONSE", "请求服务器数据" + e)
                } catch (ea: Throwable) {
                    ea.printStackTrace()
                    callBack.getError(ea.toString())
                }
            }

            override fun onNext(t: ResponseBody) {
                try {
                    // string() reads the whole body into memory and closes it, so it cannot be
                    // read again.
                    val string = t.string()
                    Log.i("RESPONSE", "请求服务器数据" + string)
                    callBack.getSuccess(string)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    callBack.getError(e.toString())
                }
            }
        }
    }


    /**
     * Adds the auth token, a JSON Content-Type and the app version to each request it handles,
     * keeping the original method and body.
     */
    class HeadUntil : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val headRequest = chain.request()
            Log.i("URL", "url is " + headRequest.url().toString())

            val tokenMsg = SpUtils.getInstance().tokenMsg

            val builder = headRequest.newBuilder()//一定要先拿到原来的请求，然后再封装自己的的请求头
            builder.method(headRequest.method(), headRequest.body())

            Log.e("TAG", "请求的token----" + if (tokenMsg.isNullOrEmpty()) "" else "***")
            // addHeader appends rather than replaces, so a header of the same name already on the
            // request is kept alongside these.
            builder.addHeader("X-Auth-Token", tokenMsg)//设置请求头
                    .addHeader("Content-Type", "application/json")
                    .addHeader("androidVersionName", AllPowerfulUtil.getVersionName())
            Log.e("TAG", "androidVersionName" + AllPowerfulUtil.getVersionName())

            val response = chain.proceed(builder.build())
            Log.i("RESPONSE", "请求结果" + response)
            return response
        }
    }


}
