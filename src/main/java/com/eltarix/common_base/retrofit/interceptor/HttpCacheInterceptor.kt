/*
 * An OkHttp interceptor that rewrites the cache headers of the request and the response according
 * to connectivity at the time of each call.
 */
package com.eltarix.common_base.retrofit.interceptor

import com.eltarix.common_base.base.BaseApplication
import com.eltarix.common_base.util.NetWorkUtil

import java.io.IOException

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Cache control for the OkHttp disk cache: without a network the request is answered from the
 * cache only (stale entries up to MAX_STALE are accepted); with a network every response is
 * stored but revalidated on the next request, so online users always see fresh data.
 */
class HttpCacheInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Checked once per call, so a request and its response always take the same branch.
        val connected = NetWorkUtil.isNetworkConnected(BaseApplication.context)
        if (!connected) {
            // With FORCE_CACHE and nothing cached, OkHttp answers with a 504 response instead of
            // going to the network.
            request = request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build()
        }
        val response = chain.proceed(request)
        // Pragma is removed because a server "no-cache" there would stop the response from being
        // stored.
        return if (connected) {
            // max-age=0 marks the stored copy stale at once, so the next online request goes back
            // to the server.
            response.newBuilder()
                .header("Cache-Control", "public, max-age=0")
                .removeHeader("Pragma")
                .build()
        } else {
            response.newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=$MAX_STALE")
                .removeHeader("Pragma")
                .build()
        }
    }

    /**
     * 60 × 60 × 24 × 28 = 2,419,200 seconds.
     */
    companion object {
        // 4 weeks, in seconds
        private const val MAX_STALE = 60 * 60 * 24 * 28
    }
}
