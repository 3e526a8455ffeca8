/*
 * Makes the attachment list a single choice that a second tap can undo. It stores the checked
 * row's signingCode under hasAnnex in the shared map, deletes that key when the row is cleared,
 * and redraws after every tap.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.TimeSigningItem
import com.eltarix.common_base.ui.adapter.LinkemanAdapter
import com.eltarix.common_base.util.AllPowerfulUtil

internal class TabMessageFiltrateItem7(
    private val attachmentList: MutableList<TimeSigningItem>,
    private val map: HashMap<String, Any>,
    private val attachmentAdapter: LinkemanAdapter
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
        view: View?,
        i: Int
    ) {
        AllPowerfulUtil.getDatabasePoint(
            null, null, null, null, "2", null, "639")
        // A tap on the checked row leaves no row checked and no hasAnnex entry.
        if (attachmentList[i].check) {
            map.remove("hasAnnex")
            attachmentList[i].check = false
        } else {
            for (item in attachmentList) {
                item.check = false
            }
            attachmentList[i].check = true
            map["hasAnnex"] = (attachmentList[i].signingCode)
        }
        attachmentAdapter.notifyDataSetChanged()
    }
}
