/*
 * Bottom popup that shows the number from BindPhone and dials it when its row is tapped. With
 * fromRecord set it shows the real-number title, hides the countdown and uses a highlighted
 * background. Otherwise a Handler counts tag down once a second and dismisses the popup at zero.
 * Both modes open CenterPhoneRulePopup from the query text. dismiss stops the countdown and,
 * outside record mode, posts an EventBus message that carries the number.
 */
package com.eltarix.common_base.pop

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.eltarix.common_base.R
import com.eltarix.common_base.bean.BindPhone
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.util.PhoneUtils

import org.greenrobot.eventbus.EventBus

class TenderCallPhonePopup(context: Context, var data: BindPhone) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_tender_callphone
    }

    var countDownTxt: TextView? = null
    /**
     * Seconds left; only the countdown mode changes it.
     */
    var tag: Int = 30//计时签退 30s
    /**
     * Handler() binds to the Looper of the thread that constructs the popup, so handleMessage runs
     * there even though the first message comes from a background thread. Trace: the first message
     * turns 30 into 29, each later message a second apart lowers it by one, and the message that
     * finds 0, about 30 seconds in, dismisses.
     */
    var myhandler: Any? = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            Log.e("TAG", "接收了handler")
            if (tag == 0) {
                dismiss()
            } else {
                tag -= 1
                // countDownTxt is assigned only in the non-record branch, which is also the only
                // branch that starts messages.
                countDownTxt!!.text = "电话" + tag + "s后过期"
                sendEmptyMessageDelayed(0, 1000)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        var phoneTxt = findViewById<ConstraintLayout>(R.id.call_phone_txt)
        if (data.fromRecord) {
            findViewById<TextView>(R.id.p_title).text = "真实手机号"
            findViewById<TextView>(R.id.count_down_txt).visibility = View.GONE
            findViewById<TextView>(R.id.query_txt).setOnClickListener {
                // The rule popup cannot be closed by touching outside it.
                XPopup.Builder(context)
                    .hasStatusBarShadow(true)
                    .dismissOnTouchOutside(false)
                    .asCustom(CenterPhoneRulePopup(context) as BasePopupView).show()
            }
            findViewById<TextView>(R.id.user_safe_txt).text = context.getString(R.string.user_safe)
            //改变背景颜色
            phoneTxt.background = resources.getDrawable(R.drawable.bg_fff5bf65_4_radiu)
        } else {
            findViewById<TextView>(R.id.p_title).text = "查看电话号码（中间号）"
            //设置计时签退
            countDownTxt = findViewById(R.id.count_down_txt)
            findViewById<TextView>(R.id.query_txt).setOnClickListener {
                XPopup.Builder(context)
                    .hasStatusBarShadow(true)
                    .dismissOnTouchOutside(false)
                    .asCustom(CenterPhoneRulePopup(context) as BasePopupView).show()
            }
            Thread {
                val msge = Message()
                msge.what = tag as Int;
                (myhandler as Handler).sendMessage(msge)
                Log.e("TAG", "发送了handler")
            }.start()
        }
        //拨打电话号码
        findViewById<TextView>(R.id.phone_number_txt).text = data.vmMobile
        phoneTxt.setOnClickListener {
            PhoneUtils.callPhone(context, data.vmMobile)
        }
        findViewById<ImageView>(R.id.close_pop).setOnClickListener {
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        if (!data.fromRecord) {
            // Inside apply, tag and messageStr resolve to the event's own properties, not to the
            // popup's countdown counter.
            EventMessageBean::class.java.newInstance().apply {
                tag = "RULEPHONE_UNBIND_PHONE"
                messageStr = data.vmMobile
                EventBus.getDefault().post(this)
            }
        }
        // Clearing all pending messages stops the countdown, so no queued message can call dismiss
        // again after the popup has closed.
        if (myhandler != null) {
            (myhandler as Handler).removeCallbacksAndMessages(null);
        }
    }
}
