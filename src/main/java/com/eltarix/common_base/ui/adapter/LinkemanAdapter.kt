/*
 * Binds signing options as chip-like selectable rows. A checked option shows a marker image,
 * red-toned text and a matching rounded background. An unchecked option gets grey text, a grey
 * rounded background and no marker.
 */
package com.eltarix.common_base.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.TimeSigningItem

class LinkemanAdapter :
    BaseQuickAdapter<TimeSigningItem, BaseViewHolder>(R.layout.item_screen_layout) {
    override fun convert(helper: BaseViewHolder?, item: TimeSigningItem?) {
        helper?.setText(R.id.screen_txt, item?.signing)
        // check is unwrapped with !!, so a null flag throws after the text is set. Every branch
        // resets the marker, colour and background, so a recycled row never mixes the two states.
        when (item?.check!!) {
            true -> {
                helper?.setGone(R.id.screen_txt_img, true)
                helper?.setTextColor(
                    R.id.screen_txt,
                    mContext.resources.getColor(R.color.color_df6250)
                )
                helper?.setBackgroundRes(R.id.screen_txt, R.drawable.bg_df6250_4_radiu)
            }
            else -> {
                helper?.setTextColor(
                    R.id.screen_txt,
                    mContext.resources.getColor(R.color.color_666666)
                )
                helper?.setBackgroundRes(R.id.screen_txt, R.drawable.bk_ffcbcbcb_4_radiu)
                helper?.setGone(R.id.screen_txt_img, false)
            }
        }
    }
}
