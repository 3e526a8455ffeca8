/*
 * Makes the industry list single-choice: a tap clears every row's check flag, checks the tapped
 * row and redraws. The confirm listener later reads these flags.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eltarix.common_base.bean.InforTypeData
import com.eltarix.common_base.ui.adapter.InforTypeAdapter

class TabMessageIndustryFieldItemSelectClickListener : BaseQuickAdapter.OnItemClickListener {
    private var inforTypeList: ArrayList<InforTypeData>
    private var inforTypeAdapter: InforTypeAdapter

    constructor(
        inforTypeList: ArrayList<InforTypeData>,
        inforTypeAdapter: InforTypeAdapter
    ) {
        this.inforTypeList = inforTypeList
        this.inforTypeAdapter = inforTypeAdapter
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        for (i in inforTypeList.indices) {
            inforTypeList[i].check = false
        }
        // position must be a valid index into inforTypeList, or this throws.
        inforTypeList[position].check = true
        inforTypeAdapter.notifyDataSetChanged()
    }
}
