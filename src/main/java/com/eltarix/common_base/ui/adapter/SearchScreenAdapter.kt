/*
 * Renders ScreenItem amount ranges into item_screen_layout chips. The label is built from
 * beginAmount and endAmount, and checked chips get red styling and a visible screen_txt_img.
 */
package com.eltarix.common_base.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.ScreenItem

class SearchScreenAdapter : BaseQuickAdapter<ScreenItem, BaseViewHolder>(R.layout.item_screen_layout) {

    override fun convert(helper: BaseViewHolder?, item: ScreenItem?) {
        // A present endAmount gives a closed range, so 100 and 500 become "100-500万". A null
        // endAmount means open-ended, so a beginAmount of 1000 becomes "1000万以上".
        if (item?.endAmount != null) {
            helper?.setText(R.id.screen_txt, "${item.beginAmount}-${item.endAmount}万")
        } else {
            helper?.setText(R.id.screen_txt, "${item?.beginAmount}万以上")
        }
        // Checked chips show screen_txt_img, since setGone with true shows it here, and unchecked
        // ones hide it. This keeps recycled rows consistent.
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
