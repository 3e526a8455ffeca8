/*
 * Unchecks every info type row, including row 0, and redraws the adapter. It sends nothing to any
 * callback, so the tab text stays unchanged until a confirm.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.eltarix.common_base.bean.InforTypeData
import com.eltarix.common_base.ui.adapter.InforTypeAdapter

class TabMessageInforTypeItem2(
    private val inforTypeList: ArrayList<InforTypeData>,
    private val inforTypeAdapter: InforTypeAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        //全不选
        for (i in 0 until inforTypeList.size) {
            inforTypeList[i].check = false
        }
        inforTypeAdapter.notifyDataSetChanged()
    }

}
