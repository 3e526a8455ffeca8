/*
 * Fills item_vip_project rows from PageBase items with project name, update time, area and
 * progress stage, while the progress slot always shows the fixed VIP project label rather than
 * item data.
 */
package com.eltarix.module_mine.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.PageBase
import com.eltarix.module_mine.R

class VipProjectAdapter:BaseQuickAdapter<PageBase,BaseViewHolder>(R.layout.item_vip_project) {
    override fun convert(helper: BaseViewHolder?, item: PageBase?) {
        helper?.setText(R.id.vipproject_title,item?.projectName)
        helper?.setText(R.id.entrust_time,item?.updateTime)
        helper?.setText(R.id.entrsut_progress,"VIP项目")
        helper?.setText(R.id.entrust_address,item?.areaName)
        helper?.setText(R.id.entust_types,item?.progressStage)

    }
}
