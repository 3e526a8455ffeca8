/*
 * Wraps the vivo PushClient behind PushInterface as one shared instance. Registering turns push
 * on, and on a zero status code stores the client's registration id in SpUtils under VIVOPUSHID,
 * where HomePushService later reads it to report the id to the server.
 */
package com.eltarix.module_home.push.vivo

import android.content.Context
import android.util.Log
import com.eltarix.common_base.base.BaseApplication
import com.eltarix.common_base.util.SpUtils
import com.eltarix.module_home.push.PushInterface
import com.vivo.push.IPushActionListener
import com.vivo.push.PushClient

/**
 * The private constructor plus the holder object make VivoPushManagerHolder.instance the only
 * instance, created lazily when the holder class is first loaded.
 */
class VivoPushManager private constructor() : PushInterface {
    private object VivoPushManagerHolder {
        val instance = VivoPushManager()
    }

    override fun init() {
        PushClient.getInstance(BaseApplication.instanse).initialize();
    }

    override fun register(activityContext: Context) {
        // PushClient is initialized again with the activity context, so turning push on does not
        // depend on init() having been called first.
        PushClient.getInstance(activityContext).initialize();
        PushClient.getInstance(activityContext).turnOnPush(object : IPushActionListener {
            override fun onStateChanged(statusCode: Int) {
                // Status code 0 counts as success; any other code only logs, and no id is stored.
                if (statusCode == 0) {
                    Log.e("PUSH", "打开推送服务成功")
                    val regId = PushClient.getInstance(activityContext).getRegId()
                    val instance = SpUtils.getInstance()
                    instance.putString("VIVOPUSHID", regId)
                } else {
                    Log.e("PUSH", "打开推送服务失败")
                }
            }
        });
    }

    override fun unRegister(activityContext: Context) {

    }

    companion object {
        @JvmStatic
        val instance: VivoPushManager
            get() = VivoPushManagerHolder.instance
    }
}
