/*
 * Binds project beans into the shared browsing-history row layout, putting area names, project
 * name, creation time string and progress stage into its four text views, with no fallback for
 * null fields.
 */
package com.eltarix.module_mine.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.LinkmanProBean
import com.eltarix.module_mine.R

class LinkmanProAdapter:BaseQuickAdapter<LinkmanProBean,BaseViewHolder>(R.layout.item_browsinghistory) {
    override fun convert(helper: BaseViewHolder?, item: LinkmanProBean?) {
        helper?.setText(R.id.tender_address,item?.areaNames)
        helper?.setText(R.id.browsinghistory_title,item?.projectName)
        helper?.setText(R.id.browshsitory_time,item?.createTimeStr)
        helper?.setText(R.id.tender_types,item?.progressStage)


    }
}
