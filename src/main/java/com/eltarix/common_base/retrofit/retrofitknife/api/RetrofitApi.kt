/*
 * Builds, once per process, the Retrofit client used for the app's JSON API. The constructor sets
 * up a disk cache, a body-level logging interceptor, the header interceptor and a network cache
 * interceptor, then creates ApiService with Gson conversion and RxJava2 call adapters. Callers
 * reach it through the lazily created instance.
 */
package com.eltarix.common_base.retrofit.retrofitknife.api

import com.google.gson.GsonBuilder
import com.eltarix.common_base.base.BaseApplication
import com.eltarix.common_base.retrofit.interceptor.HttpCacheInterceptor
import com.eltarix.common_base.retrofit.interceptor.HttpCommenPararms

import java.io.File
import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import com.eltarix.common_base.retrofit.ServerSetting

class RetrofitApi  private constructor() {

    var service: ApiService
    /**
     * The property already compiles to getService(), so this function is renamed to obtainService
     * on the JVM to avoid a clashing signature.
     */
    @JvmName("obtainService") fun getService() = service

    /**
     * The cache limit 1024 * 1024 * 100 is 104,857,600 bytes, computed as Int before widening to
     * Long; it still fits under Int.MAX_VALUE.
     */
    init{
        //设置缓存路径
        val fileCache = File(BaseApplication.getContext().cacheDir, "cache");
        //设置缓存 100M
        val cache = Cache(fileCache, (1024 * 1024 * 100).toLong());
        //日志拦截器
        var interceptor = HttpLoggingInterceptor { message ->
            var text = message
            try {
                if (text.startsWith("{")) {
                    val jsonObject = JSONObject(text)
                }
                if (text.startsWith("[")) {
                    val jsonArray = JSONArray(text)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        val builder = OkHttpClient.Builder();
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.connectTimeout(30, TimeUnit.SECONDS);
        // Application interceptors run in the order added, so the logger sees the request before
        // HttpCommenPararms adds its headers.
        builder.addInterceptor(interceptor);
        builder.addInterceptor(HttpCommenPararms());
        builder.addNetworkInterceptor(HttpCacheInterceptor());
        builder.cache(cache);
        val client = builder.build();
        val gson = GsonBuilder()
            .setLenient()// json宽松
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .serializeNulls()//空值不忽略
            .create()
        service = Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson)) //将ReSponseBody转换成gson
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //支持RxJava
                .baseUrl(ServerSetting.url("https://app.service.example/rest/")).build().create(ApiService::class.java)
    }

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first callers share one instance; it is built on first
         * access, which needs BaseApplication's context to be available by then.
         */
        val instance: RetrofitApi by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
           RetrofitApi()
        }
        @JvmName("obtainInstance") fun getInstance() = instance
    }

}
