/*
 * Turns the checked industry row into a label and id, writes both into shared Refs, and sends them
 * with the tab index to an OnTabSureCallBack. Without a checked row the label falls back to a
 * fixed default and the id to the text "null". Rows are scanned in order, so with several checked
 * the last one wins.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import com.eltarix.common_base.bean.InforTypeData
import kotlin.jvm.internal.Ref

class TabMessageIndustryFieldItemConfirmClickListener : View.OnClickListener {
    private val IndustryType: Ref.ObjectRef<String?>
    private val IndustryTypeId: Ref.ObjectRef<String?>
    private val inforTypeList: ArrayList<InforTypeData>
    private val position: Int
    private val param: OnTabSureCallBack

    constructor(
        IndustryType: Ref.ObjectRef<String?>,
        IndustryTypeId: Ref.ObjectRef<String?>,
        inforTypeList: ArrayList<InforTypeData>,
        position: Int,
        param: OnTabSureCallBack
    ) {
        this.IndustryType = IndustryType
        this.IndustryTypeId = IndustryTypeId
        this.inforTypeList = inforTypeList
        this.position = position
        this.param = param
    }

    override fun onClick(v: View) {
        IndustryType.element = "行业领域"
        IndustryTypeId.element = "null"
        for (i in inforTypeList.indices) {
            // check!! throws if any row has a null check flag.
            if (inforTypeList[i].check!!) {
                IndustryType.element = inforTypeList[i].name
                // The id is passed on as a string, so a numeric id 7 is sent as "7".
                IndustryTypeId.element = inforTypeList[i].id.toString()
            }
        }
        val mClearFilter: MutableMap<String, Any?> = HashMap()
        mClearFilter["position"] = position
        mClearFilter["IndustryType"] = IndustryType.element
        mClearFilter["IndustryTypeId"] = IndustryTypeId.element
        param.setTabTxt(mClearFilter)
    }
}
