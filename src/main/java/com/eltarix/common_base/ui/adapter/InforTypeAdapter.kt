/*
 * Binds category names as selectable rows, where the checked item gets highlight text colour and a
 * visible marker image. Every other item gets grey text with the marker hidden.
 */
package com.eltarix.common_base.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.InforTypeData

class InforTypeAdapter :
    BaseQuickAdapter<InforTypeData, BaseViewHolder>(R.layout.item_infortype_view) {
    override fun convert(helper: BaseViewHolder?, item: InforTypeData?) {
        // check is unwrapped with !!, so a null flag throws while binding. Each branch sets both
        // the colour and the marker visibility, so recycled rows always reflect the current item.
        // With setGone, true shows the view.
        when (item?.check!!) {
            true -> {
                helper?.setTextColor(
                    R.id.infortype_txt,
                    mContext.resources.getColor(R.color.color_ffdf6250)
                )
                helper?.setGone(R.id.infortype_img, true)
            }
            else -> {
                helper?.setTextColor(
                    R.id.infortype_txt,
                    mContext.resources.getColor(R.color.color_ff666666)
                )
                helper?.setGone(R.id.infortype_img, false)
            }
        }
        helper?.setText(R.id.infortype_txt, item?.name)
    }
}
