/*
 * Reports this device's push registration id to the server, choosing the vendor channel by ROM
 * name. Each request reads the id that an earlier registration stored in SpUtils, skips the call
 * when that id is missing or empty, and sends the id, the user uuid and the app package name
 * through RetrofitApi. Meizu and unrecognised "other" ROMs fall back to the Jpush channel.
 */
package com.eltarix.module_home.service

import android.app.IntentService
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.util.UserUuidCode
import com.eltarix.common_base.util.doResponse
import com.eltarix.module_home.push.pushkey.PushKey
import com.eltarix.module_home.util.RomUtils

class HomePushService : IntentService {

    /**
     * These values are matched against RomUtils.getRomName() in onHandleIntent, so they must equal
     * the strings that method returns.
     */
    private val XIAOMI = "xiaomi"
    private val OPPO = "oppo"
    private val HUAWEI = "huawei"
    private val MEIZU = "meizu"
    private val VIVO = "vivo"
    private val OTHER = "other"

    /**
     * One shared SpUtils instance is the store that the vendor push managers write their
     * registration ids into.
     */
    private var spUtils = SpUtils.getInstance()

    constructor() : super("HomePushService") {

    }

    /**
     * IntentService runs this on its worker thread, one intent at a time; the intent's contents
     * are ignored.
     */
    override fun onHandleIntent(p0: Intent?) {
        // Each matched branch asserts uuid is non-null with !!, so a null uuid ends the handling
        // with a NullPointerException before any request is sent.
        val uuid = UserUuidCode.uuid
        // An empty ROM name, or one outside the six constants, leaves the service doing nothing.
        if (!TextUtils.isEmpty(RomUtils.getRomName())) {
            when (RomUtils.getRomName()) {
                HUAWEI -> {
                    requestHaweiPush(uuid!!)
                }
                XIAOMI -> {
                    requestXiaoMiPush(uuid!!)
                    Log.i("PHONECODE", "xiaomi")
                }
                OPPO -> {
                    requestOppoPush(uuid!!)
                    Log.i("PHONECODE", "oppo")
                }
                MEIZU -> {
                    requestJpush(uuid!!)
                    Log.i("PHONECODE", "meizu")
                }
                VIVO -> {
                    requestVivoPush(uuid!!)
                    Log.i("PHONECODE", "vivo")
                }
                OTHER -> {
                    requestJpush(uuid!!)
                    Log.i("PHONECODE", "other")
                }

                else -> {
                }
            }
        }
    }

    /**
     * Reads the id stored under "JpushId"; the first doResponse callback handles the error and the
     * last one handles success.
     */
    private fun requestJpush(uuid: String) {
        val PushId = spUtils.getString("JpushId", "")
        if (PushId != null && PushId != "") {
            Log.e("PVD", "请求了极光推送——————————————::" + PushId)
            RetrofitApi.getInstance().service.startJpush(PushId, uuid, "com.eltarix.eltarix")
                    .doResponse({ failentity, reason ->
                        failentity.printStackTrace()
                        Log.e("PUSH", "RUN-->ONERROR")
                    }, {}, {
                Log.e("请求了极光推送", "RUN-->ONSUCCESS")
            })
        }
    }

    private fun requestHaweiPush(uuid: String) {
        // The id comes from the PushKey.PUSHID entry, the same key that requestOppoPush reads.
        val PushId = spUtils.getString(PushKey.PUSHID, "")
        if (PushId != null && PushId != "") {
            Log.e("PVD", "请求了华为推送——————————————::" + PushId)
            RetrofitApi.getInstance().service.startHuawei(PushId, uuid, "com.eltarix.eltarix")
                    .doResponse({ failentity, reason ->
                        failentity.printStackTrace()
                        Log.e("PUSH", "RUN-->ONERROR")
                    }, {}, {
                Log.e("请求了华为推送", "RUN-->ONSUCCESS")
            })
        }
    }

    private fun requestXiaoMiPush(uuid: String) {
        val PushId = spUtils.getString("XiaoMiId", "")
        if (PushId != null && PushId != "") {
            Log.e("PVD", "请求了小米推送——————————————::" + PushId)
            RetrofitApi.getInstance().service.startXiaomi(PushId, uuid, "com.eltarix.eltarix")
                    .doResponse({ failentity, reason ->
                        failentity.printStackTrace()
                        Log.e("PUSH", "RUN-->ONERROR")
                    }, {}, {
                Log.e("请求了小米推送", "RUN-->ONSUCCESS")
            })
        }
    }

    private fun requestOppoPush(uuid: String) {
        // The id shares the PushKey.PUSHID entry with the Huawei path, so whichever registration
        // wrote that key last supplies it.
        val PushId = spUtils.getString(PushKey.PUSHID, "")
        if (PushId != null && PushId != "") {
            Log.e("PVD", "请求了华为推送——————————————::" + PushId)
            RetrofitApi.getInstance().service.startOppo(PushId, uuid, "com.eltarix.eltarix")
                    .doResponse({ failentity, reason ->
                        failentity.printStackTrace()
                        Log.e("PUSH", "RUN-->ONERROR")
                    }, {}, {
                Log.e("请求了Oppo推送", "RUN-->ONSUCCESS")
            })
        }
    }

    private fun requestVivoPush(uuid: String) {
        // The id is written by VivoPushManager.register only after a successful turnOnPush, so
        // until then this method sends nothing.
        val PushId = spUtils.getString("VIVOPUSHID", "")
        if (PushId != null && PushId != "") {
            Log.e("PUSH", "请求了VIVO推送——————————————::" + PushId)
            RetrofitApi.getInstance().service.startVivo(PushId, uuid, "com.eltarix.eltarix")
                    .doResponse({ failentity, reason ->
                        failentity.printStackTrace()
                        Log.e("PUSH", "RUN-->ONERROR")
                    }, {}, {
                Log.e("PUSH", "RUN-->ONSUCCESS")
            })
        }
    }

}
