/*
 * Shows each project contact as a row of contact name, company type and company name, copying the
 * three bean fields directly into the item_project_linkman views.
 */
package com.eltarix.module_mine.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.ProLinkmanBean
import com.eltarix.module_mine.R

class ProjectLinkmanAdapter:BaseQuickAdapter<ProLinkmanBean,BaseViewHolder>(R.layout.item_project_linkman) {
    override fun convert(helper: BaseViewHolder?, item: ProLinkmanBean?) {
        helper?.setText(R.id.linkman_name,item?.contactName)
        helper?.setText(R.id.section_txt,item?.companyType)
        helper?.setText(R.id.linkman_company,item?.companyName)
    }
}
