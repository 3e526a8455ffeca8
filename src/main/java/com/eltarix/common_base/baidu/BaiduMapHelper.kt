/*
 * start first cancels any pending request. It then either geocodes the newest cached fix at once,
 * or asks one provider for a single update that a timeout guards. Whichever of the fix and the
 * timeout comes first clears listener, and that stops the other one from reporting. resolve
 * geocodes on a new thread, and deliver posts every outcome to the main looper. The helper is a
 * process-wide singleton, so there is one callback and at most one pending request.
 */
package com.eltarix.common_base.baidu

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.eltarix.common_base.base.BaseApplication

import java.util.Locale

/**
 * Locates the device once with the system LocationManager and reports latitude, longitude, city
 * and district to the registered callback on the main thread. The last known fix is used when
 * there is one; otherwise a single update is requested. City and district come from the system
 * Geocoder and are null when it cannot resolve them; all four values are null when no fix arrives
 * within LOCATION_TIMEOUT.
 */
class BaiduMapHelper private constructor() {

    /**
     * This is a fun interface, so a Kotlin lambda can be passed to setCallBack. A fix that cannot
     * be geocoded still brings its coordinates, with city and district null.
     */
    fun interface LocationCallBack {
        fun callBack(latitude: String?, longitude: String?, city: String?, district: String?)
    }

    /**
     * The callback is read when the result is posted, not when start runs, so a callback set while
     * a request is pending gets its result. With no callback set, the result is dropped.
     */
    private var callBack: LocationCallBack? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the listener of the outstanding single update, or null. The timeout compares it by
     * identity to tell whether its own request is still the live one.
     */
    private var listener: LocationListener? = null

    fun setCallBack(callBack: LocationCallBack) {
        this.callBack = callBack
    }

    @SuppressLint("MissingPermission")
    fun start() {
        val manager = BaseApplication.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Removes a request left over from an earlier start, so that request's timeout sees a
        // different listener and stays silent.
        stopUpdates(manager)
        try {
            val providers = manager.getProviders(true)
            // Takes the newest fix across the enabled providers. For example, a network fix with
            // time 5000 and a GPS fix with time 8000 give the GPS one.
            val lastKnown = providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
            if (lastKnown != null) {
                resolve(lastKnown)
                return
            }
            val provider = when {
                // Network wins when both are enabled; any other provider, such as passive, is
                // never requested.
                providers.contains(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
                providers.contains(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
                else -> null
            }
            if (provider == null) {
                deliver(null, null, null, null)
                return
            }
            val single = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    stopUpdates(manager)
                    resolve(location)
                }

                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

                override fun onProviderEnabled(provider: String) {}

                override fun onProviderDisabled(provider: String) {}
            }
            listener = single
            manager.requestSingleUpdate(provider, single, Looper.getMainLooper())
            // The timeout and the listener both run on the main looper, so they never interleave.
            // After a fix or a newer start, listener is no longer single and this does nothing.
            mainHandler.postDelayed({
                if (listener === single) {
                    stopUpdates(manager)
                    deliver(null, null, null, null)
                }
            }, LOCATION_TIMEOUT)
        } catch (e: SecurityException) {
            // Location permission was not granted.
            Log.e("TAG", "定位失败" + e.message)
            deliver(null, null, null, null)
        }
    }

    private fun stopUpdates(manager: LocationManager) {
        listener?.let { manager.removeUpdates(it) }
        listener = null
    }

    /**
     * The Geocoder lookup may go to the network, so it runs off the main thread.
     */
    private fun resolve(location: Location) {
        val latitude = location.latitude.toString()
        val longitude = location.longitude.toString()
        Thread {
            var city: String? = null
            var district: String? = null
            try {
                if (Geocoder.isPresent()) {
                    // Asks for at most one address. A null or empty result leaves city and
                    // district null, while the coordinates are still delivered.
                    val address = Geocoder(BaseApplication.context, Locale.CHINA)
                        .getFromLocation(location.latitude, location.longitude, 1)
                        ?.firstOrNull()
                    // Municipalities such as 北京市 may come back without a locality.
                    city = address?.locality ?: address?.adminArea
                    district = address?.subLocality
                }
            } catch (e: Exception) {
                Log.e("TAG", "定位城市解析失败" + e.message)
            }
            deliver(latitude, longitude, city, district)
        }.start()
    }

    private fun deliver(latitude: String?, longitude: String?, city: String?, district: String?) {
        mainHandler.post {
            callBack?.callBack(latitude, longitude, city, district)
        }
    }

    companion object {
        /**
         * In milliseconds, as postDelayed expects: 15 seconds.
         */
        private const val LOCATION_TIMEOUT = 15_000L

        private val instance: BaiduMapHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            BaiduMapHelper()
        }

        fun getInstances(): BaiduMapHelper = instance
    }
}
