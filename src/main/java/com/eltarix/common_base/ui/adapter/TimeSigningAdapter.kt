/*
 * Shows TimeSigningItem choices as item_screen_layout chips labelled with signing. Checked chips
 * get red text, the red background and a visible screen_txt_img.
 */
package com.eltarix.common_base.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.TimeSigningItem

class TimeSigningAdapter : BaseQuickAdapter<TimeSigningItem, BaseViewHolder>(R.layout.item_screen_layout) {

    override fun convert(helper: BaseViewHolder?, item: TimeSigningItem?) {
        helper?.setText(R.id.screen_txt, item?.signing)
        // Unchecked chips reset the text colour and background and hide screen_txt_img, so a
        // recycled chip never shows the image for an unchecked item. check must be non-null.
        if (item?.check!!) {
            helper?.setGone(R.id.screen_txt_img, true)
            helper?.setTextColor(R.id.screen_txt, mContext.resources.getColor(R.color.color_df6250))
            helper?.setBackgroundRes(R.id.screen_txt, R.drawable.bg_df6250_4_radiu)
        } else {

            helper?.setTextColor(R.id.screen_txt, mContext.resources.getColor(R.color.color_666666))
            helper?.setBackgroundRes(R.id.screen_txt, R.drawable.bk_ffcbcbcb_4_radiu)
            helper?.setGone(R.id.screen_txt_img, false)
        }
    }
}
