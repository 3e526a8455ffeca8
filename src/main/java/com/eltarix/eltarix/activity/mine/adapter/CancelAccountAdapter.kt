/*
 * Binds each cancellation-reason bean to a row by writing its description and choosing the check
 * icon from its checkImg flag.
 */
package com.eltarix.eltarix.activity.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.eltarix.R
import com.eltarix.eltarix.activity.mine.bean.CancelReasonItemBean

/**
 * 注销原因的适配器
 */
class CancelAccountAdapter : BaseQuickAdapter<CancelReasonItemBean, BaseViewHolder>(R.layout.item_cancel_reason) {

    /**
     * The default unchecked icon is used whenever checkImg is false.
     */
    private var  imgId = R.mipmap.weixuanzhong_icon

    override fun convert(helper: BaseViewHolder?, item: CancelReasonItemBean?) {
        helper?.setText(R.id.item_cancel_reason,item?.reasonDes)
        // 如果选择的状态为true，说明需要展示对号图片 否则展示默认的图片
        if (item!!.checkImg){
            helper?.setImageResource(R.id.item_ischeck, R.mipmap.xuanzhong_icon)
        }else{
            helper?.setImageResource(R.id.item_ischeck, imgId)
        }
    }
}
