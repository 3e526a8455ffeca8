/*
 * Binds collected VIP entries into the item_vip_project layout shared with VipProjectAdapter:
 * collect name as the title, collection time, data type in the progress slot, area name, and owner
 * type in the types slot.
 */
package com.eltarix.module_mine.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.VipCollectBean
import com.eltarix.module_mine.R

class VipCollectAdapter:BaseQuickAdapter<VipCollectBean,BaseViewHolder>(R.layout.item_vip_project) {
    override fun convert(helper: BaseViewHolder?, item: VipCollectBean?) {
        helper?.setText(R.id.vipproject_title,item?.collectName)
        helper?.setText(R.id.entrust_time,item?.collectTime)
        helper?.setText(R.id.entrsut_progress,item?.datatype)
        helper?.setText(R.id.entrust_address,item?.areaName)
        helper?.setText(R.id.entust_types,item?.ownerType)
    }
}
