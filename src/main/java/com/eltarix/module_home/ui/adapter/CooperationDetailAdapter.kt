/*
 * Fills each cooperation row from a CompanyItem, putting title, area and update time into text
 * views and showing the bidding amount with a 万 suffix or hiding it.
 */
package com.eltarix.module_home.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.CompanyItem
import com.eltarix.module_home.R

class CooperationDetailAdapter :
        BaseQuickAdapter<CompanyItem, BaseViewHolder>(R.layout.item_cooperation) {

    override fun convert(helper: BaseViewHolder?, item: CompanyItem?) {
        helper?.setText(R.id.coppeatiomn_title, item?.title)
        helper?.setText(R.id.coperation_addres, item?.areaStr)
        // Only the exact string "0" hides the amount view, and any other value, such as "150", is
        // shown as "150万".
        if (item?.biddingAmountNumber == "0") {
            helper?.setGone(R.id.cooperation_acount, false)
        } else {
            helper?.setGone(R.id.cooperation_acount, true)
            helper?.setText(R.id.cooperation_acount, item?.biddingAmountNumber.toString() + "万")
        }
        helper?.setText(R.id.cooperation_time, item?.updateTime)

    }

}
