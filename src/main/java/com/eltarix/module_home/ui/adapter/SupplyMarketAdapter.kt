/*
 * Binds supply market rows: title, contact count, quantity, area and two times formatted by
 * UniversalUtils.subTime, plus a status icon chosen by comparing endTime with the current time.
 */
package com.eltarix.module_home.ui.adapter

import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.SupplyMarkeItem
import com.eltarix.common_base.util.UniversalUtils
import com.eltarix.module_home.R

/**
 *<pre>
 *     desc   : 供应市场列表
 *</pre>
 */
class SupplyMarketAdapter(): BaseQuickAdapter<SupplyMarkeItem, BaseViewHolder>(R.layout.item_supply_market) {
    override fun convert(helper: BaseViewHolder?, item: SupplyMarkeItem?) {
        helper?.setText(R.id.supply_title,item?.purchasingProduct)
        // The count is concatenated into HTML, so only the number takes the #df6250 colour; for
        // example, a visitCount of 3 reads 已联系3人, and a null count prints as the text null.
        helper?.getView<TextView>(R.id.linkeman_numberof)?.text= Html.fromHtml("已联系<font color=\"#df6250\">" + item?.visitCount + "</font>人")
        // Interpolating a null field yields the text null after the label.
        helper?.setText(R.id.cg_number,"采购数量：${item?.demandCount}")
        helper?.setText(R.id.cg_address,"采购地区：${item?.areaName}")
        helper?.setText(R.id.cg_time,"最终时间：${UniversalUtils.subTime(item?.endTime)}")
        helper?.setText(R.id.start_supply_date,UniversalUtils.subTime(item?.beginTime))
        //根据截止时间切换采购状态图标
        if(UniversalUtils.isGreaterNowTime(item?.endTime)) {
            helper?.getView<ImageView>(R.id.procurement_img)?.setImageResource(R.mipmap.zzcg_supply_icon)
        }else{
            helper?.getView<ImageView>(R.id.procurement_img)?.setImageResource(R.mipmap.cgjs_supply_icon)
        }
    }

}
