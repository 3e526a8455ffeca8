/*
 * Shows one CopperationData in a centered XPopup. The library inflates the layout named by
 * getImplLayoutId, and onCreate then copies the two company names into it and wires the close
 * icon.
 */
package com.eltarix.module_home.ui.pop

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import com.eltarix.common_base.bean.CopperationData
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Centered dialog showing one cooperation from the ranking lists: the purchasing company and the
 * supplying company; the close button dismisses it.
 */
class CooperationDetailPop(context: Activity, private val copperationData: CopperationData) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_cooperation_detail
    }

    override fun onCreate() {
        // The views exist only after super.onCreate. The data is a val, so the text is set once
        // and never refreshed while the popup lives.
        super.onCreate()
        findViewById<TextView>(R.id.cooperation_procurement_company).text = copperationData.procurementCompany
        findViewById<TextView>(R.id.cooperation_supply_company).text = copperationData.supplyCompany
        findViewById<ImageView>(R.id.cooperation_close).clickDelay {
            dismiss()
        }
    }
}
