/*
 * Adapts ShareFilesPopup to a View click callback that dismisses the popup when invoked.
 */
package com.eltarix.module_home.ui.activity

import android.view.View
import com.eltarix.common_base.pop.ShareFilesPopup

class SharePlatformDismiss (private val shareFilesPopup: ShareFilesPopup):(View) -> Unit{
    override fun invoke(p0: View) {
        shareFilesPopup.dismiss()
    }
}
