/*
 * Reports each checked preset as the tab's default choice without an isCustom key. Each report
 * waits 600 ms and is posted to the UI thread.
 */
package com.eltarix.common_base.ui.tabcheck

import android.content.Context
import com.eltarix.common_base.bean.TimeData
import org.jetbrains.anko.runOnUiThread

internal class TimeItemLoader
(private val timeList: ArrayList<TimeData>, private val mPosition: Int,private val mContext: Context, private val param: OnTabSureCallBack) : Runnable {

    override fun run() {
        for (next in timeList) {
            if (next.check) {
                // This blocks the running thread for 600 ms for every checked item, one after
                // another, so it should not run on the UI thread.
                Thread.sleep(600)
                val hashMap = HashMap<String, Any?>()
                hashMap["position"] = mPosition
                hashMap["timeTxt"] = next.name
                hashMap["timeId"] = next.id
                hashMap["isdefault"] = true
                mContext.runOnUiThread {
                    param.setTabTxt(hashMap)
                }
            }
        }
    }
}
