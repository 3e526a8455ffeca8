/*
 * Binds info rows showing title, area, type, update time, a collect icon and read dimming. The
 * icon image follows enshrineCode. Tapping the icon reports the row position, the current
 * enshrineCode and the contentId to the listener set through setOnClooectListener.
 */
package com.eltarix.module_home.ui.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.LocationMoreItem
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R

class LocationMoreAdapter : BaseQuickAdapter<LocationMoreItem, BaseViewHolder>(R.layout.item_home_message) {
    override fun convert(helper: BaseViewHolder?, item: LocationMoreItem?) {
        helper?.setText(R.id.item_home_title,item?.title)
        helper?.setText(R.id.item_home_address,item?.areaName)
        helper?.setText(R.id.item_home_type_txt, item?.infoType)
        helper?.setText(R.id.item_message_time,item?.updateTime)

        // Only an enshrineCode of 1 shows shoucang; every other value shows bushoucang.
        if (item!=null&&item?.enshrineCode==1){
            helper?.setImageResource(R.id.itemhome_collect_icon,R.mipmap.shoucang)
        }else{
            helper?.setImageResource(R.id.itemhome_collect_icon,R.mipmap.bushoucang)
        }

        // The badge reads 中标 when infoType contains that substring anywhere, and 招标 for every
        // other type.
        if (item?.infoType!!.contains("中标")){
            helper?.setText(R.id.item_home_type,"中标")
        }else{
            helper?.setText(R.id.item_home_type,"招标")
        }

        helper?.getView<ImageView>(R.id.itemhome_collect_icon)?.clickDelay {
            // Sends the item's current enshrineCode, not a toggled one. Without a listener the tap
            // does nothing.
            if (onCollect != null) {
                onCollect?.onCollect(helper!!.layoutPosition, item!!.enshrineCode,item.contentId)
            }
        }

        // Both branches set alpha, so a reused row never keeps the previous item's 0.6 dimming.
        if (item.readContent){
            helper?.getView<ConstraintLayout>(R.id.home_mes_con)?.alpha=0.6f
        }else{
            helper?.getView<ConstraintLayout>(R.id.home_mes_con)?.alpha=1.0f
        }
    }

    private var onCollect: onCollectListener? = null

    interface onCollectListener {
        fun onCollect(position: Int, isCollect: Int,contendId:String)
    }

    fun setOnClooectListener(clickLisener: onCollectListener) {
        onCollect = clickLisener
    }
}
