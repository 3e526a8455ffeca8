/*
 * Handles taps on the time list as a single choice. It stores the row's selectCode under
 * selectTimeStatus in map and its index under selectTimePos in mapSelectPosition. Only a checked
 * row whose index differs from selectTimePos gets cleared.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.TimeSelectItem
import com.eltarix.common_base.ui.adapter.TimeSelectAdapter
import com.eltarix.common_base.util.AllPowerfulUtil

internal class TabMessageFiltrateSubscribeItem2(
    private val timeSelectList: MutableList<TimeSelectItem>,
    private val mapSelectPosition: HashMap<String, Any>,
    private val map: HashMap<String, Any>,
    private val timeSelectAdapter: TimeSelectAdapter
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
        view: View?,
        i: Int
    ) {
        AllPowerfulUtil.getDatabasePoint(
            null, null, null, null, "2", null, "635"
        )
        if (timeSelectList[i].check) {
            // The stored value must be an Int, or the cast throws. For example, a row checked by
            // the caller with no selectTimePos clears on its first tap, but if selectTimePos is 2,
            // tapping row 2 falls through and selects it again.
            if (mapSelectPosition.get("selectTimePos") == null || i != mapSelectPosition.get(
                    "selectTimePos"
                ) as Int
            ) {
                timeSelectList[i].check = false
                map.remove("selectTimeStatus")
                mapSelectPosition.remove("selectTimePos")
                timeSelectAdapter.notifyDataSetChanged()
                return
            }

        }
        for (item2 in timeSelectList) {
            item2.check = false
        }
        map["selectTimeStatus"] = (timeSelectList[i].selectCode)
        mapSelectPosition.put("selectTimePos", i)
        timeSelectList[i].check = true
        timeSelectAdapter.notifyDataSetChanged()
    }
}
