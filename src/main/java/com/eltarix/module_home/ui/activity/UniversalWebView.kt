/*
 * Shows a web page in an X5WebView whose title, address and close-button visibility come from the
 * launching intent, adding user fields from UserInfoManager as a query string picked by the
 * "webFlag" extra. Pages call back into the app through the JavaInterfaceDialog bridge, which only
 * posts tagged EventMessageBean events on the default EventBus. Because useEventBus returns true,
 * the activity receives those events in getEventMessage, where it dials a number, downloads and
 * saves an image, or finishes after a questionnaire. initView must set codeNUmber before the
 * WebViewClient installed in initData reads it. The back key and the back text both step through
 * web history before closing.
 */
package com.eltarix.module_home.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.ImageView
import android.widget.TextView

import com.eltarix.common_base.base.BaseActivity
import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.custom.X5WebView
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.ImgUtils
import com.eltarix.common_base.util.PhoneUtils
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_home.R
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.io.InputStream
import java.net.URL

import org.greenrobot.eventbus.EventBus

class UniversalWebView : BaseActivity() {
    /**
     * Holds the "universalUrl" extra; toString turns a missing extra into the text "null" rather
     * than null.
     */
    var  universalWeb:String =""
    /**
     * Holds the "webFlag" extra, which the WebViewClient from initData reads again later, so
     * initView must set it first.
     */
    var codeNUmber:String =""
    override fun initView() {
        val webTitle = intent.getStringExtra("webTitle")
        findViewById<View>(R.id.universal_web_title).findViewById<TextView>(R.id.title_txt).text =
           webTitle
        val userInfor = UserInfoManager.getInstance().userInfor
        // The bridge is registered before any loadUrl call, so the first page can already reach
        // the JavaInterfaceDialog object from its scripts.
        findViewById<X5WebView>(R.id.universal_web).addJavascriptInterface(JavaInterfaceDialog(),"JavaInterfaceDialog")
        // Only webType "3" shows the img_cha close button, which onClickListener wires to finish.
        if (intent.getStringExtra("webType")=="3"){
            findViewById<ImageView>(R.id.img_cha).visibility=View.VISIBLE
        }else{
            findViewById<ImageView>(R.id.img_cha).visibility=View.GONE
        }
        universalWeb = intent.getStringExtra("universalUrl").toString()
        codeNUmber =  intent.getStringExtra("webFlag").toString()

        // Branches are tested from top to bottom. The advertising check uses contains, so any flag
        // holding that word loads the bare URL with no user data. For example, webFlag
        // "home_advertising" matches that branch, while an unknown flag falls to else and gets the
        // android query string.
        when {
            codeNUmber == Constant.QLYZQ_CODE -> {
                findViewById<X5WebView>(R.id.universal_web).loadUrl(
                    universalWeb + String.format(
                        "?from=qianlimaApp&userId?=%s", userInfor?.userId
                    )
                )
            }
            // The format needs an Int for %d, so 26 must stay an integer; a null user makes each
            // %s print "null".
            codeNUmber == Constant.SJCS_CODE -> {
                findViewById<X5WebView>(R.id.universal_web).loadUrl(
                    universalWeb + String.format(
                        "?orgid=%s&phone=%s&name=%s&srcType=%d",
                        userInfor?.userId,userInfor?.shouji, userInfor?.linkName, 26
                    )
                )
            }
            // Records the statistics point before the page starts loading.
            codeNUmber == Constant.ZRM_CODE -> {
                // 埋点统计
                AllPowerfulUtil.getDatabasePoint(
                    null, null, null, null, "2",
                    null, "608"
                )
                findViewById<X5WebView>(R.id.universal_web).loadUrl(
                    universalWeb + String.format(
                        "?orgid=%s", userInfor?.userId
                    )
                )
            }


            codeNUmber == Constant.QUESTIONNAIRE -> {
                findViewById<X5WebView>(R.id.universal_web).loadUrl(
                    universalWeb + String.format("?userId=%s",userInfor?.userId)
                )
            }
            codeNUmber.contains("advertising") -> {
                findViewById<X5WebView>(R.id.universal_web).loadUrl(universalWeb)
            }
            else -> {
                findViewById<X5WebView>(R.id.universal_web).loadUrl(
                    universalWeb + String.format(
                        "?from=android&userId?=%s", userInfor?.userId
                    )
                )
            }
        }
    }

    override fun initData() {
        // Link handling changes only for advertising flags; every other flag falls through to the
        // default client behaviour.
        findViewById<X5WebView>(R.id.universal_web).webViewClient = object : WebViewClient(){
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Every navigation on an advertising page goes to an outside app through
                // ACTION_VIEW, and returning true keeps the WebView from loading it. If no app can
                // open the link, the exception is swallowed and nothing happens.
                if (codeNUmber .contains("advertising")) {
                    val uri = Uri.parse(request?.url.toString())

                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = uri
                    try {
                        this@UniversalWebView.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                    return true
                }

                return super.shouldOverrideUrlLoading(view, request)
            }
        }


    }



    /**
     * These methods run on the WebView's JavaScript bridge thread, not the main thread, so they
     * only post events and leave UI work to getEventMessage.
     */
    class JavaInterfaceDialog{

        @JavascriptInterface
        fun save(url: String){
            val eventBean = EventMessageBean()
            eventBean.tag = "SAVE_IMG_BUINESS"
            eventBean.messageStr =url
            EventBus.getDefault().post(eventBean)
        }

        @JavascriptInterface
        fun call(phonenumber: String){
            val eventBean = EventMessageBean()
            eventBean.tag = "CALL_PHONE_BUINESS"
            eventBean.messageStr =phonenumber
            EventBus.getDefault().post(eventBean)
        }

        //H5问卷调查
        @JavascriptInterface
        fun questionnairesubmit(message:String){
            // The message argument is not used; only the tag is posted.
            val eventBean = EventMessageBean()
            eventBean.tag = "H5SUBMITQ"
            EventBus.getDefault().post(eventBean)
        }
    }


    override fun onClickListener() {
        clickDelay(findViewById(R.id.img_cha)){
           finish()
        }


        val viewById = findViewById<View>(R.id.universal_web_title)
            .findViewById<TextView>(R.id.tv_back)

        viewById.setOnClickListener {
            // Uses the same history-first back handling as onKeyDown.
            if (findViewById<X5WebView>(R.id.universal_web).canGoBack()) {
                findViewById<X5WebView>(R.id.universal_web).goBack()
            } else {
                finish()
            }
        }

    }

    override fun useEventBus() = true

    override fun getEventMessage(eventMessage: EventMessageBean) {
        when{
            eventMessage.tag =="CALL_PHONE_BUINESS" ->{
                PhoneUtils.callPhone(this,eventMessage.messageStr)
            }
            eventMessage.tag =="SAVE_IMG_BUINESS" ->{
                // Downloading and decoding run on a new thread because Android does not allow
                // opening a network stream on the main thread.
                Thread {
                    try {
                        val tempInput: InputStream = URL(eventMessage.messageStr).openStream()
                        val bitmap = BitmapFactory.decodeStream(tempInput)
                        ImgUtils.saveImageToGallery(this,bitmap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }.start()
                showContentToast(
                    this, "保存成功"
                )
            }
            eventMessage.tag == "H5SUBMITQ" -> {
                // Passes the submission on under the tag "H5SUBMITQSX" so other subscribers learn
                // of it, then closes this page.
                val eventBean = EventMessageBean()
                eventBean.tag = "H5SUBMITQSX"
                EventBus.getDefault().post(eventBean)
                showContentToast(
                    this, "提交成功"
                )
                finish()
            }
        }
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only ACTION_DOWN back presses are handled here. Returning true stops the default back
        // handling from also closing the activity while web history remains.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            if (findViewById<X5WebView>(R.id.universal_web).canGoBack()) {
                findViewById<X5WebView>(R.id.universal_web).goBack()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<X5WebView>(R.id.universal_web).removeAllViews()
    }

    /**
     * The layout must contain universal_web, universal_web_title (holding title_txt and tv_back)
     * and img_cha, because every findViewById call here expects them.
     */
    override fun getLayout() = R.layout.activity_universal_webview
}
