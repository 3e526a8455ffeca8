/*
 * Reports whether either the GPS or the network location provider is switched on.
 */
package com.eltarix.common_base.util

import android.content.Context
import android.location.LocationManager

/**
 * Whether the system location service is switched on.
 */
object LocationUtil {

    /**
     * True when GPS or network location is enabled; a null context counts as switched off.
     */
    fun isLocServiceEnable(context: Context?): Boolean {
        // The as? cast turns a null context or an unexpected service object into a false result
        // instead of an exception.
        val manager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
