/*
 * Renders HotBean keyName labels, all in one text color that is set by setTextColorTxt.
 */
package com.eltarix.module_home.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.HotBean
import com.eltarix.module_home.R

class HomeTabAdapter : BaseQuickAdapter<HotBean, BaseViewHolder>(R.layout.item_hometab) {

    //文字颜色
    private var color: Int = -1

    override fun convert(helper: BaseViewHolder?, item: HotBean?) {
        helper?.setText(R.id.item_HomeTab, item?.keyName)
        helper?.setTextColor(R.id.item_HomeTab, color)
    }

    /**
     * There is no notifyDataSetChanged here, so the new color reaches only rows bound after this
     * call. Rows already shown keep the old color until they are bound again.
     */
    fun setTextColorTxt(color: Int) {
        this.color = color
    }
}
