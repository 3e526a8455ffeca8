/*
 * Centered popup that inflates its open-file layout and keeps type and file as properties;
 * onCreate adds nothing beyond the base setup.
 */
package com.eltarix.common_base.pop

import android.content.Context

import com.lxj.xpopup.core.CenterPopupView
import com.eltarix.common_base.R

class OpenFilePopup(context: Context, val type: Int, var file: String) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_open_file
    }

    override fun onCreate() {
        super.onCreate()
    }
}
