/*
 * Binds business-customisation list rows to a title and an area name. When a keyword is set and
 * the title is non-empty, the title is set through KeywordUtil.matcherSearchTitle with red and
 * that keyword; otherwise the raw title is set.
 */
package com.eltarix.module_business.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.util.KeywordUtil
import com.eltarix.module_business.R
import com.eltarix.module_business.ui.bean.BusinessCustomBean

/**
 * 描述：    商机定制适配器
 */
class BusinessCustomAdapter : BaseQuickAdapter<BusinessCustomBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_tendermessages) {

    /**
     * Keyword passed to the title matcher; while it is null, titles are shown as plain text.
     */
    private var keyText: String? = null

    override fun convert(helper: BaseViewHolder?, item: BusinessCustomBean.DataBeanX.DataBean?) {
        // A null item or title counts as an empty title, so the list shows it blank.
        when ((item?.title?.length ?: 0) > 0 && keyText != null) {
            true -> helper?.setText(R.id.itemTitle, KeywordUtil.matcherSearchTitle(Color.RED, item!!.title, keyText!!))
            false -> helper?.setText(R.id.itemTitle, item?.title)
        }
        // The area name is set whichever title branch ran.
        helper?.setText(R.id.item_tenderAddress, item?.areaName)
    }
}
