/*
 * Builds one shared Retrofit client and lazily creates its ApiService proxy on first access to
 * service. Every call passes through three OkHttp interceptors in the order they were added:
 * logging, SaveCookieInterceptor, then HeaderInterceptor. On a login response,
 * SaveCookieInterceptor stores the X-Auth-Token headers together with the request host.
 * HeaderInterceptor later attaches the token stored under that host to every non-login request, so
 * login must finish before other calls carry a token.
 */
package com.eltarix.common_base.http

import com.eltarix.common_base.constant.RetrofitConstant
import com.eltarix.common_base.util.SharedPreferenceUtils

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

object RetrofitHelper {
    private var retrofit: Retrofit? = null

    /**
     * Builds the instance on the first call and returns the same cached instance afterwards,
     * combining the OkHttp client with Moshi conversion and RxJava2 call adaptation.
     */
    internal fun getRetrofit(): Retrofit? {
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                    .baseUrl("http://user-api.sample.example/api/") //注意后面有个“/”，否则会报异常
                    .client(getOkHttlClient())
                    .addConverterFactory(MoshiConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
        }

        return retrofit
    }

    /**
     * 配置OkHttp
     */
    private fun getOkHttlClient(): OkHttpClient {
        val builder = OkHttpClient().newBuilder()

        val logging = HttpLoggingInterceptor()
        //设置请求记录级别
        logging.level = HttpLoggingInterceptor.Level.NONE
        //将interceptor添加到创建器
        builder.addInterceptor(logging)
        // Application interceptors run in the order added, so SaveCookieInterceptor gets the
        // response only after HeaderInterceptor has passed it back up the chain.
        builder.addInterceptor(SaveCookieInterceptor())
        builder.addInterceptor(HeaderInterceptor())
        //配置超时
        builder.connectTimeout(15, TimeUnit.SECONDS)
        builder.readTimeout(15, TimeUnit.SECONDS)
        builder.writeTimeout(15, TimeUnit.SECONDS)
        //失败时是否重新发送请求
        builder.retryOnConnectionFailure(true)
        //创建OkHttpClient.build
        return builder.build()
    }


    /**
     * A null from getRetrofit surfaces as NullPointerException on first access rather than as a
     * null service.
     */
    val service: ApiService by lazy {
        getRetrofit()?.create(ApiService::class.java) ?: throw NullPointerException()
    }

    /**
     * 添加拦截器
     */
    class SaveCookieInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val original = request.url().toString()
            val response = chain.proceed(request)
            val domain = request.url().host()

            // Login paths are matched by substring of the full URL, and only responses carrying at
            // least one X-Auth-Token header are saved; all others pass through untouched.
            if ((original.contains("user/login") || original.contains("user/phone/login")) && response.headers("X-Auth-Token").isNotEmpty()) {
                val getCookieHeader = response.headers("X-Auth-Token")
                var headerCookies: String
                // All X-Auth-Token values are combined into one string by encodeCookie before
                // being saved with the host.
                headerCookies = RetrofitConstant.encodeCookie(getCookieHeader)
                //当用户登录时记录Cookie
                RetrofitConstant.saveCookie(headerCookies, domain)
            }
            return response
        }
    }

    class HeaderInterceptor : Interceptor {
        private var token by SharedPreferenceUtils("token", "")

        /**
         * 发送数据
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            val builder = original.newBuilder()
            builder.addHeader("Content-type", "application/json; charset=utf-8")

            val domain = original.url().host()
            val url = original.url().toString()
            if (domain.isNotEmpty()) {
                if (!url.contains("user/login") && !url.contains("user/phone/login")) {
                    var headerCookie = ""
                    // Reads the preference keyed by the request host, defaulting to empty; an
                    // empty value means no X-Auth-Token header is added.
                    val spDomain by SharedPreferenceUtils(domain, "")
                    if (spDomain.isNotEmpty()) {
                        headerCookie = spDomain
                    }
                    if (headerCookie.isNotEmpty()) {
                        builder.addHeader("X-Auth-Token",headerCookie)
                    }
                }
            }
            return chain.proceed(builder.build())
        }
    }
}
