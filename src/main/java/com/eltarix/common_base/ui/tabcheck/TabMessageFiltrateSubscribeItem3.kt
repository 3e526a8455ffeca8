/*
 * Makes the signing list a single choice that a second tap can undo, and also keeps the checked
 * row's index under registrationTimePos in mapSelectPosition. Both maps gain or lose their entries
 * together, so after a tap either both keys are present or neither is.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.TimeSigningItem
import com.eltarix.common_base.ui.adapter.TimeSigningAdapter
import com.eltarix.common_base.util.AllPowerfulUtil

internal class TabMessageFiltrateSubscribeItem3  (
    private val timeSigningList: MutableList<TimeSigningItem>,
    private val map: HashMap<String, Any>,
    private val mapSelectPosition: HashMap<String, Any>,
    private val timeSigningAdapter: TimeSigningAdapter
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
        view: View?,
        i: Int
    ) {
        AllPowerfulUtil.getDatabasePoint(
            null, null, null,  null, "2",
            null, "635"
        )

        // Tapping the checked row, say index 1, unchecks it and drops both registrationStatus and
        // registrationTimePos.
        if (timeSigningList[i].check) {
            timeSigningList[i].check = false

            map.remove("registrationStatus")
            mapSelectPosition.remove("registrationTimePos")
        } else {
            //重置选中的状态
            for (item2 in timeSigningList) {
                item2.check = false
            }

            map["registrationStatus"] = (timeSigningList[i].signingCode)
            mapSelectPosition.put("registrationTimePos", i)
            timeSigningList[i].check = true
        }
        timeSigningAdapter.notifyDataSetChanged()
    }
}
