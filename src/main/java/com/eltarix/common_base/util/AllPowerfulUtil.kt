/*
 * Collects helpers used across the app: turning date strings into epoch milliseconds, testing
 * whether a timestamp falls on the day before today, reading this package's version code and name,
 * posting a tracking record, and mapping notice labels and numeric codes onto other codes. The
 * tracking call is where the others meet. It reads versionName, the current user from
 * UserInfoManager and an id from UserUuidCode, packs them with the caller's fields into one JSON
 * object, and sends it through the ApiService held by PointRetrofitUtils. No state is kept between
 * calls, so every version read queries PackageManager again.
 */
package com.eltarix.common_base.util

import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.eltarix.common_base.base.BaseApplication
import com.eltarix.common_base.retrofit.retrofitknife.api.ApiService
import com.eltarix.common_base.retrofit.PointRetrofitUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

/*
 * 用到的方法的集合类
 * */
object AllPowerfulUtil {
    // 将时间转换成时间戳
    fun getTime(user_time: String): Long? {
        Log.e("TAG", "传入的时间$user_time")
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var date: Date
        // Starts at 0, so a string that does not match the pattern returns 0 after the stack trace
        // is printed, rather than null.
        var time: Long? = 0L
        try {
            date = format.parse(user_time);
            time = date.time
        } catch (e: ParseException) {
            e.printStackTrace();
        }

        return time

    }

    /**
     * Compares day-of-year only within the same calendar year. With today at day 100, a stamp on
     * day 99 gives true and a stamp on day 98 or 101 gives false. A stamp on the last day of the
     * previous year also gives false.
     */
    fun isYesterday(timeStamp: Long): Boolean {
        val calendar = Calendar.getInstance()
        val calendar1 = Calendar.getInstance()
        calendar1.timeInMillis = timeStamp
        return if (calendar1.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
            calendar.get(Calendar.DAY_OF_YEAR) - calendar1.get(Calendar.DAY_OF_YEAR) == 1
        } else false
    }

    /**
     * The integer versionCode becomes text, so 12 becomes "12". The result is empty when the
     * lookup throws NameNotFoundException.
     */
    val versionCode: String
        get() {
            val pm = BaseApplication.context.packageManager
            var version: String = ""
            try {
                val pi = pm?.getPackageInfo(BaseApplication.context.packageName, 0)
                version = "" + pi!!.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace();
            }

            return version
        }

    /**
     * The property getter already has the JVM name getVersionCode, so this function is renamed to
     * avoid a signature clash, and Java callers use obtainVersionCode.
     */
    @JvmName("obtainVersionCode")
    fun getVersionCode(): String = versionCode

    @JvmName("obtainVersionName")
    fun getVersionName(): String = versionName

    val versionName: String
        get() {
            val pm = BaseApplication.context.packageManager
            var versionName: String = ""
            try {
                val pi = pm?.getPackageInfo(BaseApplication.context.packageName, 0)
                // String concatenation turns a null versionName into the text "null" rather than
                // leaving it empty.
                versionName = "" + pi!!.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace();
            }

            return versionName
        }


    /**
     * Every argument defaults to null, and org.json's put with a null value removes the key.
     * Fields the caller leaves out are therefore absent from the posted body instead of being sent
     * as null.
     */
    fun getDatabasePoint(
            btype: String? = null,
            cid: String? = null,
            ctx: String? = null,
            ctype: String? = null,
            deed: String? = null,
            offset: String? = null,
            oid: String? = null,
            extendinfo: String? = null,
            pageno: String? = null,
            pagesize: String? = null,
            refer: String? = null,
            stime: String? = null,
            // Further point fields that some callers name; each one given goes into the body under
            // its own name, after the fields above.
            behaviorIntent: Any? = null, brotherId: Any? = null, btnCode: Any? = null, channelId: Any? = null,
            citycode: Any? = null, conditions: Any? = null, contentID: Any? = null, ddindex: Any? = null,
            elementID: Any? = null, eventId: Any? = null, eventType: Any? = null, extend1: Any? = null,
            functionId: Any? = null, funcType: Any? = null, industryCategory: Any? = null, key: Any? = null,
            label: Any? = null, modelType: Any? = null, moduleId: Any? = null, operationType: Any? = null,
            page: Any? = null, pageplate: Any? = null, pChannel: Any? = null, point: Any? = null,
            pointId: Any? = null, pointStr: Any? = null, pointType: Any? = null, projectId: Any? = null,
            projectID: Any? = null, projectPoint: Any? = null, projectType: Any? = null, proType: Any? = null,
            pType: Any? = null, regionType: Any? = null, remark: Any? = null, rq: Any? = null,
            schemeType: Any? = null, screenname: Any? = null, sourceId: Any? = null, subId: Any? = null,
            targetId: Any? = null, topCid: Any? = null, touchType: Any? = null, type: Any? = null,
            userRightLevel: Any? = null, value: Any? = null, ztype: Any? = null
    ) {
        val jsonObject: JSONObject = JSONObject()
        jsonObject.put("btype", btype);
        jsonObject.put("cid", cid);
        jsonObject.put("ctx", ctx);
        jsonObject.put("ctxid", UserUuidCode.getUuid());
        jsonObject.put("ctype", ctype);
        jsonObject.put("deed", deed);
        // Without user info, both level and uid are sent as 0; otherwise they come from the stored
        // user's memberLevel and userId.
        if (UserInfoManager.getInstance().getUserInfor() == null) {
            jsonObject.put("level", 0)
        } else {
            jsonObject.put("level", UserInfoManager.getInstance().getUserInfor()?.memberLevel)
        }
        jsonObject.put("offset", offset);
        jsonObject.put("oid", oid);
        jsonObject.put("pageno", pageno);
        jsonObject.put("pagesize", pagesize);
        jsonObject.put("refer", refer);
        jsonObject.put("source", "android")//平台来源
        jsonObject.put("stime", stime);
        jsonObject.put("version", versionName);
        Log.e("getVersionName:", versionName)
        if (UserInfoManager.getInstance().getUserInfor() == null) {
            jsonObject.put("uid", 0)
        } else {
            jsonObject.put("uid", UserInfoManager.getInstance().getUserInfor()?.userId);
        }
        // When no extendinfo is passed, the device model from Build.MODEL is sent in its place.
        if (extendinfo != null) {
            jsonObject.put("extendinfo", extendinfo);
        } else {
            jsonObject.put("extendinfo", Build.MODEL);
        }
        // mapOf keeps insertion order, so these keys follow the fixed ones in the listed order,
        // and none of them repeats an earlier key.
        mapOf(
            "behaviorIntent" to behaviorIntent, "brotherId" to brotherId, "btnCode" to btnCode,
            "channelId" to channelId, "citycode" to citycode, "conditions" to conditions,
            "contentID" to contentID, "ddindex" to ddindex, "elementID" to elementID,
            "eventId" to eventId, "eventType" to eventType, "extend1" to extend1,
            "functionId" to functionId, "funcType" to funcType,
            "industryCategory" to industryCategory, "key" to key, "label" to label,
            "modelType" to modelType, "moduleId" to moduleId, "operationType" to operationType,
            "page" to page, "pageplate" to pageplate, "pChannel" to pChannel, "point" to point,
            "pointId" to pointId, "pointStr" to pointStr, "pointType" to pointType,
            "projectId" to projectId, "projectID" to projectID, "projectPoint" to projectPoint,
            "projectType" to projectType, "proType" to proType, "pType" to pType,
            "regionType" to regionType, "remark" to remark, "rq" to rq, "schemeType" to schemeType,
            "screenname" to screenname, "sourceId" to sourceId, "subId" to subId,
            "targetId" to targetId, "topCid" to topCid, "touchType" to touchType, "type" to type,
            "userRightLevel" to userRightLevel, "value" to value, "ztype" to ztype
        ).forEach { (field, given) -> jsonObject.put(field, given) }
        val body = RequestBody.create(
                MediaType.parse("application/json"),
                jsonObject.toString()
        );
        val apiService: ApiService = PointRetrofitUtils.instance.mBaseApis
        // Of the three callbacks, the first prints the error, the second does nothing, and the
        // third logs the oid next to the reply.
        apiService.DatabasePoint(body)
                .doResponse({ throwable: Throwable, s: String ->
                    throwable.printStackTrace()
                }, {
                }, { res ->
                    Log.e("Point", "埋点oid" + oid + "------" + res)
                })


    }


    /**
     * The checks run in order and the first match wins, so a label holding both 公告 and 变更 gives
     * "0". Both 结果 and 中标 give "3", and a label matching none gives an empty string.
     */
    fun ChangeCtype(ctype: String): String {
        val type: String
        if (ctype.contains("公告")) {
            type = "0";
        } else if (ctype.contains("预告")) {
            type = "1";
        } else if (ctype.contains("变更")) {
            type = "2";
        } else if (ctype.contains("结果") || ctype.contains("中标")) {
            type = "3";
        } else if (ctype.contains("国土")) {
            type = "4";
        } else if (ctype.contains("VIP")) {
            type = "201";
        } else {
            type = "";
        }
        return type;
    }

    /**
     * Codes below 100 give 1. Among larger codes, 101 gives 2, 301 or 601 give 3, and any other,
     * such as 201, gives 1. toInt throws NumberFormatException for non-numeric text, including the
     * empty string ChangeCtype returns for an unknown label.
     */
    fun ChangeCtypeNumber(ctype: String): Int {
        var progress = 1;
        val ccc = ctype.toInt();
        if (ccc >= 100) {
            if (ccc == 101) {
                progress = 2;
            } else if (ccc == 301 || ccc == 601) {
                progress = 3;
            } else {
                progress = 1;
            }
        }
        return progress;
    }

}
