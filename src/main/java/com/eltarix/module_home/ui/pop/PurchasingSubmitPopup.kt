/*
 * Centered popup with a hotline line and a confirm button: tapping the hotline dials the number it
 * shows, and tapping confirm runs submitOkListener.
 */
package com.eltarix.module_home.ui.pop

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.eltarix.common_base.util.PhoneUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R

/**
 * 提交观点  信息查看联系方式  弹框
 */
class PurchasingSubmitPopup(context: Context) : CenterPopupView(context) {

    /**
     * Defaults to a no-op, so tapping confirm before setOnNoPosition is called does nothing. The
     * confirm click never dismisses the popup itself, so closing it is left to the listener.
     */
    var submitOkListener: () -> Unit = {}

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.customer_service_telephone).apply {
            text = Html.fromHtml("客服热线：<font color='#EA685A'>400-000-0000</font>")
            clickDelay {
                PhoneUtils.callPhone(this@PurchasingSubmitPopup.context, "400-000-0000")
            }
        }

        findViewById<View>(R.id.submit_ok).clickDelay {
            submitOkListener()
        }

    }

    fun setOnNoPosition(v: () -> Unit) {
        submitOkListener = v
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_purchasing_submit_popup
    }
}
