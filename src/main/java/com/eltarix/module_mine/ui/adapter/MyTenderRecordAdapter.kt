/*
 * Renders the user's tender submission records. Each row gets a colored stage badge and label
 * derived from the numeric status, a category label from xmtype, and the title and time. Tapping
 * the delete control hands the record id to a callback set through setOnDeleterTender.
 */
package com.eltarix.module_mine.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.RecordList
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_mine.R

class MyTenderRecordAdapter:BaseQuickAdapter<RecordList,BaseViewHolder>(R.layout.item_mytender_record) {

    /**
     * Defaults to a no-op, so taps before a listener is registered do nothing.
     */
    var delete_listener:((Int) -> Unit)={}

    override fun convert(helper: BaseViewHolder?, item: RecordList?) {

        // Statuses 0, 7, 1 and 5 share the orange drawable and color; for example, status 5 also
        // gets the under-review label, while 0 or 7 get pending review.
        if (item?.status == 0 ||item?.status == 7 ||item?.status == 1 ||item?.status == 5){
            val drawable = mContext.resources.getDrawable(R.drawable.ec8d35_circle_shspe)
            helper?.getView<TextView>(R.id.tender_stage)?.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,null,null,null)
            helper?.setTextColor(R.id.tender_stage,mContext.getColor(R.color.color_ffec8d35))
         if (item.status == 1 || item.status == 5){
             helper?.setText(R.id.tender_stage,"审核中")
         }else{
             helper?.setText(R.id.tender_stage,"待审核")
         }

        }else if (item?.status == 2 ||item?.status == 6 ){
            val drawable = mContext.resources.getDrawable(R.drawable.shape_15ad1f_reord)
            helper?.getView<TextView>(R.id.tender_stage)?.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,null,null,null)
            helper?.setTextColor(R.id.tender_stage,mContext.getColor(R.color.color_15ad1f))
            helper?.setText(R.id.tender_stage,"已通过")

        } else if (item?.status == 3 ||item?.status == 4 ){
            val drawable = mContext.resources.getDrawable(R.drawable.shape_ed1c1c_record)
            helper?.getView<TextView>(R.id.tender_stage)?.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,null,null,null)
            helper?.setTextColor(R.id.tender_stage,mContext.getColor(R.color.color_ed1c1c))
            helper?.setText(R.id.tender_stage,"未通过")
        }

        // xmtype 1 to 4 selects one of four category labels (bid announcement, award result, bid
        // preview, bid change); any other value leaves the view unchanged.
        if (item?.xmtype == 1){
            helper?.setText(R.id.tender_type,"招标公告")
        }else if (item?.xmtype == 2){
            helper?.setText(R.id.tender_type,"中标结果")
        }else if (item?.xmtype == 3){
            helper?.setText(R.id.tender_type,"招标预告")
        }else if (item?.xmtype == 4){
            helper?.setText(R.id.tender_type,"招标变更")
        }
        helper?.setText(R.id.tender_content,item?.title)
        helper?.setText(R.id.tender_time,item?.time)

        //删除记录
        helper?.getView<TextView>(R.id.delete_tender)?.clickDelay{
                // Forwards only a non-null id; if the item or its id is null, the tap does
                // nothing.
                item?.let {
                    it.id?.let { it1 -> delete_listener(it1) }
                }
        }
    }

    fun setOnDeleterTender(e: (Int) -> Unit) {
        delete_listener = e
    }


}
