/*
 * Binds child address entries to rows with a name and an indicator image. The check flag decides
 * both the text colour and whether the image is visible.
 */
package com.eltarix.common_base.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.AddressBean

class AfuterDataAdapter : BaseQuickAdapter<AddressBean.DataBean.ChildrenBean, BaseViewHolder>(R.layout.item_afuter_txt_view) {
    override fun convert(helper: BaseViewHolder?, item: AddressBean.DataBean.ChildrenBean?) {
        // A null item or a null check flag reaches the else branch and throws.
        when (item?.check) {
            true -> {
                helper?.setTextColor(R.id.afuter_txt, mContext.resources.getColor(R.color.color_ffdf6250)) // 选定颜色
                helper?.setGone(R.id.afuter_img, true)  // 不消失
            }
            false -> {
                helper?.setTextColor(R.id.afuter_txt, mContext.resources.getColor(R.color.black)) // 未选定颜色
                helper?.setGone(R.id.afuter_img, false)  // 消失
            }
            else -> throw  NullPointerException()
        }
        // The name is set after styling, so every row gets its name whatever its checked state.
        helper?.setText(R.id.afuter_txt, item?.name)
    }
}
