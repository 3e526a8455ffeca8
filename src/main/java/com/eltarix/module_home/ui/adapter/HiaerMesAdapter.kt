/*
 * Binds tender message items into rows that show title, content, time, type and area. The collect
 * icon reflects enshrineCode, and rows already read are dimmed. Tapping the icon reports the
 * item's contentId and current position to onCollect, which the owner sets through
 * setOnCollectListener.
 */
package com.eltarix.module_home.ui.adapter

import android.content.Context
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.bean.HaierBean

class HiaerMesAdapter(var context: Context) :
    BaseQuickAdapter<HaierBean.DataBean.ItemsBean, BaseViewHolder>(R.layout.item_tendermessages) {

    /**
     * Stays null until a listener is set, and until then icon taps do nothing.
     */
    var onCollect: setOnCollectListener? = null

    override fun convert(helper: BaseViewHolder?, item: HaierBean.DataBean.ItemsBean?) {
        helper?.setText(R.id.itemTitle, item?.title)
        // Only the code 1 counts as collected, and every other value shows the uncollected icon.
        if (item?.enshrineCode == 1) {
            helper?.setImageResource(R.id.tender_love_img, R.mipmap.shoucang)
        } else {
            helper?.setImageResource(R.id.tender_love_img, R.mipmap.bushoucang)
        }

        // The !! requires both the item and isReadContent to be non-null, otherwise binding
        // throws.
        if (item?.isReadContent!!) {
            helper?.getView<ConstraintLayout>(R.id.tender_con_view)?.alpha = 0.6f
        } else {
            helper?.getView<ConstraintLayout>(R.id.tender_con_view)?.alpha = 1f
        }

        helper?.setText(R.id.item_HomeMessage, item.content)
        helper?.setText(R.id.itemTime, item.updateTime)
        helper?.setText(R.id.tender_Types, item.infoType)
        helper?.setText(R.id.item_tenderAddress, item.areaName)
        // A new click listener is attached on every bind, replacing the one left by the recycled
        // row's earlier item. The position is read when the tap happens.
        helper?.getView<ImageView>(R.id.tender_love_img)?.setOnClickListener {
            onCollect?.setOnCollect(item.contentId, helper.layoutPosition)
        }
    }

    public fun setOnCollectListener(oncollect: setOnCollectListener) {
        this.onCollect = oncollect
    }

    interface setOnCollectListener {
        fun setOnCollect(contentId: String, position: Int)
    }

}
