/*
 * Shows an agreement in an X5WebView under a title bar. initView takes the title and the address
 * from the extras, falling back to the user_xieyi string and a fixed address. The back key walks
 * the web history before closing, and the web view is destroyed with the activity.
 */
package com.eltarix.module_home.ui.activity

import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import com.eltarix.common_base.base.BaseActivity
import com.eltarix.common_base.custom.X5WebView
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R

/**
 * The agreement page: shows the document at the "XIEYI_URL" extra under the "title" extra.
 * Opened without extras (settings, login screens) it shows the privacy policy, the document the
 * privacy popup links first.
 */
class XieyiActivity : BaseActivity() {

    private lateinit var webView: X5WebView

    override fun getLayout(): Int = R.layout.activity_xieyi

    override fun initView() {
        val titleBar = findViewById<View>(R.id.xieyi_title)
        titleBar.findViewById<TextView>(R.id.title_txt).text =
            intent.getStringExtra("title") ?: resources.getString(R.string.user_xieyi)
        titleBar.findViewById<View>(R.id.tv_back).clickDelay { finish() }
        webView = findViewById(R.id.xieyi_web)
        webView.loadUrl(intent.getStringExtra("XIEYI_URL") ?: "https://app.portal.example/app_page/doc/copyright.html")
    }

    /** Back walks the page history first, then closes the page. */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            // Consuming the key here keeps the activity open while the page still has history to
            // go back to.
            webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // destroy runs before super.onDestroy, while the activity still exists; it relies on
        // initView having set webView.
        webView.destroy()
        super.onDestroy()
    }
}
