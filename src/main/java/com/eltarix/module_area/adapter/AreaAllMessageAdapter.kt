/*
 * Binds each area-message block: it sets the heading from messageType, wires the "more" link and
 * rebuilds the block's rows from appInTheZoneList. The screen registers its handler through
 * setOnLookMoreListener; until it does, the default listener does nothing.
 */
package com.eltarix.module_area.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.AppInTheZoneS
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_area.R

/**
 * The area tab's list: one block per kind of information in the area, headed by its name and a
 * "more" link, with the block's latest entries under it. The kind (messageType) is what the
 * look-more listener gets: 1 to 7 are the tender information types in the order of the filter's
 * type list, 8 national projects, 9 approval projects.
 */
class AreaAllMessageAdapter : BaseQuickAdapter<AppInTheZoneS, BaseViewHolder>(R.layout.item_area_message) {

    private var lookMoreListener: (Int) -> Unit = {}

    fun setOnLookMoreListener(listener: (Int) -> Unit) {
        lookMoreListener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: AppInTheZoneS?) {
        if (helper == null || item == null) return
        // getOrElse maps a messageType outside 0..9 to an empty heading instead of throwing. For
        // example, 9 gives 审批项目 and 12 gives an empty string; index 0 is itself empty.
        helper.setText(R.id.area_message_type, TYPE_NAMES.getOrElse(item.messageType) { "" })
        helper.getView<View>(R.id.area_message_more).clickDelay { lookMoreListener(item.messageType) }
        val rows = helper.getView<LinearLayout>(R.id.area_message_list)
        // Holders are recycled, so the old rows are removed before the new ones are added; without
        // this, a reused holder would also show the rows of an earlier block.
        rows.removeAllViews()
        for (zone in item.appInTheZoneList) {
            // Inflated with attachToRoot false so the row gets its layout params from rows, and is
            // then added once by addView.
            val row = LayoutInflater.from(mContext).inflate(R.layout.item_area_message_row, rows, false)
            row.findViewById<TextView>(R.id.area_row_title).text = zone.title
            row.findViewById<TextView>(R.id.area_row_address).text = zone.areaName
            row.findViewById<TextView>(R.id.area_row_type).text = zone.inforType
            row.findViewById<TextView>(R.id.area_row_time).text = zone.updatetime
            rows.addView(row)
        }
    }

    companion object {
        private val TYPE_NAMES = listOf("", "采购意向", "招标预告", "招标公告", "招标变更", "招标结果", "国土交易", "其他", "国家项目", "审批项目")
    }
}
