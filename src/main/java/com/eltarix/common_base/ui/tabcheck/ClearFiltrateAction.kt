/*
 * Clears five filter groups as one no-argument action. For each group it unchecks every item,
 * removes that group's keys from the shared parameter map, and refreshes that group's adapter so
 * the list redraws. The map is held by reference, so the removals are visible to any other holder
 * of the same map. Each group is reset in the same order: items, then map, then redraw.
 */
package com.eltarix.common_base.ui.tabcheck

import com.eltarix.common_base.bean.ScreenItem
import com.eltarix.common_base.bean.TimeSigningItem
import com.eltarix.common_base.ui.adapter.LinkemanAdapter
import com.eltarix.common_base.ui.adapter.SearchScreenAdapter
import com.eltarix.common_base.ui.adapter.TimeSigningAdapter
import java.util.HashMap

/**
 * 筛选重置
 */
internal class ClearFiltrateAction(
    private val timeSigningList: MutableList<TimeSigningItem>,
    private val map: HashMap<String, Any>,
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
        for (item in timeSigningList) {
            item.check = false
        }
        map.remove("registrationStatus")
        timeSigningAdapter.notifyDataSetChanged()

        for (item in amountList) {
            item.check = false
        }
        // The amount range is stored under two keys, so both are removed. Removing a key that is
        // absent from a HashMap does nothing.
        map.remove("beginAmount")
        map.remove("endAmount")
        searchScreenAdapter.notifyDataSetChanged()

        // The phone, contact name and attachment groups use the same LinkemanAdapter type, but
        // each has its own list, map key and adapter instance.
        for (item in linkmanPhoneList) {
            item.check = false
        }
        map.remove("hasPhone")
        linkmanPhoneAdapter.notifyDataSetChanged()

        for (item in linkmanList) {
            item.check = false
        }
        map.remove("hasLinkName")
        linkmanAdapter.notifyDataSetChanged()

        for (item in attachmentList) {
            item.check = false
        }
        map.remove("hasAnnex")
        attachmentAdapter.notifyDataSetChanged()
    }
}
