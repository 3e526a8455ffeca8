/*
 * Binds top-level address entries to text rows. A row is highlighted if it is checked or has a
 * positive num.
 */
package com.eltarix.common_base.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.AddressBean

class BeforDataAdapter : BaseQuickAdapter<AddressBean.DataBean, BaseViewHolder>(R.layout.item_befor_text_view) {
    override fun convert(helper: BaseViewHolder?, item: AddressBean.DataBean?) {

        // The item is dereferenced with !!, so a null item throws. An unchecked entry with num 2
        // is still highlighted, so a parent row stays marked while any child count is positive.
        when (item!!.isCheck || item.num > 0) {
            false -> {
                helper?.setBackgroundColor(R.id.befor_txt, mContext.resources.getColor(R.color.white))// 未选定颜色
                helper?.setTextColor(R.id.befor_txt, mContext.resources.getColor(R.color.black))// 未选定颜色
            }
            true -> {
                helper?.setTextColor(R.id.befor_txt, mContext.resources.getColor(R.color.color_ffdf6250))// 选定颜色
                helper?.setBackgroundColor(R.id.befor_txt, mContext.resources.getColor(R.color.color_fff5f5f5))// 选定颜色
            }
        }
        helper?.setText(R.id.befor_txt, item.name)
    }
}
