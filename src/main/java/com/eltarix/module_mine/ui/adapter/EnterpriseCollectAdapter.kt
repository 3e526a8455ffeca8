/*
 * Fills each enterprise-collection row with the bean's company name and collection time; both go
 * straight to setText, with no placeholder for missing values.
 */
package com.eltarix.module_mine.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.EnterpriseBean
import com.eltarix.module_mine.R

class EnterpriseCollectAdapter :
    BaseQuickAdapter<EnterpriseBean, BaseViewHolder>(R.layout.item_enterprise_collect) {
    override fun convert(helper: BaseViewHolder?, item: EnterpriseBean?) {
        helper?.setText(R.id.vipproject_title,item?.companyName)
        helper?.setText(R.id.entrust_time,item?.collectTime)
    }
}
