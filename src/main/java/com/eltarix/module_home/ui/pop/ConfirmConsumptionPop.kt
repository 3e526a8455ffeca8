/*
 * Centred dialog that shows how many uses remain and lets the user cancel or confirm; confirming
 * only runs a callback the caller supplies.
 */
package com.eltarix.module_home.ui.pop

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R

class ConfirmConsumptionPop(context: Context,var surplusCount: Int) : CenterPopupView(context) {
    /**
     * Defaults to a no-op, so confirming does nothing until a listener is set; it is read at click
     * time, so setting it after creation still works.
     */
    var confirmImmediatelyListener: () -> Unit = {}
    fun setOnConfirmImmediatelyListener(v: (() -> Unit)) {
        confirmImmediatelyListener = v
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_confirm_consumption
    }

    override fun onCreate() {
        super.onCreate()
        val surplus_count_number = findViewById<TextView>(R.id.surplus_count_number)
        surplus_count_number.text = "可用权限剩${surplusCount}次"
        val think_again = findViewById<TextView>(R.id.think_again)
        think_again.clickDelay {
            dismiss()
        }
        val confirm_immediately = findViewById<TextView>(R.id.confirm_immediately)
        confirm_immediately.clickDelay {
           // The popup is not dismissed here, so closing after confirmation is left to the
           // callback.
           confirmImmediatelyListener()
        }
    }
}
