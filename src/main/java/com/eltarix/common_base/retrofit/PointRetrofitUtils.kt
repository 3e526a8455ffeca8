/*
 * Holds one lazily built Retrofit proxy for ApiService with its own OkHttp client. Full bodies are
 * logged, and HttpCommenPararms runs once per call. HttpCacheInterceptor runs only on requests
 * that reach the network, and responses are cached on disk. Gson converts JSON, and an RxJava 2
 * adapter returns reactive types.
 */
package com.eltarix.common_base.retrofit

import com.google.gson.GsonBuilder
import com.eltarix.common_base.base.BaseApplication
import com.eltarix.common_base.retrofit.interceptor.HttpCacheInterceptor
import com.eltarix.common_base.retrofit.interceptor.HttpCommenPararms
import com.eltarix.common_base.retrofit.retrofitknife.api.ApiService

import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class PointRetrofitUtils {
    val mBaseApis: ApiService
    /**
     * Read once in the constructor, so changing it later does not move the already built Retrofit.
     */
    var BASE_USER_URL = ServerSetting.url("https://api.example/burypoint/")

    private constructor() {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        val externalCacheDir = File(BaseApplication.getContext().cacheDir, "point_cache")
        // 100 * 1024 * 1024 = 104,857,600 bytes, the most the point_cache folder under the app
        // cache directory may hold.
        val size = (100 * 1024 * 1024).toLong()
        val cache = Cache(externalCacheDir, size)

        val client = OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .addInterceptor(HttpCommenPararms())
                .addNetworkInterceptor(HttpCacheInterceptor())
                .cache(cache)
                .build()


        // serializeNulls writes null fields as explicit JSON nulls instead of dropping them.
        val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").serializeNulls().create()


        val retrofit = Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BASE_USER_URL)
                .build()
        mBaseApis = retrofit.create(ApiService::class.java)
    }

    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PointRetrofitUtils()
        }

    }

}
