/*
 * Binds each InvoiceList record to an invoice-history row, turning the numeric status and
 * invoiceType codes into view visibility, a type label and a colored review-stage badge. The type
 * label goes through the shared invoiceType field, which is reassigned on each bind before it is
 * shown. Clicks on the express button are passed to the host through expressage_listener, which
 * setOnExpressageListener replaces.
 */
package com.eltarix.module_mine.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.InvoiceList
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_mine.R

/**
 *description: 发票开据记录适配器
 *
 */
class InvoiceAdapter: BaseQuickAdapter<InvoiceList, BaseViewHolder>(R.layout.item_invoice_record) {

    /**
     * Defaults to a no-op, so a click before a listener is set does nothing; it receives the
     * express tracking number as a string.
     */
    var expressage_listener: ((String) -> Unit) = {}

    fun setOnExpressageListener(e: ((String) -> Unit)) {
        this.expressage_listener = e
    }

    /**
     * Starts empty and keeps the value from the previous bind when invoiceType is outside 1–5.
     */
    lateinit var invoiceType  :String
    init {
        invoiceType = ""
    }
    override fun convert(helper: BaseViewHolder?, item: InvoiceList?) {
        helper?.setText(R.id.invoice_title,item?.invoiceNotice)
        helper?.setText(R.id.invoice_number,item?.contractNumber)
        // Statuses 1, 3 and 4 count as approved and show the express/email block; setGone(id,
        // true) means visible, so codes 1, 2 and 4 show the express button, while 3 and 5 show the
        // email button. Other statuses hide the block.
        if (item?.status==1 || item?.status==3 || item?.status==4){
            helper?.setGone(R.id.express_eamil_txt,true)
            if (item.invoiceType==1 || item.invoiceType==2 || item.invoiceType==4){
                helper?.setGone(R.id.email_invoice,false)
                helper?.setGone(R.id.expressage_invoice,true)
            }else if(item.invoiceType==3 || item.invoiceType==5){
                helper?.setGone(R.id.email_invoice,true)
                helper?.setGone(R.id.expressage_invoice,false)
            }
        }else{
            helper?.setGone(R.id.express_eamil_txt,false)
        }
        // Example: code 1 gives the special invoice label, 2 or 3 the enterprise common invoice,
        // and 4 or 5 the individual common invoice.
        if (item?.invoiceType==1){
            invoiceType = "专用发票"
        }else if (item?.invoiceType==2 || item?.invoiceType==3){
            invoiceType = "普通发票（企业）"
        }else if (item?.invoiceType==4 || item?.invoiceType==5){
            invoiceType = "普通发票（个人）"
        }
        helper?.setText(R.id.invoice_type,invoiceType)
        helper?.setText(R.id.invoice_time,item?.applyDate)

        // Status 2 means under review (orange), 0 means rejected (red), and 1, 3 or 4 mean
        // approved (green). Each case sets the leading drawable, the text and the color together.
        if(item?.status==2){
            val drawable1 = mContext.resources.getDrawable(R.drawable.ec8d35_circle_shspe)
            helper?.getView<TextView>(R.id.tender_stage)?.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable1,null,null,null)
            helper?.setText(R.id.tender_stage,"审核中")
            helper?.setTextColor(R.id.tender_stage,mContext.getColor(R.color.color_ffec8d35))
        }else if (item?.status==0){
            val drawable1 = mContext.resources.getDrawable(R.drawable.shape_ed1c1c_record)
            helper?.getView<TextView>(R.id.tender_stage)?.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable1,null,null,null)
            helper?.setText(R.id.tender_stage,"审核失败")
            helper?.setTextColor(R.id.tender_stage,mContext.getColor(R.color.color_ed1c1c))
        }else if(item?.status==1 || item?.status==3 || item?.status==4){
            val drawable1 = mContext.resources.getDrawable(R.drawable.shape_15ad1f_reord)
            helper?.getView<TextView>(R.id.tender_stage)?.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable1,null,null,null)
            helper?.setText(R.id.tender_stage,"审核成功")
            helper?.setTextColor(R.id.tender_stage,mContext.getColor(R.color.color_15ad1f))
        }


        // The handler is attached again on every convert call, so it reports the kuaidiNum of the
        // item currently bound; a null number arrives as the string "null" through toString().
        helper?.getView<TextView>(R.id.expressage_invoice)?.clickDelay {
            expressage_listener(item?.kuaidiNum.toString())
        }


    }
}
