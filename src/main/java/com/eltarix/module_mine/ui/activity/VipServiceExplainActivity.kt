/*
 * Shows one of four token-bearing web pages in a web view, picked by the isVipService intent
 * extra, and lets page script ask to save images or place phone calls. Script calls land on
 * JavaInterfaceDialog, which posts tagged EventMessageBean objects to the default EventBus.
 * getEventMessage receives them because useEventBus returns true, then either downloads the image
 * on a worker thread or starts a call. Back navigation steps through web history before closing
 * the screen.
 */
package com.eltarix.module_mine.ui.activity

import android.graphics.BitmapFactory
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.TextView
import com.eltarix.common_base.base.BaseActivity
import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.custom.X5WebView
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.retrofit.ServerSetting
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.ImgUtils
import com.eltarix.common_base.util.PhoneUtils
import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_mine.R
import kotlinx.android.synthetic.main.activity_vipservice_explain.*
import org.greenrobot.eventbus.EventBus
import java.io.IOException
import java.io.InputStream
import java.net.URL

class VipServiceExplainActivity : BaseActivity() {

    /**
     * Chooses page and title as 1, 2, 3 or 4; an absent extra gives 0, so no page loads and the
     * title is left as it is.
     */
    var isVipService = 0

    override fun getLayout(): Int {
        return R.layout.activity_vipservice_explain
    }

    override fun initView() {
        isVipService = intent.getIntExtra("isVipService", 0)
        // Registered before any loadUrl so the first page's script can already call downloadImg
        // and phoneCall under the name JavaInterfaceDialog.
        service_explain_web.addJavascriptInterface(
            JavaInterfaceDialog(),
            "JavaInterfaceDialog"
        )
        when (isVipService) {
            1 -> {
                exclusive_title.findViewById<TextView>(R.id.title_txt).text = "会员服务列表"
                // Each branch formats its Constant template with the saved token and passes the
                // result through ServerSetting.url; the back handler rebuilds these same strings
                // to recognise the entry page.
                service_explain_web.loadUrl(ServerSetting.url(String.format(Constant.vip_service_explain,SpUtils.getInstance().tokenMsg)))
            }
            2 -> {
                exclusive_title.findViewById<TextView>(R.id.title_txt).text = "专属客服"
                service_explain_web.loadUrl(ServerSetting.url(String.format(Constant.dedicated_customer_service,SpUtils.getInstance().tokenMsg)))
            }
            3 -> {
                exclusive_title.findViewById<TextView>(R.id.title_txt).text = "帮助与反馈"
                service_explain_web.loadUrl(ServerSetting.url(String.format(Constant.help_customer_service,SpUtils.getInstance().tokenMsg)))
            }
            4 -> {
                exclusive_title.findViewById<TextView>(R.id.title_txt).text = "供应商认证"
                service_explain_web.loadUrl(ServerSetting.url(String.format(Constant.certificate_customer_service,SpUtils.getInstance().tokenMsg)))
            }
        }

        clickDelay(exclusive_title.findViewById<View>(R.id.tv_back)){
            // In modes 1 and 3 the toolbar back button closes only when the current URL equals one
            // of the two entry URLs, and otherwise steps back in web history; other modes close at
            // once.
            if (isVipService == 1 || isVipService == 3) {
                if (service_explain_web.url==ServerSetting.url(String.format(Constant.vip_service_explain,SpUtils.getInstance().tokenMsg)) || service_explain_web.url==ServerSetting.url(String.format(Constant.help_customer_service,SpUtils.getInstance().tokenMsg))) {
                    finish()
                }else {
                    service_explain_web.goBack()
                }
            }else {
                finish()
            }
        }
    }

    override fun initData() {

    }

    /**
     * 接受EventBus数据总线的信息(接收事件的方法)
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun getEventMessage(eventMessage: EventMessageBean) {
        super.getEventMessage(eventMessage)
        // These tags must match the strings posted by JavaInterfaceDialog.
        if (eventMessage.tag == "DOWN_LOAD_URL") {
            // Only http and https links are fetched; null or any other scheme is dropped without
            // feedback.
            if (!isHttpUrl(eventMessage.messageStr)) {
                return
            }
            // Network reads are not allowed on the main thread, so the download runs on a new
            // thread; use closes the stream whether or not decoding succeeds.
            Thread(Runnable {
                try {
                    val inStream: InputStream = URL(eventMessage.messageStr).openStream()
                    val bitmap = inStream.use { BitmapFactory.decodeStream(it) }
                    // decodeStream yields null for data it cannot decode, in which case nothing is
                    // saved.
                    if (bitmap != null) {
                        ImgUtils.saveImageToGallery(
                            this@VipServiceExplainActivity,
                            bitmap
                        )
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }).start()
            showContentToast(this@VipServiceExplainActivity,"保存成功！")
        }else if(eventMessage.tag == "PHONE_CALL_H5"){
            PhoneUtils.callPhone(this, eventMessage.messageStr)
        }
    }

    private fun isHttpUrl(url: String?): Boolean {
        val scheme = Uri.parse(url ?: return false).scheme ?: return false
        return scheme.equals("http", true) || scheme.equals("https", true)
    }

    /**
     * Its methods are called from page script off the UI thread; posting to EventBus hands the
     * work to getEventMessage.
     */
    class JavaInterfaceDialog {
        @JavascriptInterface
        @Throws(java.lang.IllegalAccessException::class, java.lang.InstantiationException::class)
        fun downloadImg(url: String) {

            // Reflection calls the no-argument constructor and throws the declared exceptions if
            // it cannot.
            val messageBean = EventMessageBean::class.java.newInstance()
            messageBean.setTag("DOWN_LOAD_URL")
            messageBean.setMessageStr(url)
            EventBus.getDefault().post(messageBean)
        }

        @JavascriptInterface
        @Throws(java.lang.IllegalAccessException::class, java.lang.InstantiationException::class
        )
        fun phoneCall(phone: String) {
            val messageBean = EventMessageBean::class.java.newInstance()
            messageBean.tag = "PHONE_CALL_H5"
            messageBean.messageStr = phone
            EventBus.getDefault().post(messageBean)
        }
    }

    /**
     * EventBus是否开启
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The hardware back key steps back whenever history allows, in every mode; returning true
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && service_explain_web.canGoBack()) { //表示按返回键 时的操作
            service_explain_web.goBack() //后退
            return true //已处理
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        //回收销毁
        service_explain_web.removeAllViews()
        // Child views are removed first, and the web view must not be used after destroy.
        service_explain_web.destroy()
    }

    override fun onClickListener() {

    }

}
