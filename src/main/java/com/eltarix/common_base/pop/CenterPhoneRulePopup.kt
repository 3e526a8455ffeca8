/*
 * Bottom popup that loads the page at Constant.CENTER_PHONE_RULE into the X5WebView from its
 * layout, closes when the close icon is tapped, and tears the web view down once dismissed.
 */
package com.eltarix.common_base.pop

import android.content.Context
import android.widget.ImageView

import com.lxj.xpopup.core.BottomPopupView
import com.eltarix.common_base.R
import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.custom.X5WebView

//会员中心规则弹框
class CenterPhoneRulePopup(context: Context) : BottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        findViewById<X5WebView>(R.id.center_phone_rule_webview).loadUrl(Constant.CENTER_PHONE_RULE)

        findViewById<ImageView>(R.id.close_phone_rule_popup).setOnClickListener { dismiss() }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.activity_center_phone_rule

    }

    override fun onDismiss() {
        super.onDismiss()
        // The web view is destroyed on each dismissal, so it must not be used again afterwards.
        val webView = findViewById<X5WebView>(R.id.center_phone_rule_webview)
        webView.removeAllViews()
        webView.destroy()
    }
}
