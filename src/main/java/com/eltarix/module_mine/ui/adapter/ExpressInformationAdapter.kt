/*
 * Renders each ExpressData entry as a row of a shipment-tracking timeline, showing one overlay
 * view on the first row only and splitting the timestamps into a date part and a clock part.
 */
package com.eltarix.module_mine.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.ExpressData
import com.eltarix.module_mine.R

/**
 *description:物流信息
 *
 */
class ExpressInformationAdapter: BaseQuickAdapter<ExpressData, BaseViewHolder>(R.layout.item_express_information) {
    override fun convert(helper: BaseViewHolder?, item: ExpressData?) {

        // setGone(id, true) makes the view visible and false removes it, so zhegai_view appears
        // only at position 0.
        if (helper?.layoutPosition==0){
            helper.setGone(R.id.zhegai_view,true)
    }else{
            helper?.setGone(R.id.zhegai_view,false)
        }
        // For a "yyyy-MM-dd HH:mm:ss" string, substring(0,10) yields the date and substring(11,16)
        // yields HH:mm, so ftime needs at least 10 characters and time at least 16.
        helper?.setText(R.id.data_txt,item?.ftime?.substring(0,10))
        helper?.setText(R.id.time_txt,item?.time?.substring(11,16))
        helper?.setText(R.id.express_content,item?.context)

    }
}
