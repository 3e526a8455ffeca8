/*
 * Makes the linkman list a single choice that a second tap can undo. It stores the checked row's
 * signingCode under hasLinkName in the shared map and removes that key when the row is cleared;
 * the adapter redraws after each tap.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.TimeSigningItem
import com.eltarix.common_base.ui.adapter.LinkemanAdapter
import com.eltarix.common_base.util.AllPowerfulUtil

internal class TabMessageFiltrateItem6(
    private val linkmanList: MutableList<TimeSigningItem>,
    private val map: HashMap<String, Any>,
    private val linkmanAdapter: LinkemanAdapter
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
        view: View?,i: Int
    ) {
        AllPowerfulUtil.getDatabasePoint(
            null, null, null, null,  "2", null, "638")
        if (linkmanList[i].check) {
            map.remove("hasLinkName")
            linkmanList[i].check = false
        } else {
            // All rows are cleared first so that only the tapped row ends up checked.
            for (item in linkmanList) {
                item.check = false
            }
            linkmanList[i].check = true
            map["hasLinkName"] = (linkmanList[i].signingCode)
        }
        linkmanAdapter.notifyDataSetChanged()
    }
}
