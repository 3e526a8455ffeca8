/*
 * Lists TimeData options in item_time_view rows, showing name. The checked option is marked with
 * red-toned text and a visible time_img.
 */
package com.eltarix.common_base.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.TimeData

class TimeAdapter : BaseQuickAdapter<TimeData, BaseViewHolder>(R.layout.item_time_view) {

    override fun convert(helper: BaseViewHolder?, item: TimeData?) {

        // check must be non-null. Both states are set explicitly, so recycled rows lose an earlier
        // marker.
        if (item?.check!!) {
            helper?.setTextColor(R.id.time_txt, mContext.resources.getColor(R.color.color_ffdf6250))
            helper?.setGone(R.id.time_img, true)
        } else {
            helper?.setTextColor(R.id.time_txt, mContext.resources.getColor(R.color.color_ff666666))
            helper?.setGone(R.id.time_img, false)
        }
        helper?.setText(R.id.time_txt, item.name)

    }
}
