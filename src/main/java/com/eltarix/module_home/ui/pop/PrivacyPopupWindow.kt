/*
 * Centered consent popup. onCreate turns an agreement string resource into blue, clickable text
 * whose two links each open XieyiActivity with a document address and a title, and it wires the
 * decline and accept buttons. Accepting stores the "privacy" flag before running the onSuccess
 * listener, while declining only runs onPrivacy, and both then dismiss. Listeners are read when a
 * button is tapped, so they can be set before or after the popup is shown.
 */
package com.eltarix.module_home.ui.pop

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.eltarix.common_base.util.SpUtils
import com.eltarix.module_home.R
import com.eltarix.module_home.ui.activity.XieyiActivity

/**
 * 协议同意的弹框
 */
class PrivacyPopupWindow(context: Context) : CenterPopupView(context) {

    var onPrivacy: setOnPrivacyClick? = null
    var onSuccess: setOnSuccessClick? = null

    interface setOnPrivacyClick {
        fun onclick()
    }

    interface setOnSuccessClick {
        fun onclick()
    }

    override fun onCreate() {
        super.onCreate()
        val builder = SpannableStringBuilder()
        builder.append(context.resources.getString(R.string.con_agreement_text_one))
        // Each span passes the page under "XIEYI_URL" and a screen title under "title" to
        // XieyiActivity.
        val onespan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, XieyiActivity::class.java)
                intent.putExtra("XIEYI_URL","https://app.portal.example/app_page/doc/copyright.html")
                intent.putExtra("title",context.resources.getString(R.string.user_xieyi))
                context.startActivity(intent)
            }
        }

        val towspan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, XieyiActivity::class.java)
                intent.putExtra("XIEYI_URL","https://app.portal.example/app_page/doc/userProtocol.html")
                intent.putExtra("title",context.resources.getString(R.string.xieyi))
                context.startActivity(intent)
            }
        }

        //设置部分文字点击事件
        builder.setSpan(onespan, 46, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // These offsets, like the one just above, are hard-coded against the text of
        // con_agreement_text_one. Editing or translating that string must keep both ranges inside
        // it, or setSpan throws IndexOutOfBoundsException. The color spans below reuse the same
        // ranges.
        builder.setSpan(towspan, 53, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //设置部分文字颜色
        val onespans = ForegroundColorSpan(Color.parseColor("#0000FF"))
        val towspans = ForegroundColorSpan(Color.parseColor("#0000FF"))
        builder.setSpan(onespans, 46, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(towspans, 53, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, so
        // the links would not respond.
        findViewById<TextView>(R.id.big_title_txt).movementMethod =
            LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.big_title_txt).text = builder

        findViewById<TextView>(R.id.user_no_but).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Declining writes nothing to SpUtils; it only notifies onPrivacy before closing.
                if (onPrivacy != null) {
                    onPrivacy?.onclick()
                }
                dismiss()
            }

        })

        findViewById<TextView>(R.id.user_sure_but).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Written before the callback runs, so code in onSuccess already sees consent
                // recorded.
                SpUtils.getInstance().putBoolean("privacy",true)
                if (onSuccess != null) {
                    onSuccess?.onclick()
                }
                dismiss()
            }

        })


    }

    fun setOnpPrivacyclick(p: setOnPrivacyClick) {
        onPrivacy = p
    }

    fun setOnSuccessclick(p: setOnSuccessClick) {
        onSuccess = p
    }


    override fun getImplLayoutId(): Int {
        return R.layout.popup_privacy_layout
    }


}
