/*
 * Shows an attachment preview by loading the previewUrl extra into an X5WebView, with previewTitle
 * in the title bar and a back button that closes the page. The web view is kept in a field so that
 * onDestroy can destroy it.
 */
package com.eltarix.module_home.ui.activity

import android.view.View
import android.widget.TextView

import com.eltarix.common_base.base.BaseActivity
import com.eltarix.common_base.custom.X5WebView
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R

/**
 * Preview of an attachment: the server answers a preview request with an address that shows the
 * file as a web page ("previewUrl"); the file's name ("previewTitle") is the title.
 */
class PreviewActivity : BaseActivity() {

    private lateinit var webView: X5WebView

    override fun getLayout(): Int = R.layout.activity_preview

    override fun initView() {
        val titleBar = findViewById<View>(R.id.preview_title)
        titleBar.findViewById<TextView>(R.id.title_txt).text = intent.getStringExtra("previewTitle")
        titleBar.findViewById<View>(R.id.tv_back).clickDelay { finish() }
        webView = findViewById(R.id.preview_web)
        intent.getStringExtra("previewUrl")?.let { webView.loadUrl(it) }
    }

    override fun onDestroy() {
        // The web view is destroyed before the activity's own teardown. webView is lateinit and
        // set in initView, so this relies on initView having run.
        webView.destroy()
        super.onDestroy()
    }
}
