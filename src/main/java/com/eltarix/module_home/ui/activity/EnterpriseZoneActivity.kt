/*
 * Shows a web page in an X5WebView and lets the page's script ask the app to save an image or to
 * place a phone call. initView builds the page URL from intent extras and the cached user info,
 * and webFlag picks the query string. The page calls the JavaInterfaceDialog bridge, which does
 * not touch the activity: it posts an EventMessageBean on the default EventBus. Because
 * useEventBus returns true, getEventMessage receives that event and dispatches it by tag. Image
 * saving then runs on a new thread because it opens a network stream.
 */
package com.eltarix.module_home.ui.activity

import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.TextView
import com.eltarix.common_base.base.BaseActivity
import com.eltarix.common_base.custom.X5WebView
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.ImgUtils
import com.eltarix.common_base.util.PhoneUtils
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.module_home.R
import java.net.URL
import org.greenrobot.eventbus.EventBus

//企业专区页
class EnterpriseZoneActivity :BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_enterprise_zone
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView() {
      findViewById<View>(R.id.title_var).findViewById<TextView>(R.id.title_txt).text=intent.getStringExtra("webTitle")
        val mUserInfor = UserInfoManager.getInstance().userInfor
        // The bridge is registered before loadUrl so the page's script can find the
        // JavaInterfaceDialog object on the page that is loaded next.
        findViewById<X5WebView>(R.id.buiness_webview).addJavascriptInterface(JavaInterfaceDialog(), "JavaInterfaceDialog") //注册
        val buinessUrl = intent.getStringExtra("buinessUrl")
        val webFlag2 = intent.getStringExtra("webFlag")
        // Flag "1" appends the source and the user id. Flag "2" appends user id, phone and link
        // name, with a fixed srcType of 26. Any other flag, including a missing one, loads
        // nothing. If the user info is null, String.format writes the text "null" into each %s.
        when (webFlag2) {
                "1" -> {
                    findViewById<X5WebView>(R.id.buiness_webview).loadUrl(
                        buinessUrl + String.format(
                            "?from=qianlimaApp&userId?=%s",
                            mUserInfor?.userId
                        )
                    )
                }
                "2" -> {
                    findViewById<X5WebView>(R.id.buiness_webview).loadUrl(
                        buinessUrl + String.format(
                            "?orgid=%s&phone=%s&name=%s&srcType=%d", mUserInfor?.userId, mUserInfor?.shouji, mUserInfor?.linkName,26
                        )
                    )
                }
                else -> {
                }
            }

    }

    /**
     * Page script calls these methods on a thread other than the UI thread. They only post events,
     * and the activity's event handler does the UI and phone work.
     */
    class JavaInterfaceDialog {
        @JavascriptInterface
        fun save(url: String) {
            var noticeBean = EventMessageBean::class.java.newInstance()
            noticeBean.tag = "SAVE_IMG_BUINESS"
            noticeBean.messageStr = url
            EventBus.getDefault().post(noticeBean)

        }
        @JavascriptInterface
        fun call(phonenumber: String) {
            var noticeBean = EventMessageBean::class.java.newInstance()
            noticeBean.tag = "CALL_PHONE_BUINESS"
            noticeBean.messageStr = phonenumber
            EventBus.getDefault().post(noticeBean)

        }
    }
    /**
     * Tags must match the strings posted by JavaInterfaceDialog. Any other tag is ignored.
     */
    override fun getEventMessage(eventMessage: EventMessageBean) {
        if (eventMessage.tag.equals("CALL_PHONE_BUINESS")) {
            Log.e("GZH","接收打电话方法")
            PhoneUtils.callPhone(this,eventMessage.messageStr)
        } else if (eventMessage.tag.equals("SAVE_IMG_BUINESS")){
            Log.e("GZH","接收保存图片方法")
                // The download and decode run off the main thread, where network I/O is not
                // allowed. A null bitmap from undecodable data is skipped, and any exception,
                // including a malformed URL, is only logged.
                Thread(Runnable {
                    try {
                        val url = URL(eventMessage.messageStr)
                        val bitmap = BitmapFactory.decodeStream(url.openStream())
                        if (bitmap != null) ImgUtils.saveImageToGallery(this,bitmap)
                    } catch (e: Exception) {
                        Log.e("GZH", "保存图片失败", e)
                    }
                }).start()
            showContentToast(this,"保存成功")
        }
    }
    override fun onClickListener() {
    }
    override fun initData() {
    }
    override fun onDestroy() {
        super.onDestroy()
        // The web view is looked up again by id, so the layout must still contain buiness_webview
        // when this runs.
        findViewById<X5WebView>(R.id.buiness_webview).removeAllViews()
    }
}
