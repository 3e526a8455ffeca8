/*
 * Turns taps on a list into a single choice that a second tap can undo, keeping the shared map's
 * registrationStatus entry in step with the checked row. The list and the map belong to the
 * caller, so each change shows there at once.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.TimeSigningItem
import com.eltarix.common_base.ui.adapter.TimeSigningAdapter
import com.eltarix.common_base.util.AllPowerfulUtil

internal class TabMessageFiltrateItem3(
    private val timeSigningList: MutableList<TimeSigningItem>,
    private val map: HashMap<String, Any>,
    private val timeSigningAdapter: TimeSigningAdapter
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
        view: View?,
        i: Int
    ) {
        AllPowerfulUtil.getDatabasePoint(
            null, null, null, null, "2",
            null, "635"
        )
        if (timeSigningList[i].check) {
            timeSigningList[i].check = false
            map.remove("registrationStatus")
        } else {
            // Every row is unchecked first so at most one row stays checked, and the map holds
            // only the tapped row's code.
            for (item2 in timeSigningList) {
                item2.check = false
            }
            map["registrationStatus"] = (timeSigningList[i].signingCode)
            timeSigningList[i].check = true
        }
        timeSigningAdapter.notifyDataSetChanged()
    }
}
