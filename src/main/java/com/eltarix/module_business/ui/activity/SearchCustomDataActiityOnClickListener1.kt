/*
 * Shows a CenterTxtClearOrSurePop through XPopup that cannot be dismissed by touching outside it;
 * only its confirm action clears the search history.
 */
package com.eltarix.module_business.ui.activity

import android.view.View
import android.widget.ImageView
import com.lxj.xpopup.XPopup
import com.eltarix.common_base.custom.CustonFlowView
import com.eltarix.common_base.pop.CenterTxtClearOrSurePop
import com.eltarix.module_business.R

class SearchCustomDataActiityOnClickListener1(private val activity: SearchCustomDataActiity)  : View.OnClickListener {
    override fun onClick(v: View) {
        CenterTxtClearOrSurePop(activity)
            .also {
                XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(it).show()
                it.setConfirmClick {
                    // Confirm clears the presenter's history, hides the clean icon and empties the
                    // history flow view; the views are still reset when mSearchPresenter is null.
                    activity.mSearchPresenter?.clear()
                    (activity.findViewById<ImageView>(R.id.searchClean)).visibility = View.GONE
                    (activity.findViewById<CustonFlowView>(R.id.histroy_search)).removeAllViews()
                }
            }
    }
}
