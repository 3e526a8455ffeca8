/*
 * Binds competitor-monitoring records into list rows showing the company name, main business area,
 * bid record counts and latest time, with dash placeholders when the name, area or time is null. A
 * delete control passes the row's id to a callback registered through setOnDeleteCompany. That
 * control is hidden when the adapter was built with isChild true.
 */
package com.eltarix.module_mine.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.ComprtitorMonitoing
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_mine.R

class CompetitorAdapter(isChild:Boolean?) :
    BaseQuickAdapter<ComprtitorMonitoing, BaseViewHolder>(
        R.layout.item_cometion_layout) {
    /**
     * Read with !! on every bind, so it must be non-null by then; true hides the delete control on
     * each row.
     */
    var isChild = isChild
    var delete_listener:((Int) -> Unit)={}
    override fun convert(helper: BaseViewHolder?, item: ComprtitorMonitoing?) {
        if (item?.companyName == null) {
            helper?.setText(R.id.competitoe_title, "-")
        } else {
            helper?.setText(R.id.competitoe_title, item?.companyName)
        }
        if (item?.mostAreaName == null) {
            helper?.setText(R.id.cometion_address, "近期业务集中在：-")
        } else {
            helper?.setText(R.id.cometion_address, "近期业务集中在：" + item?.mostAreaName)
        }
        helper?.setText(R.id.update_number,
            "招投标记录：${item?.totalSize}条   " + "   近一个月：${item?.monthCount}条   " + "     近一周：${item?.weekCount}条")
        if (item?.newTime == null) {
            helper?.setText(R.id.update_time, "- - - ")
        } else {
            helper?.setText(R.id.update_time, item?.newTime)
        }
        // Passes the record's id to delete_listener; a null item or null id triggers nothing.
        helper?.getView<TextView>(R.id.delete_company)?.clickDelay {
            item?.let {
                    it.id?.let { it1 -> delete_listener(it1) }
            }
        }
        if(isChild!!){
            helper?.getView<TextView>(R.id.delete_company)?.visibility = View.GONE
        }

    }

    fun setOnDeleteCompany(id: (Int) -> Unit) {
    delete_listener = id
    }
}
