/*
 * Shows a centered confirm dialog for deleting a subscription message. Confirm runs the delete
 * listener and then dismisses the dialog, while cancel only dismisses it.
 */
package com.eltarix.module_schedule.popup

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_schedule.R

class DeleteSubMsgPopup(
        context: Context,

        ) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.pop_delete_submsg

    /**
     * Defaults to a no-op, so confirming without a listener set just closes the dialog.
     */
    var delete_listener: () -> Unit = {}

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.cancle_dialog).clickDelay {
            dismiss()
        }

        findViewById<TextView>(R.id.confirm_dialog).clickDelay {
            // The listener runs before dismiss, so it is called while the popup is still showing.
            delete_listener()
            dismiss()
        }

    }

    fun setOnDeleteListener(v: () -> Unit) {
        delete_listener = v
    }

}
