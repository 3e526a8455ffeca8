/*
 * Fills each licence row by adding four ConpanyItemView label/value pairs to the
 * certificate_linear container, with values read from the item's type, num, sendTime and downTime.
 */
package com.eltarix.module_home.ui.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltarix.common_base.bean.AbilityLicenses
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.customview.ConpanyItemView

class QualificationCertificateAdapter:
    BaseQuickAdapter<AbilityLicenses, BaseViewHolder>(R.layout.item_company_staff) {
    /**
     * convert reads these labels by fixed index, so reordering this list changes which item field
     * appears under which label.
     */
    private val certificateList = listOf<String>(
        "证书类型","证书编号","注册资本","注册时间"
    )
    override fun convert(helper: BaseViewHolder?, item: AbilityLicenses?) {
        // A null item still adds four rows, each with a null value.
        val certificateLine = helper?.getView<LinearLayout>(R.id.certificate_linear)
       certificateLine?.addView(
            ConpanyItemView(mContext,certificateList[0],item?.type)
        )
        certificateLine?.addView(
            ConpanyItemView(mContext,certificateList[1],item?.num)
        )

        certificateLine?.addView(
            ConpanyItemView(mContext,certificateList[2],item?.sendTime)
        )

        certificateLine?.addView(
            ConpanyItemView(mContext,certificateList[3],item?.downTime)
        )


    }
}
