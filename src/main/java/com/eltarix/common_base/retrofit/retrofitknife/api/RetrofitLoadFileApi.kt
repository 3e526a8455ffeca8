/*
 * Holds a lazily built, single Retrofit client for BaseApis with a long write timeout. No
 * converter or call adapter factory is registered, so BaseApis methods are limited to types
 * Retrofit handles by itself, such as Call<ResponseBody>.
 */
package com.eltarix.common_base.retrofit.retrofitknife.api

import com.google.gson.GsonBuilder
import com.eltarix.common_base.base.BaseApplication
import com.eltarix.common_base.retrofit.BaseApis

import java.io.File
import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import com.eltarix.common_base.retrofit.ServerSetting

class RetrofitLoadFileApi private constructor() {
    var service: BaseApis
    init {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        //设置缓存路径
        val fileCache = File(BaseApplication.getContext().cacheDir, "cache")
        //设置缓存 100M
        val cache = Cache(fileCache, (1024 * 1024 * 100).toLong())
        //请求
        val builder = OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(888, TimeUnit.SECONDS)
        // Writes may run up to 888 s, about 14.8 minutes, while connects and reads still stop
        // after 30 s.
        val client = builder.build()
        val gson = GsonBuilder()
            .setLenient()// json宽松
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .serializeNulls()//空值不忽略
            .create()
        service = Retrofit.Builder()
            .client(client)
            .baseUrl(ServerSetting.url("https://app.service.example/rest/"))
            .build()
            .create(BaseApis::class.java)
    }

    companion object {
        /**
         * Unlike the other two holders, this class has no obtainService, so callers read service
         * directly.
         */
        val instance: RetrofitLoadFileApi by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            RetrofitLoadFileApi()
        }
        @JvmName("obtainInstance") fun getInstance() = instance
    }

}
