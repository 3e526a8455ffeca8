/*
 * Click listener that closes the given dialog, whatever view was clicked.
 */
package com.eltarix.eltarix.activity.subscription.activity

import android.app.Dialog
import android.view.View

class AddTenderDismissListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
