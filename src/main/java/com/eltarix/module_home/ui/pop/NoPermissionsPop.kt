/*
 * Centred notice popup built from pop_nopermissions whose only control is a close image, and
 * tapping that image dismisses it.
 */
package com.eltarix.module_home.ui.pop

import android.content.Context
import android.widget.ImageView

import com.lxj.xpopup.core.CenterPopupView
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R

class NoPermissionsPop(context: Context) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.close_no_premissions).clickDelay {
            dismiss()
        }
    }
    override fun getImplLayoutId(): Int {
        return R.layout.pop_nopermissions
    }
}
