/*
 * Centered popup with a submit button and a claran button that dismisses it. The submit action is
 * a callback supplied by the caller, set through setOnSubmitbut or by assigning onSubmitBut
 * directly, and it does nothing by default.
 */
package com.eltarix.module_login.popup

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_login.R

class UserXieyiCheckPop(context: Context) : CenterPopupView(context) {
    var onSubmitBut: () -> Unit = {}
    override fun onCreate() {
        super.onCreate()
        // Submitting does not dismiss the popup, so the callback must close it if that is wanted.
        findViewById<TextView>(R.id.submit_but).clickDelay {
            onSubmitBut()
        }
        findViewById<TextView>(R.id.claran).clickDelay {
            this.dismiss()
        }
    }


    fun setOnSubmitbut(v: () -> Unit) {
        onSubmitBut = v
    }

    override fun getImplLayoutId(): Int = R.layout.pop_userxieyi

}
