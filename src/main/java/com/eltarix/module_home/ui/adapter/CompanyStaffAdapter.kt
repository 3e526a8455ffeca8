/*
 * Binds Linkman entries into item_company_view rows through BaseQuickAdapter. Each person's
 * position goes in the left text view and their name in the right one, and rows have no click
 * handling.
 */
package com.eltarix.module_home.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.Linkman
import com.eltarix.module_home.R

class CompanyStaffAdapter : BaseQuickAdapter<Linkman, BaseViewHolder>(R.layout.item_company_view) {

    override fun convert(helper: BaseViewHolder?, item: Linkman?) {
        helper?.setText(R.id.left_compang_txt, item?.position)
        helper?.setText(R.id.right_compang_txt_cloes, item?.name)
    }

}
