/*
 * Binds each HistoryMsgBean to an item_browsinghistory row, showing title and area directly while
 * the time and type labels each fall back to a second field when the first one is null.
 */
package com.eltarix.module_mine.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.HistoryMsgBean
import com.eltarix.module_mine.R

/**
 *description:浏览历史适配器
 */
class BrowsingHistoryAdapter: BaseQuickAdapter<HistoryMsgBean, BaseViewHolder>(R.layout.item_browsinghistory) {
    override fun convert(helper: BaseViewHolder?, item: HistoryMsgBean?) {
        helper?.setText(R.id.browsinghistory_title,item?.title)
        // A null updatetime shows publishTimeStr instead, and a null type below likewise shows
        // infoTypeStr.
        if (item?.updatetime==null){
            helper?.setText(R.id.browshsitory_time,item?.publishTimeStr)
        }else{
            helper?.setText(R.id.browshsitory_time,item?.updatetime)
        }
        if (item?.type==null){
            helper?.setText(R.id.tender_types,item?.infoTypeStr)
        }else{
            helper?.setText(R.id.tender_types,item?.type)
        }
        helper?.setText(R.id.tender_address,item?.areaName)
    }
}
