/*
 * Reports each preset already marked as checked as the default choice for its tab. It waits 600 ms
 * before each report and posts the callback to the UI thread.
 */
package com.eltarix.common_base.ui.tabcheck

import android.content.Context
import com.eltarix.common_base.bean.TimeData
import org.jetbrains.anko.runOnUiThread

internal class SearchTimeLoader
(private val timeList: List<TimeData>, private val mPosition: Int,private val mContext: Context, private val param: OnTabSureCallBack) : Runnable {

    override fun run() {
        for (next in timeList) {
            if (next.check) {
                // Thread.sleep blocks the thread that runs this Runnable, so it belongs off the UI
                // thread. With two checked items the reports arrive about 600 ms and 1200 ms after
                // start.
                Thread.sleep(600)
                val hashMap = HashMap<String, Any?>()
                hashMap["isCustom"] = false
                hashMap["position"] = mPosition
                hashMap["timeTxt"] = next.name
                hashMap["timeId"] = next.id
                hashMap["isdefault"] = true
                // setTabTxt touches views, so it is posted to the UI thread rather than called
                // here.
                mContext.runOnUiThread {
                    param.setTabTxt(hashMap)
                }
            }
        }
    }
}
