/*
 * Reuses the browsing-history row layout for collected tenders, placing title, collection time,
 * data type and area name in the same views that LinkmanProAdapter fills with its own fields.
 */
package com.eltarix.module_mine.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.projectCollectBean
import com.eltarix.module_mine.R

class TenderCollectAdapter:BaseQuickAdapter<projectCollectBean,BaseViewHolder>(R.layout.item_browsinghistory) {
    override fun convert(helper: BaseViewHolder?, item: projectCollectBean?) {
        helper?.setText(R.id.browsinghistory_title,item?.title)
        helper?.setText(R.id.browshsitory_time,item?.collectTime)
        helper?.setText(R.id.tender_types,item?.dataType)
        helper?.setText(R.id.tender_address,item?.areaName)


    }

}
