/*
 * Gives BaseApis calls the same header and token handling as RetrofitApi: the saved token is sent
 * with each request, and replaced or cleared from each response, through the shared
 * HttpCommenPararms logic. The client is built once, lazily, on first getInstance and keeps writes
 * open for up to 888 seconds.
 */
package com.eltarix.common_base.retrofit.retrofitknife.api

import com.google.gson.GsonBuilder
import com.eltarix.common_base.base.BaseApplication
import com.eltarix.common_base.retrofit.BaseApis
import com.eltarix.common_base.retrofit.interceptor.HttpCacheInterceptor
import com.eltarix.common_base.retrofit.interceptor.HttpCommenPararms

import java.io.File
import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import com.eltarix.common_base.retrofit.ServerSetting

/**
 * Same as RetrofitLoadFileApi, but requests pass through logging, auth headers and a cache of
 * its own (OkHttp caches must not share a folder).
 */
class RetrofitLoadFileTokenApi private constructor() {
    var service: BaseApis
    @JvmName("obtainService") fun getService() = service
    companion object {
        /**
         * obtainInstance and obtainService are JVM names chosen to avoid clashing with the getters
         * Kotlin generates for instance and service.
         */
        val instance: RetrofitLoadFileTokenApi by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            RetrofitLoadFileTokenApi()
        }
        @JvmName("obtainInstance") fun getInstance() = instance
    }

    init {
        val logging = HttpLoggingInterceptor()
        // HEADERS level logs request and response lines and headers but no bodies; being added
        // first, it logs the request before HttpCommenPararms adds its headers.
        logging.level = HttpLoggingInterceptor.Level.HEADERS
        //设置缓存路径
        val fileCache = File(BaseApplication.getContext().cacheDir, "file_cache")
        //设置缓存 100M
        val cache = Cache(fileCache, (1024 * 1024 * 100).toLong())
        val builder = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(888, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .addInterceptor(HttpCommenPararms())
            .addNetworkInterceptor(HttpCacheInterceptor())
            .cache(cache)
        val client = builder.build()
        val gson = GsonBuilder()
            .setLenient()// json宽松
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .serializeNulls()//空值不忽略
            .create()
        // With no converter factory, BaseApis return types are limited to Retrofit's built-in
        // ones, such as ResponseBody.
        service = Retrofit.Builder()
            .client(client)
            .baseUrl(ServerSetting.url("https://app.service.example/rest/"))
            .build()
            .create(BaseApis::class.java)
    }

}
