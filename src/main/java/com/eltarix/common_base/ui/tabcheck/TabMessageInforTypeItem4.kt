/*
 * Waits 600 ms on the thread that runs it. If defaultType is set, it builds a map from that row's
 * name and id with isdefault true and posts it to the UI thread. There,
 * TabMessageInforTypeItem4Lambda hands the map to param. A null defaultType sends nothing.
 */
package com.eltarix.common_base.ui.tabcheck

import android.content.Context
import com.eltarix.common_base.bean.InforTypeData
import org.jetbrains.anko.runOnUiThread

class TabMessageInforTypeItem4(
    private val defaultType: Int?,
    private val adapterPosition: Int,
    private val inforTypeList: ArrayList<InforTypeData>,
    val mContext: Context,
    val param: OnTabSureCallBack
) : Runnable {

    override fun run() {
        Thread.sleep(600)
        if (defaultType != null) {
            val map = java.util.HashMap<String, Any>()
            map["position"] = adapterPosition
            // defaultType is used directly as a list index, so it must be within inforTypeList's
            // range.
            map["inforType"] = inforTypeList[defaultType].name
            map["inforTypeId"] = inforTypeList[defaultType].id.toString() + ""
            map["isdefault"] = true
            mContext.runOnUiThread(TabMessageInforTypeItem4Lambda(map, this))
        }
    }

}
