/*
 * Puts both retrieval radio groups back on their preset buttons. When check changes the selection,
 * the groups' change listeners fire, and they update the shared IntRefs.
 */
package com.eltarix.common_base.ui.tabcheck

import android.view.View
import android.widget.RadioGroup
import com.eltarix.common_base.R

class TabMessageIntelligentRetrievalResetClickListener : View.OnClickListener {
    private val retrieval_model: RadioGroup
    private val retrieval_range: RadioGroup

    constructor(retrieval_model: RadioGroup, retrieval_range: RadioGroup) {
        this.retrieval_model = retrieval_model
        this.retrieval_range = retrieval_range
    }

    override fun onClick(v: View) {
        retrieval_model.check(R.id.vague_but)
        retrieval_range.check(R.id.quanwen_txt)
    }
}
