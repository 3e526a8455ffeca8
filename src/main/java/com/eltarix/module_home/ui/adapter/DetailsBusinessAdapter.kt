/*
 * Fills each item_detail_business_layout row from one ProgressItem. The title, the messageType
 * text and the updatetimeStr string go into three text views, and the row has no click handling.
 */
package com.eltarix.module_home.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.ProgressItem
import com.eltarix.module_home.R

class DetailsBusinessAdapter : BaseQuickAdapter<ProgressItem, BaseViewHolder>(R.layout.item_detail_business_layout) {

    override fun convert(helper: BaseViewHolder?, item: ProgressItem?) {
        helper?.setText(R.id.sjtitle_txt1,item?.title)
        helper?.setText(R.id.jieguo1,item?.messageType)
        helper?.setText(R.id.busines_time,item?.updatetimeStr)
    }
}
