/*
 * Binds area items to tab rows. The check flag picks the text colour and whether the time image is
 * visible.
 */
package com.eltarix.common_base.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.AreadItem

class AreadAdapter : BaseQuickAdapter<AreadItem, BaseViewHolder>(R.layout.tab_time_view) {
    override fun convert(helper: BaseViewHolder?, item: AreadItem?) {
        // Null items or null check flags throw, so every item must have its check flag set before
        // binding.
        when (item?.check) {
            true -> {
                helper?.setTextColor(R.id.time_txt, mContext.resources.getColor(R.color.color_ffdf6250)) // 选定颜色
                helper?.setGone(R.id.time_img, true)  // 不消失
            }
            false -> {
                helper?.setTextColor(R.id.time_txt, mContext.resources.getColor(R.color.color_ff666666)) // 未选定颜色
                helper?.setGone(R.id.time_img, false)  // 消失
            }
            else -> throw  NullPointerException()
        }
        // The label comes from areadName and is set after the style is applied.
        helper?.setText(R.id.time_txt, item?.areadName)
    }
}
