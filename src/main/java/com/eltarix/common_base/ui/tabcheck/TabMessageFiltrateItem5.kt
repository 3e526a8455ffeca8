/*
 * Makes the phone list a single choice that a second tap can undo. It stores the checked row's
 * signingCode under hasPhone in the shared map, removes that key when the row is cleared, and
 * redraws after each tap.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.TimeSigningItem
import com.eltarix.common_base.ui.adapter.LinkemanAdapter
import com.eltarix.common_base.util.AllPowerfulUtil

internal class TabMessageFiltrateItem5(
    private val linkmanPhoneList: MutableList<TimeSigningItem>,
    private val map: HashMap<String, Any>,
    private val linkmanPhoneAdapter: LinkemanAdapter
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
        view: View?,
        i: Int
    ) {
        AllPowerfulUtil.getDatabasePoint(
            null, null, null, null,  "2", null, "637")
        if (linkmanPhoneList[i].check) {
            map.remove("hasPhone")
            linkmanPhoneList[i].check = false
        } else {
            // Clearing every row before checking the tapped one leaves exactly one row checked and
            // one hasPhone value.
            for (item in linkmanPhoneList) {
                item.check = false
            }
            linkmanPhoneList[i].check = true
            map["hasPhone"] = (linkmanPhoneList[i].signingCode)
        }
        linkmanPhoneAdapter.notifyDataSetChanged()
    }

}
