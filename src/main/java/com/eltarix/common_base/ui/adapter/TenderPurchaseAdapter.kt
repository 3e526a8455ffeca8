/*
 * Binds TenderListBean entries into item_tendermessages cards. The search keyword is highlighted
 * in red within the title and the content, and an icon shows whether the entry is collected. Cards
 * whose content was read are dimmed. The keyword is held in keyText, so setRadKey should be called
 * before rows are bound. Taps on the icon are forwarded to onCollect with the entry's contentId
 * and its current position.
 */
package com.eltarix.common_base.ui.adapter

import android.graphics.Color
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.TenderListBean
import com.eltarix.common_base.util.KeywordUtil
import com.eltarix.common_base.util.isOrNull

class TenderPurchaseAdapter : BaseQuickAdapter<TenderListBean, BaseViewHolder>(R.layout.item_tendermessages) {

    var onCollect: setOnCollectListener? = null
    /**
     * This keyword is passed to KeywordUtil. While it is null, toString() turns it into the text
     * "null".
     */
    private var keyText: String? = null
    override fun convert(helper: BaseViewHolder?, item: TenderListBean?) {

        // When isOrNull(title) is true, the title goes through the keyword matcher. Otherwise the
        // raw title is set.
        if (isOrNull(item?.title)) {

            helper?.setText(R.id.itemTitle, KeywordUtil.matcherSearchTitle(Color.RED, item?.title.toString(), keyText.toString()))
        } else {
            helper?.setText(R.id.itemTitle, item?.title)
        }
        // An enshrineCode of 1 picks the collected icon. Any other value, including null, picks
        // the uncollected one.
        if (item?.enshrineCode==1){
            helper?.setImageResource(R.id.tender_love_img,R.mipmap.shoucang)

        }else{
            helper?.setImageResource(R.id.tender_love_img,R.mipmap.bushoucang)

        }

        // readContent must be non-null. Read entries get alpha 0.6, and others are reset to 1.0 so
        // recycled cards do not stay dimmed.
        if (item?.readContent!!){
            helper?.getView<ConstraintLayout>(R.id.tender_con_view)?.alpha=0.6F
        }else{
            helper?.getView<ConstraintLayout>(R.id.tender_con_view)?.alpha=1.0F

        }

        helper?.setText(R.id.item_HomeMessage, KeywordUtil.matcherSearchTitle(Color.RED, item.content, keyText.toString()))
        helper?.setText(R.id.itemTime, item.updateTime)
        helper?.setText(R.id.tender_Types, item.infoType)
        helper?.setText(R.id.item_tenderAddress, item.areaName)
        // layoutPosition is read when the icon is tapped, not at bind time, so it reflects the
        // row's current place. Nothing happens if no listener is set.
        helper?.getView<ImageView>(R.id.tender_love_img)?.setOnClickListener {

            if (onCollect != null) {
                onCollect?.setOnCollect(item.contentId, helper.layoutPosition)
            }
        }
    }

    fun setRadKey(str: String) {
        keyText = str
    }

    fun setOnCollectListener(oncollect: setOnCollectListener) {
        onCollect = oncollect
    }

    interface setOnCollectListener {
        fun setOnCollect(projectId: String, position: Int)
    }
}
