/*
 * Makes the phone list a single choice that a second tap can undo. It stores the checked row's
 * signingCode under hasPhone in map and its index under hasPhonePos in mapSelectPosition; clearing
 * the row removes both keys.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.TimeSigningItem
import com.eltarix.common_base.ui.adapter.LinkemanAdapter
import com.eltarix.common_base.util.AllPowerfulUtil

internal class TabMessageFiltrateSubscribeItem5  (
    private val linkmanPhoneList: MutableList<TimeSigningItem>,
    private val map: HashMap<String, Any>,
    private val mapSelectPosition: HashMap<String, Any>,
    private val linkmanPhoneAdapter: LinkemanAdapter
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
        view: View?,
        i: Int
    ) {
        AllPowerfulUtil.getDatabasePoint(
            null, null, null,  null, "2",
            null, "637"
        )
        if (linkmanPhoneList[i].check) {
            map.remove("hasPhone")
            mapSelectPosition.remove("hasPhonePos")
            linkmanPhoneList[i].check = false
        } else {
            // Unchecking all rows first leaves only the tapped one checked. For example, tapping
            // index 0 while index 2 is checked moves the check and overwrites both hasPhone and
            // hasPhonePos.
            for (item in linkmanPhoneList) {
                item.check = false
            }
            linkmanPhoneList[i].check = true
            map["hasPhone"] = (linkmanPhoneList[i].signingCode)
            mapSelectPosition.put("hasPhonePos", i)
        }

        linkmanPhoneAdapter.notifyDataSetChanged()
    }

}
