/*
 * Centered popup that shows a payment-success message. In onCreate, wxPaySuccess picks the title.
 * A recolored hotline line dials a fixed number when tapped. The confirm button runs whatever
 * callback was stored through setOnDetermineBut.
 */
package com.eltarix.module_home.ui.pop

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.eltarix.common_base.util.CallPhoneUtils
import com.eltarix.common_base.util.PhoneUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R

/**
 * 支付成功的弹框
 */
class PaySuccessPop(context: Context, var wxPaySuccess: Boolean) :
    CenterPopupView(context) {
    /**
     * Starts as a no-op, so a confirm tap before any callback is set does nothing. It is read at
     * click time, so it may be replaced even after the popup is shown.
     */
    var determineBut: () -> Unit = {}

    override fun onCreate() {
        super.onCreate()
        if (wxPaySuccess) {
            findViewById<TextView>(R.id.pay_success_title).text =
                resources.getText(R.string.open_find_suc)
        } else {
            findViewById<TextView>(R.id.pay_success_title).text =
                resources.getText(R.string.theorder_find)
        }
        // Recolors the hotline text already set by the layout, passing a fixed character range and
        // two color resources to changeTextColor.
        findViewById<TextView>(R.id.customer_service_hotline).text = CallPhoneUtils.getInstance()
            .changeTextColor(
                context, findViewById<TextView>(R.id.customer_service_hotline).text.toString(), 5,
                17, R.color.black,
                R.color.color_cd5648
            )

        findViewById<TextView>(R.id.determine_but).clickDelay {
            determineBut.invoke()
        }

        findViewById<TextView>(R.id.customer_service_hotline).clickDelay {
            PhoneUtils.callPhone(context, "400-000-0000")
        }
    }

    /**
     * 确定按钮的点击回调
     */
    fun setOnDetermineBut(t: () -> Unit) {
        determineBut = t
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_pay_successpop
    }
}
