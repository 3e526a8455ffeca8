/*
 * Adds headers to each outgoing request and keeps the saved auth token in step with responses. The
 * request URL is searched for fixed path fragments to pick one of four header sets: login,
 * registration and code-sending endpoints each get their own set, and every other URL gets the
 * token, a built Cookie and the device model. After the call, the response status decides whether
 * the saved token is replaced or cleared.
 */
package com.eltarix.common_base.retrofit.interceptor

import android.os.Build
import android.util.Log

import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.NetWorkUtil
import com.eltarix.common_base.util.SpUtils
import com.tencent.smtt.utils.Md5Utils

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class HttpCommenPararms : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var url = request.url().toString()
        Log.e("TAG", "请求的url$url")
        var token = SpUtils.getInstance().tokenMsg
        var cookie = StringBuilder()
        cookie.append("login_ip=").append(NetWorkUtil.getLocalIpAddress()).append(";")
        cookie.append("source=").append("3").append(";")
        // A stored 0 cannot be told apart from a missing key, since 0 is also the default; either
        // way login_time is left out, giving e.g. login_ip=<ip>;source=3;useragent_hash=<md5>;.
        var login_time = SpUtils.getInstance().getInt("login_time", 0)
        if (login_time != 0) {
            cookie.append("login_time=").append(login_time).append(";")
        }
        cookie.append("useragent_hash=").append(Md5Utils.getMD5(Build.MODEL)).append(";")

        // Matching uses contains on the full URL text, query string included, and the first
        // matching branch wins, so any URL holding one of these fragments anywhere takes that
        // branch.
        if (url.contains("u/api/user/login") || url.contains("u/api/user/phone/login")) {
            // addHeader appends rather than replaces, so a header the caller already set is sent
            // with both values.
            request = request.newBuilder()
                .addHeader("Authorization", SpUtils.getInstance().getString("Authorization_username", ""))
                .addHeader("Content-Type", "application/json")
                .addHeader("androidVersionName", AllPowerfulUtil.getVersionName())
                .addHeader("platformSource", Constant.PLATFORM_SOURCE)
                .build()
            // The credential is sent once and then dropped, so it stays in the preferences file no longer.
            SpUtils.getInstance().putString("Authorization_username", null)
        }
        else if (url.contains("u/api/member/register/oneStep") || url.contains("u/api/member/register/oneClick")) {
            Log.e("TAG", "注册接口")
            request = request.newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("androidVersionName", AllPowerfulUtil.getVersionName())
                .addHeader("platformSource", Constant.PLATFORM_SOURCE)
                .addHeader("imei", SpUtils.getInstance().getString("unique_identification_imei", ""))
                .addHeader("oaid", SpUtils.getInstance().getString("unique_identification_oaid", ""))
                .build()
        } else if (url.contains("u/api/member/send/app/sms") || url.contains("app/user/send/sms")
            || url.contains("app/user/send/email")
        ) {
            request = request.newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Access-Captcha-permission", SpUtils.getInstance().getString("Access_Captcha_permission", ""))
                .addHeader("androidVersionName", AllPowerfulUtil.getVersionName())
                .addHeader("platformSource", Constant.PLATFORM_SOURCE)
                .build()
        } else {
            // Only this branch uses the token and cookie built above; the other branches ignore
            // them.
            request = request.newBuilder()
                .addHeader("X-Auth-Token", token)
                .addHeader("Content-Type", "application/json")
                .addHeader("userAgent", android.os.Build.MODEL)
                .addHeader("Cookie", cookie.toString())
                .addHeader("androidVersionName", AllPowerfulUtil.getVersionName())
                .addHeader("platformSource", Constant.PLATFORM_SOURCE)
                .build()
        }
        val response = chain.proceed(request)
        val header = response?.headers()
        val status = response?.code()
        // The printed copy has X-Auth-Token removed; the response passed back still carries it.
        println(header?.newBuilder()?.removeAll("X-Auth-Token")?.build())
        println(status)
        // Only an exact 200 with an X-Auth-Token header replaces the saved token; 401 and 402
        // clear it, and any other status, including other 2xx codes, leaves it as it is.
        when (status) {
            200 -> {
                val token = header?.get("X-Auth-Token")
                token?.let { SpUtils.getInstance().putString("token", it) }
            }
            401, 402 -> {
                //清除本地token
                SpUtils.getInstance().removeToken()
            }
        }
        return response
    }
}
