/*
 * A web view that applies one set of page settings in every constructor, so views made in code and
 * views inflated from layouts behave alike.
 */
package com.eltarix.common_base.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * Tencent X5 web view used for the app's H5 pages. The pages call back into the app through
 * addJavascriptInterface and are driven with "javascript:" URLs, so JavaScript and DOM storage are
 * on; links open inside the view so that canGoBack()/goBack() walk the page history. Where the X5
 * core is not loaded, TBS runs the same calls on the system WebView.
 */
class X5WebView : WebView {

    constructor(context: Context) : super(context) {
        initWebViewSettings()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initWebViewSettings()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initWebViewSettings()
    }

    /**
     * Called from each constructor after the superclass constructor has finished, so the settings
     * object already exists.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewSettings() {
        // The default client keeps navigation in this view instead of handing links to a browser;
        // screens that need their own handling replace it.
        webViewClient = WebViewClient()
        val webSetting = settings
        webSetting.javaScriptEnabled = true
        // Lets page scripts call window.open without a user tap.
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        // DOM storage gives pages localStorage and sessionStorage, which are off otherwise.
        webSetting.domStorageEnabled = true
        // Pages are laid out for the phone's width.
        webSetting.useWideViewPort = true
        // Together with useWideViewPort, this zooms out so that a page wider than the view fits
        // its width when it first loads.
        webSetting.loadWithOverviewMode = true
    }
}
