/*
 * Handles a tap on an attachment filter row as a single-choice toggle. Tapping the checked row
 * clears it, and tapping another row makes that row the only checked one. Its signingCode and
 * index are stored under hasAnnex and hasAnnexPos in the shared maps. The reset handler removes
 * those same keys.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.TimeSigningItem
import com.eltarix.common_base.ui.adapter.LinkemanAdapter
import com.eltarix.common_base.util.AllPowerfulUtil

class TabMessageFiltrateSubscribeItem7(
    private val attachmentList: MutableList<TimeSigningItem>,
    private val map: java.util.HashMap<String, Any>,
    private val mapSelectPosition: java.util.HashMap<String, Any>,
    val attachmentAdapter: LinkemanAdapter
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        AllPowerfulUtil.getDatabasePoint(pointType = "2", pointId = "639")

        // A second tap on the checked row deselects it and drops both keys, leaving no attachment
        // filter.
        if (attachmentList[position].check) {
            map.remove("hasAnnex")
            mapSelectPosition.remove("hasAnnexPos")
            attachmentList[position].check = false
        } else {
            // Every row is cleared first so that only the tapped row ends up checked.
            for (attachmentList in attachmentList)
                attachmentList.check = false

            attachmentList[position].check = true

            //文档判断是否有附件
            map["hasAnnex"] = attachmentList[position].signingCode

            //文档判断是否有附件的位置
            mapSelectPosition["hasAnnexPos"] = position
        }
        attachmentAdapter.notifyDataSetChanged()
    }
}
