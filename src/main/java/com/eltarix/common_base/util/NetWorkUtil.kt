/*
 * Holds two network helpers that never throw. One asks ConnectivityManager whether the active
 * network is connected; the other walks every network interface for the first usable IPv4 address.
 * Failures fall back to false or the empty string.
 */
package com.eltarix.common_base.util

import android.content.Context
import android.net.ConnectivityManager
import java.net.Inet4Address
import java.net.NetworkInterface

object NetWorkUtil {

    /** True when the device has an active, connected network. */
    fun isNetworkConnected(context: Context?): Boolean {
        // A null context, or a service that is not a ConnectivityManager, ends the check with
        // false.
        val manager = context?.applicationContext
            ?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }

    /** The first non-loopback IPv4 address of the device, or "" when there is none. */
    fun getLocalIpAddress(): String {
        try {
            // getNetworkInterfaces may return null when no interfaces are found, which yields the
            // empty string.
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return ""
            for (networkInterface in interfaces) {
                for (address in networkInterface.inetAddresses) {
                    // Loopback and IPv6 addresses are skipped; when several addresses qualify, the
                    // interface order decides which one wins.
                    if (!address.isLoopbackAddress && address is Inet4Address) {
                        return address.hostAddress ?: ""
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
