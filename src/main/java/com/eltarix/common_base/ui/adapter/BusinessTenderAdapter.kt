/*
 * Binds company tender entries to message cards: title, type, area and creation time. Cards whose
 * content was read are dimmed.
 */
package com.eltarix.common_base.ui.adapter

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.CompanyTenderListItem

class BusinessTenderAdapter : BaseQuickAdapter<CompanyTenderListItem, BaseViewHolder>(R.layout.item_home_message) {
    override fun convert(helper: BaseViewHolder?, item: CompanyTenderListItem?) {
        helper?.setText(R.id.item_home_title, item?.title)
        // typeName is shown in two views on the card, item_home_type and item_home_type_txt.
        helper?.setText(R.id.item_home_type, item?.typeName)
        helper?.setText(R.id.item_home_address, item?.areaName)
        helper?.setText(R.id.item_home_type_txt, item?.typeName)
        helper?.setText(R.id.item_message_time, item?.createTime)

        // 隐藏收藏按钮
        helper?.setGone(R.id.itemhome_collect_icon, false)

        // Read cards drop to 0.6 opacity and unread cards return to full opacity. Setting both
        // states matters because holders are recycled. A null readContent, or a null item, throws.
        when (item?.readContent) {
            true -> {
                helper?.getView<ConstraintLayout>(R.id.home_mes_con)?.alpha = 0.6f
            }
            false -> {
                helper?.getView<ConstraintLayout>(R.id.home_mes_con)?.alpha = 1.0f
            }
            else -> throw  NullPointerException()

        }
    }
}
