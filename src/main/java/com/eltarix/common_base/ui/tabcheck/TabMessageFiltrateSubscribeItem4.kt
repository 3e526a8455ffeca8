/*
 * Handles the amount range list as a single choice that a second tap can undo. It writes
 * beginAmount and endAmount to map and the checked index under amountPos in mapSelectPosition;
 * clearing the row removes all three keys.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.ScreenItem
import com.eltarix.common_base.ui.adapter.SearchScreenAdapter
import com.eltarix.common_base.util.AllPowerfulUtil

internal class TabMessageFiltrateSubscribeItem4(
    private val amountList: MutableList<ScreenItem>,
    private val map: HashMap<String, Any>,
    private val mapSelectPosition: HashMap<String, Any>,
    private val searchScreenAdapter: SearchScreenAdapter
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
        view: View?,
        i: Int
    ) {
        AllPowerfulUtil.getDatabasePoint(
            null, null, null, null, "2", null, "636"
        )
        if (amountList[i].check) {
            amountList[i].check = false
            map.remove("beginAmount")
            map.remove("endAmount")
            mapSelectPosition.remove("amountPos")
        } else {
            for (item in amountList) {
                item.check = false
            }
            // The last row has no upper bound. With five rows, index 4 stores only beginAmount and
            // removes a stale endAmount, while the other rows need a non-null endAmount or the !!
            // throws.
            if (i != amountList.size - 1) {
                map["endAmount"] = (amountList[i].endAmount!!)
            } else {
                map.remove("endAmount")
            }
            map["beginAmount"] = amountList[i].beginAmount
            amountList[i].check = true
            // This keeps amountPos in step with the checked row.
            mapSelectPosition.put("amountPos", i)

        }
        searchScreenAdapter.notifyDataSetChanged()
    }
}
