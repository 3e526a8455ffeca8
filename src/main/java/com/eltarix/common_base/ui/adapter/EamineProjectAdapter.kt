/*
 * Binds examination project entries into rows with an HTML-formatted title, update time, programme
 * name and area name. Rows whose content was already read are dimmed.
 */
package com.eltarix.common_base.ui.adapter

import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.EamineBean

class EamineProjectAdapter : BaseQuickAdapter<EamineBean, BaseViewHolder>(R.layout.item_eamine_project) {
    override fun convert(helper: BaseViewHolder?, item: EamineBean?) {
        // showTitle is parsed as HTML, so markup in it becomes styled text rather than showing up
        // as literal tags.
        val spanned = Html.fromHtml(item?.showTitle)
        helper?.setText(R.id.eamineproject_title, spanned)
        helper?.getView<TextView>(R.id.eamineproject_title)?.ellipsize = TextUtils.TruncateAt.END
        helper?.setText(R.id.entrust_time, item?.updateTime)
        helper?.setText(R.id.entust_types, item?.progName)
        helper?.setText(R.id.entrsut_progress, item?.areaName)
        //已阅读变灰，未阅读正常显示
        when (item?.readContent!!) {
            // readContent is forced non-null before the branch, so a null flag throws during
            // binding. Both branches set alpha, so a recycled row never keeps the previous item's
            // dimming.
            true -> {
                helper?.getView<ConstraintLayout>(R.id.tender_con_view)?.alpha = 0.6f
            }
            else -> {
                helper?.getView<ConstraintLayout>(R.id.tender_con_view)?.alpha = 1.0f
            }
        }
    }
}
