/*
 * Binds one browsed tender row with its title, update time, info type and area name. Only when
 * isConsume is true does it show the content line, prefixed with an account label.
 */
package com.eltarix.module_business.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.TenderListBean
import com.eltarix.module_business.R

/**
 * 描述：    浏览记录item
 */
class HistoryItemAdapter : BaseQuickAdapter<TenderListBean, BaseViewHolder>(R.layout.item_history_tender) {
    override fun convert(helper: BaseViewHolder?, item: TenderListBean?) {
        helper?.setText(R.id.itemTitle, item?.title)
        helper?.setText(R.id.itemTime, item?.updateTime)
        helper?.setText(R.id.tender_Types, item?.infoType)
        helper?.setText(R.id.item_tenderAddress, item?.areaName)
        // A null item throws here, so the binder needs a non-null item.
        if (item?.isConsume!!) {
            helper?.setGone(R.id.item_centent, true)
            helper?.setText(R.id.item_centent, "消耗帐号：" + item?.content)
        }
    }
}
