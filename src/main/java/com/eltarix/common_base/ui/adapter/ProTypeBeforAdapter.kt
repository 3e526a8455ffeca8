/*
 * Binds each top-level XmTypesBean.DataBean into an item_befor_pro_text_view row and shows its
 * name. Highlighted rows get red-toned text on a grey background, and other rows get black text on
 * white.
 */
package com.eltarix.common_base.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.XmTypesBean

class ProTypeBeforAdapter : BaseQuickAdapter<XmTypesBean.DataBean, BaseViewHolder>(R.layout.item_befor_pro_text_view) {

    override fun convert(helper: BaseViewHolder?, item: XmTypesBean.DataBean?) {
        // A row is highlighted when isCheck is true or num is non-zero. So an entry with isCheck
        // false but num 2 is still drawn highlighted. isCheck must be non-null.
        if (item?.isCheck!! || item.num != 0) {
            helper?.setTextColor(R.id.befor_txt, mContext.resources.getColor(R.color.color_ffdf6250))
            helper?.setBackgroundColor(R.id.befor_txt, mContext.resources.getColor(R.color.color_fff5f5f5))
        } else {
            helper?.setBackgroundColor(R.id.befor_txt, mContext.resources.getColor(R.color.white))
            helper?.setTextColor(R.id.befor_txt, mContext.resources.getColor(R.color.black))
        }
        helper?.setText(R.id.befor_txt, item.name)
    }
}
