/*
 * Receives Wi-Fi state and connectivity broadcasts and only logs them, without keeping state. It
 * logs the Wi-Fi state value and whether a Wi-Fi or mobile network connected or disconnected.
 * Which broadcasts arrive depends on how the receiver is registered.
 */
package com.eltarix.common_base.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.util.Log

class NetStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // If the state extra is missing, 0 is logged as the fallback.
        if (WifiManager.WIFI_STATE_CHANGED_ACTION == intent.action) {
            // wifi的打开与切换
            Log.e(
                "TAG",
                "wifiState:" + intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)
            )
        }
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
            // 在wifi开启状态下同时也只有一个可以连接上（或正在连接），对于移动网络来说也是如何。
            // 一旦一个可以连接，总是对应着另一个的断开（或正在断开）
            val info =
                intent.getParcelableExtra<NetworkInfo>(ConnectivityManager.EXTRA_NETWORK_INFO)
            if (info != null) {
                // A network counts as connected only when its state is CONNECTED and it is also
                // available. Connected networks other than Wi-Fi or mobile are not logged.
                if (NetworkInfo.State.CONNECTED == info.state && info.isAvailable) {
                    if (info.type == ConnectivityManager.TYPE_WIFI || info.type == ConnectivityManager.TYPE_MOBILE) {
                        Log.i("TAG", getConnectionType(info.type).toString() + "连上")
                    }
                } else {
                    // Every other state, for any network type, is logged as a disconnect. For
                    // types that are neither Wi-Fi nor mobile the label is empty, so only "断开"
                    // appears.
                    Log.i("TAG", getConnectionType(info.type).toString() + "断开")
                }
            }
        }
    }

    /**
     * 转换网络类型
     * @param type
     * @return
     */
    fun getConnectionType(type: Int): String {
        // Types that are neither mobile nor Wi-Fi keep this empty string.
        var connType = ""
        if (type == ConnectivityManager.TYPE_MOBILE) {
            connType = "3G网络数据"
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            connType = "WIFI网络"
        }
        return connType
    }
}
