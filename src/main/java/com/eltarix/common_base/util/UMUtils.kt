/*
 * Reports analytics points and converts times. PointDataEvent fills in the shared fields the
 * caller's JSON object lacks, changing that object in place. It then serialises the object as the
 * request body, posts it through PointRetrofitUtils and only logs the outcome. The two time
 * helpers are plain formatting and arithmetic.
 */
package com.eltarix.common_base.util

import android.os.Build
import android.util.Log
import com.eltarix.common_base.retrofit.PointRetrofitUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

object UMUtils {

    /**
     * Sends a behaviour point built by the caller (keys such as oid, deed, source, ctx) to the
     * analytics service. The device, user and version fields that every point carries are added
     * here unless the caller set them. Fire-and-forget, like AllPowerfulUtil.getDatabasePoint.
     */
    fun PointDataEvent(jsonObject: JSONObject) {
        // The user is read once per event; with no saved user, level and uid fall back to 0.
        val user = UserInfoManager.getInstance().userInfor
        // Each has() check lets the caller override a default: a point that already carries source
        // keeps its own value instead of getting "android". ctxid comes from UserUuidCode, which
        // stores a new uuid on its very first use.
        if (!jsonObject.has("ctxid")) jsonObject.put("ctxid", UserUuidCode.getUuid())
        if (!jsonObject.has("level")) jsonObject.put("level", user?.memberLevel ?: 0)
        if (!jsonObject.has("uid")) jsonObject.put("uid", user?.userId ?: 0)
        if (!jsonObject.has("source")) jsonObject.put("source", "android")
        if (!jsonObject.has("version")) jsonObject.put("version", AllPowerfulUtil.versionName)
        if (!jsonObject.has("extendinfo")) jsonObject.put("extendinfo", Build.MODEL)
        val body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
        // A failure is only printed; nothing is retried or reported back to the caller.
        PointRetrofitUtils.instance.mBaseApis.DatabasePoint(body)
            .doResponse({ throwable: Throwable, _: String ->
                throwable.printStackTrace()
            }, {
            }, { res ->
                Log.e("Point", "埋点oid" + jsonObject.optString("oid") + "------" + res)
            })
    }

    /** A stamp in seconds as "yyyy-MM-dd"; "" for null. */
    fun stampToDate(seconds: Number?): String {
        if (seconds == null) return ""
        // Seconds are multiplied into milliseconds: 86400 becomes 86,400,000 ms, one day after the
        // epoch, formatted in the device's default time zone. A fractional stamp loses its
        // fraction through toLong.
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(seconds.toLong() * 1000))
    }

    /** Milliseconds from start to end (negative when end is earlier). */
    fun getDistanceTimeLong(start: Long, end: Long): Long {
        return end - start
    }
}
