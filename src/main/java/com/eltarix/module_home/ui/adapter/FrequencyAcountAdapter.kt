/*
 * Lists CompanyRank entries, each row showing a rank number, the company name and its sumMoney
 * value.
 */
package com.eltarix.module_home.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.CompanyRank
import com.eltarix.module_home.R

/**
 * 中标频率和金额的公司排名（排名、公司名和当前的频率或者金额）
 */
class FrequencyAcountAdapter : BaseQuickAdapter<CompanyRank, BaseViewHolder>(R.layout.item_frequency_layout) {

    override fun convert(helper: BaseViewHolder?, item: CompanyRank?) {
        // The rank comes from the row's layout position plus one, so position 0 shows "1" and
        // position 9 shows "10".
        helper?.setText(R.id.frequency_ranking, (helper.layoutPosition + 1).toString())
        helper?.setText(R.id.frequency_company, item?.companyName)
        helper?.setText(R.id.frequency_count_or_anount, item?.sumMoney)
    }
}
