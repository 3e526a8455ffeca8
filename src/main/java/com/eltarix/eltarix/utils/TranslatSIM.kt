/*
 * Reports whether a SIM card is present by reading the SIM state through the application-wide
 * context's TelephonyManager, and logs the outcome under the tag "TAG".
 */
package com.eltarix.eltarix.utils

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log

import com.eltarix.common_base.base.BaseApplication

//手机SIM是否检测
class TranslatSIM {

    companion object {

        fun ishasSimCard(): Boolean {
            val telephonyManager =
                BaseApplication.getInstanse().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simState = telephonyManager.simState
            var result = true
            // Only ABSENT and UNKNOWN count as no card; any other state, including locked or
            // not-ready states, leaves the result true.
            when (simState) {
                TelephonyManager.SIM_STATE_ABSENT -> result = false // 没有SIM卡

                TelephonyManager.SIM_STATE_UNKNOWN -> result = false
            }
            if (result) {
                Log.d("TAG", "有SIM卡")
            } else {
                Log.d("TAG", "无SIM卡")
            }
            return result

        }

    }
}
