/*
 * Lists SortItem options in item_time_view rows, showing sortType. The checked option is marked
 * with red-toned text and a visible time_img.
 */
package com.eltarix.common_base.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.SortItem

class SortAdapter : BaseQuickAdapter<SortItem, BaseViewHolder>(R.layout.item_time_view) {

    override fun convert(helper: BaseViewHolder?, item: SortItem?) {
        helper?.setText(R.id.time_txt, item?.sortType)
        // isCheck must be non-null. The else branch hides time_img and greys the text, so only
        // checked rows carry the marker after recycling.
        if (item?.isCheck!!) {
            helper?.setTextColor(R.id.time_txt, mContext.resources.getColor(R.color.color_ffdf6250))
            helper?.setGone(R.id.time_img, true)
        } else {
            helper?.setTextColor(R.id.time_txt, mContext.resources.getColor(R.color.color_ff666666))
            helper?.setGone(R.id.time_img, false)
        }

    }
}
