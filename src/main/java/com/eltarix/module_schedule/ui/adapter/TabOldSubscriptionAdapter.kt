/*
 * Binds subscription beans into a draggable list, one card per item, with labels chosen by the
 * numeric type (1 proposed projects, 2 tenders, 3 approvals, 4 professional subscriber). Each bind
 * fills the name, the area and two key/stage rows, recolours the type label and icon, and shows or
 * hides the update button. The host registers setOnUpdateListener to receive the adapter position
 * of the card whose update button was tapped.
 */
package com.eltarix.module_schedule.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.SubScriptionBean
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_schedule.R

/**
 *  @describe: 首页订阅适配器
 */
class TabOldSubscriptionAdapter(data: ArrayList<SubScriptionBean>? = null) :
    BaseItemDraggableAdapter<SubScriptionBean, BaseViewHolder>(R.layout.item_tab_subscription, data) {

    /**
     * Defaults to a no-op, so a tap before setOnUpdateListener is called does nothing.
     */
    var update_listener: (Int) -> Unit = {}

    override fun convert(helper: BaseViewHolder?, item: SubScriptionBean?) {
        // Only an exactly empty title falls back to the type's default name. A null title takes
        // the else branch, and a type outside 1–4 leaves sub_name untouched.
        if ("" == item?.title) {
            when (item?.type) {
                1 -> helper?.setText(R.id.sub_name, "拟建订阅")
                2 -> helper?.setText(R.id.sub_name, "招标订阅")
                3 -> helper?.setText(R.id.sub_name, "审批订阅")
                4 -> helper?.setText(R.id.sub_name, "专业订阅器")
            }
        } else {
            helper?.setText(R.id.sub_name, item?.title)
        }
        // Null fields are written as empty strings, so a recycled card does not keep text from a
        // previous item.
        if (null != item?.iareasName) {
            helper?.setText(R.id.business_area, item?.iareasName)
        } else {
            helper?.setText(R.id.business_area, "")
        }

        // Comma-separated lists are shown with pipes, e.g. "Roads,Bridges" becomes
        // "Roads|Bridges". Types 2 and 4 share one branch and differ only in the type label. A
        // type outside 1–4 sets none of these row labels.
        when (item?.type) {
            1 -> {
                helper?.setText(R.id.sub_type_txt, "拟建项目订阅")
                helper?.setText(R.id.type_key_txt, "项目类型:")
                helper?.setText(R.id.stage_type_txt, "项目阶段:")
                if (null != item?.proTypemappingName) {
                    helper?.setText(R.id.type_key, item.proTypemappingName?.replace(",", "|"))
                } else {
                    helper?.setText(R.id.type_key, "")
                }
                if (null != item?.proRogressName) {
                    helper?.setText(R.id.stage_type, item.proRogressName?.replace(",", "|"))
                } else {
                    helper?.setText(R.id.stage_type, "")
                }
            }
            2, 4 -> {
                when (item?.type) {
                    2 -> helper?.setText(R.id.sub_type_txt, "招标订阅")
                    4 -> helper?.setText(R.id.sub_type_txt, "专业订阅器")
                }
                helper?.setText(R.id.type_key_txt, "关  键  词:")
                helper?.setText(R.id.stage_type_txt, "招标阶段:")
                if (null != item?.keys) {
                    helper?.setText(R.id.type_key, item.keys?.replace(",", "|"))
                } else {
                    helper?.setText(R.id.type_key, "")
                }
                if (null != item?.msgTypesName) {
                    helper?.setText(R.id.stage_type, item.msgTypesName?.replace(",", "|"))
                } else {
                    helper?.setText(R.id.stage_type, "")
                }
            }
            3 -> {
                helper?.setText(R.id.sub_type_txt, "审批项目订阅")
                helper?.setText(R.id.type_key_txt, "关  键  词:")
                helper?.setText(R.id.stage_type_txt, "项目阶段:")
                if (null != item?.keys) {
                    helper?.setText(R.id.type_key, item.keys?.replace(",", "|"))
                } else {
                    helper?.setText(R.id.type_key, "")
                }
                if (null != item?.proRogressName) {
                    helper?.setText(R.id.stage_type, item.proRogressName?.replace(",", "|"))
                } else {
                    helper?.setText(R.id.stage_type, "")
                }
            }
        }
        // The update button is hidden only for type 4 (edited on the PC site); every other type
        // shows it, and its click opens that type's editor.
        if (item?.type == 4) {
            // Type 4 gets its own label colour and icon, and every other type shares the second
            // pair.
            helper?.setTextColor(R.id.sub_type_txt, mContext.resources.getColor(R.color.color_f2a81b))
            helper?.setGone(R.id.update_sub_message, false)
            helper?.setImageResource(R.id.gl, R.mipmap.red_subicon)
        } else {
            helper?.setTextColor(R.id.sub_type_txt, mContext.resources.getColor(R.color.color_ffdf6a4f))
            helper?.setImageResource(R.id.gl, R.mipmap.projectgl)
            helper?.setGone(R.id.update_sub_message, true)
        }
        // The listener is reattached on every bind and reads layoutPosition at tap time, so it
        // reports the card's current position rather than its position at bind time.
        helper?.getView<TextView>(R.id.update_sub_message)?.clickDelay {
            update_listener(helper.layoutPosition)
        }
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setOnUpdateListener(v: (Int) -> Unit) {
        update_listener = v
    }
}
