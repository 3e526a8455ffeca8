/*
 * Asks the user to confirm before clearing search history. On confirm, it clears history through
 * the presenter, hides the clear icon and removes every entry from the history flow view.
 */
package com.eltarix.module_home.ui.activity

import android.view.View
import android.widget.ImageView
import com.lxj.xpopup.XPopup
import com.eltarix.common_base.custom.CustonFlowView
import com.eltarix.common_base.pop.CenterTxtClearOrSurePop
import com.eltarix.module_home.R

/**
 * Implementing Function0 lets an instance be passed where a no-argument click lambda is expected.
 */
class SearchActivityOnClickListener1(private val activity:SearchActivity) : Function0<Unit> {
    override fun invoke() {
        val pop = CenterTxtClearOrSurePop(activity)
        XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .asCustom(pop)
            .show()
        pop.setConfirmClick {
            // If the presenter is null, stored history is left alone, but the on-screen history is
            // still cleared.
            activity.mSearchPresenter?.clear()
            activity.findViewById<ImageView>(R.id.searchClean).visibility = View.GONE
            activity.findViewById<CustonFlowView>(R.id.histroy_search).removeAllViews()
        }
    }
}
