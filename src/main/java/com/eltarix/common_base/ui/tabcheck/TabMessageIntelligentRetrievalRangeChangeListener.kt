/*
 * Writes the index of the checked retrieval-range radio button into a shared IntRef, which the
 * confirm listener reads later.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import android.widget.RadioGroup
import kotlin.jvm.internal.Ref

class TabMessageIntelligentRetrievalRangeChangeListener : RadioGroup.OnCheckedChangeListener {
    private val rangeType: Ref.IntRef

    constructor(rangeType: Ref.IntRef) {
        this.rangeType = rangeType
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val radioButton = group.findViewById<View>(checkedId)
        // Only the first two children are mapped; any other index leaves rangeType as it was.
        when (group.indexOfChild(radioButton)) {
            0 -> rangeType.element = 0
            1 -> rangeType.element = 1
        }
    }
}
