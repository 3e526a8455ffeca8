/*
 * Asks the user to confirm deleting a tender. Cancel closes the dialog, while confirm calls the
 * setOnDeleteClick callback and leaves the dialog open for the caller to dismiss.
 */
package com.eltarix.module_mine.ui.pop

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_mine.R

class DeleteTenderPopup(context: Context) : CenterPopupView(context) {

    /**
     * With this no-op default, confirm does nothing until a listener is set.
     */
    var delete_listener: () -> Unit = {}

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.cancel_pop).clickDelay {
            dismiss()
        }
        findViewById<TextView>(R.id.confirm_pop).clickDelay {
            delete_listener()
        }
    }

    override fun getImplLayoutId() = R.layout.popup_delete_tender

    fun setOnDeleteClick(c: () -> Unit) {
        delete_listener = c
    }

}
