/*
 * Writes the index of the checked retrieval-model radio button into a shared IntRef, which the
 * confirm listener reads later.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import android.widget.RadioGroup
import kotlin.jvm.internal.Ref

class TabMessageIntelligentRetrievalModelChangeListener : RadioGroup.OnCheckedChangeListener {
    private val retrievalType: Ref.IntRef

    constructor(retrievalType: Ref.IntRef) {
        this.retrievalType = retrievalType
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val radioButton = group.findViewById<View>(checkedId)
        // Index 0 stores 0 and index 1 stores 1. Any other index, such as -1 when no button is
        // found, leaves the value unchanged.
        when (group.indexOfChild(radioButton)) {
            0 -> retrievalType.element = 0
            1 -> retrievalType.element = 1
        }
    }
}
