/*
 * Centered popup with two buttons. When phone is false, the dia_one text is replaced with the
 * dia_two_p string. The GotIt button may log an analytics event tagged with ModSrc, then dials a
 * fixed number and closes the popup. The claran button only closes it.
 */
package com.eltarix.module_login.popup

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.eltarix.common_base.util.PhoneUtils
import com.eltarix.module_login.R
import com.umeng.analytics.MobclickAgent

class DontgetAuthCodePopup(
        context: Context, var phone: Boolean
        , var ModSrc: String? = null
) :
        CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        if (!phone) {
            val diaOne = findViewById<TextView>(R.id.dia_one)
            diaOne.text = resources.getText(R.string.dia_two_p)
        }

        findViewById<TextView>(R.id.claran).setOnClickListener {
            this.dismiss()
        }

        findViewById<TextView>(R.id.GotIt).setOnClickListener {
            // The serviceTel event is logged only when ModSrc is non-null; the call and the
            // dismissal happen either way.
            ModSrc?.let { it1 ->
                MobclickAgent.onEvent(context, "serviceTel",it1)
            }
            PhoneUtils.callPhone(context, "400-000-0000")
            this.dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_noverificationcode

}
