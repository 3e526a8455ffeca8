/*
 * Hosts a WebView that renders an HTML string passed to setDetailWebUrl, with scrolling by drag
 * and zoom turned off and no cache, history or session cookies kept from earlier loads. When a
 * page finishes loading, the WebView remeasures itself. destoryWebView releases the WebView when
 * the host is done with it.
 */
package com.eltarix.module_home.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import com.eltarix.module_home.R

class ItemDetailsMessageView : LinearLayout {
    private var webView: WebView? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.custom_tender_detail, this, true)
        webView = findViewById(R.id.tender_center_web)
        // Only ACTION_MOVE is consumed, so taps and other events still reach the WebView while
        // drags never scroll it.
        webView!!.setOnTouchListener { v, event ->
            when(event.action){
                MotionEvent.ACTION_MOVE ->{
                    return@setOnTouchListener true
                } // 移动事件由此消费，WebView 自身不滚动
            }
            false // 让其他事件正常处理
        }
        // 不缓存
        webView!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView!!.settings.javaScriptEnabled = true //支持js
        webView!!.settings.domStorageEnabled = true
        webView!!.settings.useWideViewPort = false
        webView!!.settings.builtInZoomControls = false
        webView!!.settings.setSupportZoom(false) //不可缩放
        webView!!.settings.displayZoomControls = false //不显示webview缩放按钮
        webView!!.settings.setSupportZoom(false)
        webView!!.settings.builtInZoomControls = false
        webView!!.settings.useWideViewPort = false
        webView!!.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        webView!!.settings.loadWithOverviewMode = true
        // createInstance has to run before getInstance, which throws if no instance exists yet.
        CookieSyncManager.createInstance(context)
        CookieSyncManager.getInstance().startSync()
        //清除会话cookie
        CookieManager.getInstance().removeSessionCookie()
        webView!!.clearCache(true)
        webView!!.clearHistory()
        webView!!.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // UNSPECIFIED with size 0 puts no limit on either dimension, so the WebView
                // measures to whatever size its loaded content asks for.
                val w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                val h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                //重新测量
                webView!!.measure(w, h)
            }
        }
    }

    /**
     * The argument is rendered directly as HTML markup, not fetched as an address; with a null
     * base URL, relative links and resources have nothing to resolve against.
     */
    fun setDetailWebUrl(url: String) {
        webView!!.loadDataWithBaseURL(null, url, "text/html", "utf-8", null)
    }

    /**
     * Call this once, at the end; the field still holds the destroyed WebView, so setDetailWebUrl
     * must not be called afterwards.
     */
    fun destoryWebView() {
        webView!!.removeAllViews();
        webView!!.destroy();
    }
}
