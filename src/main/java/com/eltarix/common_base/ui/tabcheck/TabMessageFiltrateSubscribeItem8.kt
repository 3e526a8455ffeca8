/*
 * Resets every filter group to its starting state. For each group it clears the row checks,
 * removes that group's keys from the shared value map and position map, and redraws the group's
 * adapter. The time group is the exception: it is set back to a default rather than emptied. The
 * keys it removes are the ones the item handlers write, so a later confirm sends no filter for
 * those groups.
 */
package com.eltarix.common_base.ui.tabcheck

import com.eltarix.common_base.bean.ScreenItem
import com.eltarix.common_base.bean.TimeSelectItem
import com.eltarix.common_base.bean.TimeSigningItem
import com.eltarix.common_base.ui.adapter.LinkemanAdapter
import com.eltarix.common_base.ui.adapter.SearchScreenAdapter
import com.eltarix.common_base.ui.adapter.TimeSelectAdapter
import com.eltarix.common_base.ui.adapter.TimeSigningAdapter

/**
 * 重置
 */
class TabMessageFiltrateSubscribeItem8(
    private val timeSelectList: MutableList<TimeSelectItem>,
    val map: java.util.HashMap<String, Any>,
    private val mapSelectPosition: java.util.HashMap<String, Any>,
    val timeSelectAdapter: TimeSelectAdapter,
    private val timeSigningList: MutableList<TimeSigningItem>,
    private val timeSigningAdapter: TimeSigningAdapter,
    private val amountList: MutableList<ScreenItem>,
    private val searchScreenAdapter: SearchScreenAdapter,
    private val linkmanPhoneList: MutableList<TimeSigningItem>,
    private val linkmanPhoneAdapter: LinkemanAdapter,
    private val linkmanList: MutableList<TimeSigningItem>,
    private val linkmanAdapter: LinkemanAdapter,
    private val attachmentList: MutableList<TimeSigningItem>,
    private val attachmentAdapter: LinkemanAdapter
) : () -> Unit {

    override fun invoke() {
        //重置时间选择
        for (i in timeSelectList) {
            // Only the item whose selectCode is "3" stays checked; for example, codes 1, 2 and 3
            // give false, false, true.
            i.check = i.selectCode == "3"
        }
        map.remove("selectTimeStatus")
        mapSelectPosition.remove("selectTimePos")
        // Unlike the other groups, the time filter is written back after removal, as code "3" with
        // the fixed position 3, so it is never left unset.
        map["selectTimeStatus"] = "3"
        mapSelectPosition["selectTimePos"] = 3
        timeSelectAdapter.notifyDataSetChanged()
        //重置登记时间
        for (j in timeSigningList) {
            j.check = false
        }
        // The registration time group is fully cleared, with no default put back.
        map.remove("registrationStatus")
        mapSelectPosition.remove("registrationTimePos")
        timeSigningAdapter.notifyDataSetChanged()

        //重置金额选择
        for (j in amountList) {
            j.check = false
        }
        // The amount filter is a range held in two keys, so both bounds are removed along with
        // amountPos.
        map.remove("beginAmount")
        map.remove("endAmount")
        mapSelectPosition.remove("amountPos")
        searchScreenAdapter.notifyDataSetChanged()

        //重置联系电话
        for (linkmanPhoneList in linkmanPhoneList) {
            linkmanPhoneList.check = false
        }
        //文档判断是否有联系电话
        map.remove("hasPhone")
        //文档判断是否有联系电话的位置
        mapSelectPosition.remove("hasPhonePos")
        linkmanPhoneAdapter.notifyDataSetChanged()

        //重置联系人
        for (linkmanList in linkmanList) {
            linkmanList.check = false
        }
        //文档判断是否有联系人
        map.remove("hasLinkName")
        //文档判断是否有联系人的位置
        mapSelectPosition.remove("hasLinkNamePos")
        linkmanAdapter.notifyDataSetChanged()

        //重置附件
        for (attachmentList in attachmentList) {
            attachmentList.check = false
        }
        //文档判断是否有附件
        map.remove("hasAnnex")
        //文档判断是否有附件的位置
        mapSelectPosition.remove("hasAnnexPos")
        attachmentAdapter.notifyDataSetChanged()

    }
}
