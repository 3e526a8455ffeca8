/*
 * Draws a timeline of project trace entries. Each row shows a number, suggestion text, stage and
 * formatted time, and the connector lines are hidden at the two ends.
 */
package com.eltarix.module_home.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.ZdyVipTraces
import com.eltarix.common_base.util.UMUtils
import com.eltarix.module_home.R

class ProjectDynamicAdapter : BaseQuickAdapter<ZdyVipTraces, BaseViewHolder>(R.layout.item_pro_dynamic_layout) {
    override fun convert(helper: BaseViewHolder?, item: ZdyVipTraces?) {
        // Here setGone(false) hides the view, so the first row loses its top line and the last row
        // loses its bottom line.
        if (helper?.layoutPosition==0){
            helper?.setGone(R.id.top_line_view,false)
        }else{
            helper?.setGone(R.id.top_line_view,true)
        }

        if (helper?.layoutPosition==this.mData.size-1){
            helper?.setGone(R.id.bot_line_view,false)
        }else{
            helper?.setGone(R.id.bot_line_view,true)
        }
        // Numbers count down. With 5 entries the first row shows 5 and the last shows 1.
        helper?.setText(R.id.pro_detail_number_txt,(this.mData.size - helper.layoutPosition).toString())
        helper?.setText(R.id.pro_progress_content,item?.i_suggestion)
        helper?.setText(R.id.progress_type,item?.jzjd)
        if (item?.intime!=null) {
            helper?.setText(R.id.pro_dynamic_time, UMUtils.stampToDate(item?.intime))
        }
    }

}
