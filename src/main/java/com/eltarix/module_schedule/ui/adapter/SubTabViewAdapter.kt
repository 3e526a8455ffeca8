/*
 * Binds each subscription to a tab chip in a list. Whether the item is enabled decides the chip's
 * background, text colour and enabled state, and type 4 also gets a left icon. An update-count
 * badge shows beside the title, and its final visibility is settled by updateCountSum at the end.
 */
package com.eltarix.module_schedule.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.SubScriptionBean
import com.eltarix.module_schedule.R

class SubTabViewAdapter :
    BaseQuickAdapter<SubScriptionBean, BaseViewHolder>(R.layout.item_subtabview_adapter) {

    override fun convert(helper: BaseViewHolder?, item: SubScriptionBean?) {
        /**
         *  4 高级订阅
         */
        if (item?.isEnabled!!) { //可点击
            helper?.getView<TextView>(R.id.item_tab_txt_title)?.setEnabled(true)
            helper?.setGone(R.id.update_num_adapter,false)
            if (item.type == 4) {
                val dra = mContext.resources.getDrawable(R.mipmap.gaoji_sub_true_icon);
                // setCompoundDrawables draws a drawable only within bounds already set on it, so
                // the bounds are sized to the drawable's minimum width and height first.
                dra.setBounds(0, 0, dra.minimumWidth, dra.minimumHeight);
                helper?.getView<TextView>(R.id.item_tab_txt_title)
                    ?.setBackground(mContext.getDrawable(R.drawable.bg_1af2a81b_90_radiu))
                helper?.setTextColor(R.id.item_tab_txt_title,mContext.resources.getColor(R.color.color_f2a81b));
                helper?.getView<TextView>(R.id.item_tab_txt_title)?.setCompoundDrawables(dra, null, null, null);//只放左边
            } else {
                helper?.getView<TextView>(R.id.item_tab_txt_title)
                    ?.setBackground(mContext.getDrawable(R.drawable.dingyueqi_bgk))
                // Icons are cleared explicitly because a recycled holder may still carry the type
                // 4 icon from an earlier item.
                helper?.getView<TextView>(R.id.item_tab_txt_title)?.setCompoundDrawables(
                    null,
                    null,
                    null,
                    null
                );
                helper?.setTextColor(R.id.item_tab_txt_title,mContext.resources.getColor(R.color.color_df6250));
            }

        } else { //不可点击
            // Disabled type 4 chips keep a left icon but use its false-state variant. All disabled
            // chips share one text colour and the standard background.
            if (item.type == 4) {
                val dra = mContext.resources.getDrawable(R.mipmap.gaoji_sub_false_icon);
                dra.setBounds(0, 0, dra.minimumWidth, dra.minimumHeight);
                helper?.getView<TextView>(R.id.item_tab_txt_title)
                    ?.setCompoundDrawables(dra, null, null, null);//只放左边
            }else{
                helper?.getView<TextView>(R.id.item_tab_txt_title)
                    ?.setCompoundDrawables(
                        null,
                        null,
                        null,
                        null
                    );
            }
            helper?.getView<TextView>(R.id.item_tab_txt_title)
                ?.setBackground(mContext.getDrawable(R.drawable.dingyueqi_bgk))
            helper?.setTextColor(R.id.item_tab_txt_title,mContext.resources.getColor(R.color.color_666666));
            helper?.getView<TextView>(R.id.item_tab_txt_title)?.setEnabled(false)
            helper?.setGone(R.id.update_num_adapter,true)

        }

        // Whatever the branches above set, badge visibility is decided here. A count of 1500 shows
        // "999+", 42 shows "42", and 0 or less hides the badge.
        helper?.setText(R.id.item_tab_txt_title, item.title)
        if (item.updateCountSum > 0) {
            helper?.setGone(R.id.update_num_adapter,true)
            if (item.updateCountSum > 999) {
                helper?.setText(R.id.update_num_adapter, "999+")
            } else {
                helper?.setText(R.id.update_num_adapter, item.updateCountSum.toString())
            }

        } else {
            helper?.setGone(R.id.update_num_adapter,false)
        }
    }
}
