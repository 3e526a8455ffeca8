/*
 * Binds each XmTypesBean.DataBean.ChildrenBean into an item_afuter_pro_txt_view row. The row shows
 * the item's name, and checked entries get red-toned text and a visible afuter_img.
 */
package com.eltarix.common_base.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.XmTypesBean

class ProTypeAfuterAdapter : BaseQuickAdapter<XmTypesBean.DataBean.ChildrenBean, BaseViewHolder>(R.layout.item_afuter_pro_txt_view) {

    override fun convert(helper: BaseViewHolder?, item: XmTypesBean.DataBean.ChildrenBean?) {
        // Each branch resets both the colour and the image visibility, so a recycled row never
        // keeps an earlier item's marking. In this adapter library, setGone with true shows the
        // view.
        if (item?.check!!) {
            helper?.setTextColor(R.id.afuter_txt, mContext.resources.getColor(R.color.color_ffdf6250))
            helper?.setGone(R.id.afuter_img, true)
        } else {
            helper?.setTextColor(R.id.afuter_txt, mContext.resources.getColor(R.color.black))
            helper?.setGone(R.id.afuter_img, false)
        }
        helper?.setText(R.id.afuter_txt, item.name)


    }
}
