/*
 * Binds each TrackItem to a tender-progress row. It derives a short winning-bid or tender tag from
 * infoType, marks rows that have a new trace update, and dims rows already read.
 */
package com.eltarix.module_mine.ui.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.TrackItem
import com.eltarix.module_mine.R

/**
 *description:招投标进展
 */
class TenderProgressAdapter :
    BaseQuickAdapter<TrackItem, BaseViewHolder>(R.layout.item_tender_progress) {
    override fun convert(helper: BaseViewHolder?, item: TrackItem?) {
        helper?.setText(R.id.item_tp_home_title, item?.title)
        // Any infoType containing 中标 gets that tag and all others get 招标. The !! throws on a null
        // item or infoType, and the smart cast after it lets the later lines use item without ?.
        if (item?.infoType!!.contains("中标")){
            helper?.setText(R.id.item_tp_home_type, "中标")
        }else{
            helper?.setText(R.id.item_tp_home_type, "招标")
        }
        helper?.setText(R.id.item_tp_home_address, item.areaName)
        helper?.setText(R.id.item_home_tp_type_txt, item.infoType)
        helper?.setText(R.id.item_tp_message_time, item.updateTime)
        // Only newTraceStatus 1 shows the is_new_data marker; any other value hides it.
        if (item.newTraceStatus==1){
            helper?.setGone(R.id.is_new_data,true)
        }else{
            helper?.setGone(R.id.is_new_data,false)
        }

        // Read rows are drawn at 0.6 alpha; unread rows are set back to full opacity, since the
        // view may have last shown a read row.
        if (item.readContent){
            helper?.getView<ConstraintLayout>(R.id.item_tender_propre)?.alpha = 0.6f
        }else{
            helper?.getView<ConstraintLayout>(R.id.item_tender_propre)?.alpha = 1f
        }

    }

}
