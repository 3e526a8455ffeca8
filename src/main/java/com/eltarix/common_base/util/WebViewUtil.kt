/*
 * Loads a URL into either the com.tencent.smtt WebView or the platform WebView with the same
 * setup: JavaScript and DOM storage are switched on, and a client's page-finished callback
 * notifies the caller. The two overloads differ only in the WebView type.
 */
package com.eltarix.common_base.util

import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

object WebViewUtil {

    /**
     * Because this is a fun interface, Kotlin callers can pass a lambda, as in loadUrl(view, url)
     * { ... }.
     */
    fun interface OnLoadFinishListener {
        fun onLoadFinish()
    }

    /**
     * Loads url with JavaScript on and calls listener when the page has finished loading, so the
     * page's functions can be called from there.
     */
    fun loadUrl(webView: WebView?, url: String, listener: OnLoadFinishListener) {
        if (webView == null) return
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Assigning a new client replaces any earlier one, so a client set before this call no
        // longer receives callbacks.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The client stays installed, so the listener also runs for every later page this
                // WebView finishes loading.
                listener.onLoadFinish()
            }
        }
        // The client is set before the load starts, so the first page's finish is not missed.
        webView.loadUrl(url)
    }

    /** The same for a system WebView (the approval detail renders its content in one). */
    fun loadUrl(webView: android.webkit.WebView?, url: String, listener: OnLoadFinishListener) {
        if (webView == null) return
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : android.webkit.WebViewClient() {
            override fun onPageFinished(view: android.webkit.WebView?, url: String?) {
                super.onPageFinished(view, url)
                listener.onLoadFinish()
            }
        }
        webView.loadUrl(url)
    }
}
