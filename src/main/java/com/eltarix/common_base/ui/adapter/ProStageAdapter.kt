/*
 * Binds each ProjectTypeBean.DataBean into an item_prostage_view row. The prostage_txt label shows
 * jzname, with a filled background and white text when check is set, and a grey border with grey
 * text when it is not.
 */
package com.eltarix.common_base.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.ProjectTypeBean

class ProStageAdapter : BaseQuickAdapter<ProjectTypeBean.DataBean, BaseViewHolder>(R.layout.item_prostage_view) {

    override fun convert(helper: BaseViewHolder?, item: ProjectTypeBean.DataBean?) {

        // Both branches set the background and the text colour because rows are recycled. item and
        // its check flag must be non-null, since !! throws otherwise.
        if (item?.check!!) {
            helper?.setBackgroundRes(R.id.prostage_txt, R.drawable.bg_ffeb6656_4_radiu)
            helper?.setTextColor(R.id.prostage_txt, mContext.resources.getColor(R.color.white))
        } else {
            helper?.setBackgroundRes(R.id.prostage_txt, R.drawable.bk_ff999999_4_radiu)
            helper?.setTextColor(R.id.prostage_txt, mContext.resources.getColor(R.color.color_ff666666))
        }
        helper?.setText(R.id.prostage_txt, item.jzname)
    }

}
