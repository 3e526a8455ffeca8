/*
 * Module-internal click listener that dismisses the given dialog whenever any attached view is
 * clicked.
 */
package com.eltarix.eltarix.activity.subscription.activity

import android.app.Dialog
import android.view.View

internal class DialogSearchDismissListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
