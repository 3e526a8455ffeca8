/*
 * Dialog button handler that only dismisses the dialog, doing nothing when it is null.
 */
package com.eltarix.module_home.ui

import android.content.DialogInterface

object HomePageFragmentGoToLocation1 : DialogInterface.OnClickListener{
    override fun onClick(di: DialogInterface?, which: Int) {
        di?.dismiss()
    }
}
