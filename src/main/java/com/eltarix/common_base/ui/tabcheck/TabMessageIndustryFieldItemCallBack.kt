/*
 * Handles the industry list response: parses the success payload's string form as JSON into a
 * BuinessIndustryBean, stores it in the shared Ref, and appends one InforTypeData per entry, built
 * from its industryName and id, to the shared list. Each success appends and nothing is cleared
 * first. Errors are ignored, so the list stays as it was.
 */
package com.eltarix.common_base.ui.tabcheck

import com.google.gson.Gson
import com.eltarix.common_base.bean.BuinessIndustryBean
import com.eltarix.common_base.bean.InforTypeData
import com.eltarix.common_base.retrofit.HttpCallBack
import kotlin.jvm.internal.Ref

class TabMessageIndustryFieldItemCallBack :
    HttpCallBack {
    private val buinessIndustryBean: Ref.ObjectRef<BuinessIndustryBean>
    private var inforTypeList: ArrayList<InforTypeData>

    constructor(
        buinessIndustryBean: Ref.ObjectRef<BuinessIndustryBean>,
        inforTypeList: ArrayList<InforTypeData>
    ) {
        this.buinessIndustryBean = buinessIndustryBean
        this.inforTypeList = inforTypeList
    }

    override fun getSuccess(`data`: Any) {
        buinessIndustryBean.element = Gson().fromJson<BuinessIndustryBean>(
            `data`.toString(),
            BuinessIndustryBean::class.java
        )

        // The Kotlin type says non-null, but Gson is Java and can return null; the is-check is
        // false for null and skips the loop.
        if (buinessIndustryBean.element is BuinessIndustryBean) {
            // data!! throws if the parsed bean has no data field.
            for (i in 0 until buinessIndustryBean.element.data!!.size) {
                inforTypeList.add(
                    InforTypeData(
                        buinessIndustryBean.element.data!![i].industryName,
                        buinessIndustryBean.element.data!![i].id
                    )
                )

            }
        }
    }

    override fun getError(error: String?) {}
}
