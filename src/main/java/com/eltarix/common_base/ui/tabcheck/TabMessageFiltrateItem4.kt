/*
 * Handles taps on an amount range list as a single choice that a second tap can undo. It writes
 * the chosen row's bounds into the shared map as beginAmount and endAmount, or removes both keys
 * when the row is cleared, then redraws.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.ScreenItem
import com.eltarix.common_base.ui.adapter.SearchScreenAdapter
import com.eltarix.common_base.util.AllPowerfulUtil

internal class TabMessageFiltrateItem4(
    private val amountList: MutableList<ScreenItem>,
    private val map: HashMap<String, Any>,
    private val searchScreenAdapter: SearchScreenAdapter
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
        view: View?,
        i: Int
    ) {
        AllPowerfulUtil.getDatabasePoint(
            null, null, null, null,  "2", null, "636")
        if (amountList[i].check) {
            amountList[i].check = false
            map.remove("beginAmount")
            map.remove("endAmount")
        } else {
            for (item in amountList) {
                item.check = false
            }
            // The last row is open-ended. With four rows, tapping index 3 sets only beginAmount
            // and drops any endAmount left from an earlier pick. Every other row needs a non-null
            // endAmount, or the !! throws.
            if (i != amountList.size - 1) {
                map["endAmount"] = (amountList[i].endAmount!!)
            } else {
                map.remove("endAmount")
            }
            map["beginAmount"] = amountList[i].beginAmount
            amountList[i].check = true
        }
        searchScreenAdapter.notifyDataSetChanged()
    }
}
