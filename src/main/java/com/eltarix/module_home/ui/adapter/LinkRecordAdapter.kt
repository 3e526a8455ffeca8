/*
 * Shows contact records in a list, writing each LinkRecordItem's project, amount, linker, phone
 * and inputTime into the right-hand text of five labelled rows in item_link_record.
 */
package com.eltarix.module_home.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.LinkRecordItem
import com.eltarix.common_base.custom.LIneTitleAndMessageView
import com.eltarix.module_home.R

class LinkRecordAdapter : BaseQuickAdapter<LinkRecordItem, BaseViewHolder>(R.layout.item_link_record) {
    /**
     * A null holder skips every row, and null fields are passed to setRightMessage unchanged.
     */
    override fun convert(helper: BaseViewHolder?, item: LinkRecordItem?) {
        helper?.getView<LIneTitleAndMessageView>(R.id.item_procurement_products)?.setRightMessage(item?.project)
        helper?.getView<LIneTitleAndMessageView>(R.id.item_procurement_amount)?.setRightMessage(item?.amount)
        helper?.getView<LIneTitleAndMessageView>(R.id.item_procurement_linkman)?.setRightMessage(item?.linker)
        helper?.getView<LIneTitleAndMessageView>(R.id.item_procurement_phone)?.setRightMessage(item?.phone)
        helper?.getView<LIneTitleAndMessageView>(R.id.item_procurement_date)?.setRightMessage(item?.inputTime)
    }
}
