/*
 * Gives the national project search screen the same confirm-then-clear flow for search history, as
 * a View.OnClickListener. The popup's confirm callback clears history through the presenter, hides
 * the clear icon and empties the history flow view.
 */
package com.eltarix.module_home.ui.activity

import android.view.View
import android.widget.ImageView
import com.lxj.xpopup.XPopup
import com.eltarix.common_base.custom.CustonFlowView
import com.eltarix.common_base.pop.CenterTxtClearOrSurePop
import com.eltarix.module_home.R

class SearchNationalProjectActivityOnClickListener3(private val activity:SearchNationalProjectActivity) : View.OnClickListener {
    /**
     * The clicked view is not used, so any view can share this listener.
     */
    override fun onClick(view: View?) {
        val pop = CenterTxtClearOrSurePop(activity)
        XPopup.Builder(activity)
                .dismissOnTouchOutside(false)
                .asCustom(pop)
                .show()
        // The confirm callback also receives a View, which it does not use.
        pop.setConfirmClick(fun (_: View) {
            // The views below are updated even when mSearchPresenter is null.
            activity.mSearchPresenter?.clear()
            activity.findViewById<ImageView>(R.id.searchClean).visibility = View.GONE
            activity.findViewById<CustonFlowView>(R.id.histroy_search).removeAllViews()
        })
    }
}
