/*
 * Renders each RetrieveItem's retrieve text in an item_screen_layout chip. A checked chip gets red
 * text on the red-outlined background, and an unchecked one gets grey text on a grey border.
 */
package com.eltarix.common_base.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.RetrieveItem

class RetrieveScreenAdapter : BaseQuickAdapter<RetrieveItem, BaseViewHolder>(R.layout.item_screen_layout) {

    override fun convert(helper: BaseViewHolder?, item: RetrieveItem?) {
        helper?.setText(R.id.screen_txt, item?.retrieve)
        // check must be non-null. Both branches restyle the chip, because a recycled row keeps
        // whatever styling was last applied.
        if (item?.check!!) {
            helper?.setTextColor(R.id.screen_txt, mContext.resources.getColor(R.color.color_df6250))
            helper?.setBackgroundRes(R.id.screen_txt, R.drawable.bg_df6250_4_radiu)
        } else {
            helper?.setTextColor(R.id.screen_txt, mContext.resources.getColor(R.color.color_666666))
            helper?.setBackgroundRes(R.id.screen_txt, R.drawable.bk_ffcbcbcb_4_radiu)
        }
    }
}
