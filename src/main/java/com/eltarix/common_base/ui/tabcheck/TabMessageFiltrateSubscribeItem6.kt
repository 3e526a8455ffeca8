/*
 * Handles a tap on a contact filter row as a single-choice toggle. Tapping the checked row clears
 * it, and tapping any other row makes that row the only checked one. The chosen row's signingCode
 * and index are kept under hasLinkName and hasLinkNamePos in the two shared maps. The reset
 * handler clears those same keys.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.TimeSigningItem
import com.eltarix.common_base.ui.adapter.LinkemanAdapter
import com.eltarix.common_base.util.AllPowerfulUtil

class TabMessageFiltrateSubscribeItem6(
    private val linkmanList: MutableList<TimeSigningItem>,
    private val map: java.util.HashMap<String, Any>,
    private val mapSelectPosition: java.util.HashMap<String, Any>,
    val linkmanAdapter: LinkemanAdapter
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        AllPowerfulUtil.getDatabasePoint(pointType = "2", pointId = "638")
        // Tapping the row that is already checked removes both keys, so no contact filter is left
        // set.
        if (linkmanList[position].check) {
            map.remove("hasLinkName")
            mapSelectPosition.remove("hasLinkNamePos")
            linkmanList[position].check = false
        } else {
            // Every row is unchecked first so that at most one stays checked after the tap.
            for (linkmanList in linkmanList) {
                linkmanList.check = false
            }
            linkmanList[position].check = true
            //文档判断是否有联系人
            map["hasLinkName"] = linkmanList[position].signingCode
            //文档判断是否有联系人的位置
            mapSelectPosition["hasLinkNamePos"] = position
        }
        linkmanAdapter.notifyDataSetChanged()
    }
}
