/*
 * Sends the intelligent retrieval settings held in two shared IntRefs, set by the radio group
 * listeners, to an OnTabSureCallBack. Along with the raw values and the tab index, it adds a
 * display label for each.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import kotlin.jvm.internal.Ref

class TabMessageIntelligentRetrievalConfirmClickListener : View.OnClickListener {
    private val rangeType: Ref.IntRef
    private val retrievalType: Ref.IntRef
    private val mPosition: Int
    private val param: OnTabSureCallBack

    constructor(
        rangeType: Ref.IntRef,
        retrievalType: Ref.IntRef,
        mPosition: Int,
        param: OnTabSureCallBack
    ) {
        this.rangeType = rangeType
        this.retrievalType = retrievalType
        this.mPosition = mPosition
        this.param = param
    }

    override fun onClick(v: View) {
        val mClearFilter: MutableMap<String, Any?> = HashMap()
        // Each key takes the value of the Ref with the same name.
        mClearFilter["retrievalType"] = retrievalType.element
        mClearFilter["rangeType"] = rangeType.element
        mClearFilter["position"] = mPosition
        // Only rangeType 1 gets the title label; 0 or any other value gets the full-text label.
        if (rangeType.element == 1) {
            mClearFilter["rangeTypeTxt"] = "标题"
        } else {
            mClearFilter["rangeTypeTxt"] = "全文"
        }
        // Only retrievalType 0 gets the fuzzy label; 1 or any other value gets the precise label.
        if (retrievalType.element == 0) {
            mClearFilter["retrievalTypeTxt"] = "模糊"
        } else {
            mClearFilter["retrievalTypeTxt"] = "精准"
        }
        param.setTabTxt(mClearFilter)
    }
}
