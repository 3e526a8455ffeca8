/*
 * Unchecks every industry row and redraws the adapter. The shared Refs and the callback are left
 * alone, so the tab result only changes when the confirm listener runs.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.eltarix.common_base.bean.InforTypeData
import com.eltarix.common_base.ui.adapter.InforTypeAdapter

class TabMessageIndustryFieldItemResetClickListener : View.OnClickListener {
    private var inforTypeList: ArrayList<InforTypeData>
    private var inforTypeAdapter: InforTypeAdapter

    constructor(
        inforTypeList: ArrayList<InforTypeData>,
        inforTypeAdapter: InforTypeAdapter
    ) {
        this.inforTypeList = inforTypeList
        this.inforTypeAdapter = inforTypeAdapter
    }

    override fun onClick(v: View) {
        for (i in inforTypeList.indices) {
            inforTypeList[i].check = false
        }
        // Redraws once after the whole loop.
        inforTypeAdapter.notifyDataSetChanged()

    }
}
