/*
 * Runs a phone-number registration screen: the user types a phone number, asks for an SMS code,
 * ticks the agreement and submits, with requests sent through PhoneLoginPresenter and results
 * coming back through the PhoneLoginContract.View callbacks. A send-SMS response starts a
 * countdown on the handler, and the code button stays unclickable until the shared counter tag
 * falls back to zero. A register response carries the phone number and code on to
 * CompleteMessageActivity. isCheck mirrors the agreement checkbox, gates the submit button and is
 * written to SpUtils under Constant.isAccectRegister().
 */
package com.eltarix.module_login.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.AccountItem
import com.eltarix.common_base.bean.OneClickLoginBean
import com.eltarix.common_base.bean.UserLoginBean
import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.ext.ShowLoginErroeMessage
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.CallPhoneUtils
import com.eltarix.common_base.util.NetWorkUtil
import com.eltarix.common_base.util.RegexUtils
import com.eltarix.common_base.util.RemoveSpaces
import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_login.R
import com.eltarix.module_login.mvp.PhoneLoginContract
import com.eltarix.module_login.mvp.PhoneLoginPresenter
import com.eltarix.module_login.popup.DontgetAuthCodePopup
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_tryout_register.*

class TryoutRegisterActivity : BaseMvpActivity<PhoneLoginContract.View, PhoneLoginContract.Presenter>()
    , PhoneLoginContract.View {
    // Set only in the next_step handler just before requestRegister; responseRegister reads it, so
    // a register response that arrives without that click would hit an uninitialized lateinit.
    private lateinit var authCode: String
    // Seconds left in the resend countdown, where 0 means no countdown is running; responseSendSms
    // sets it to 60 and the handler counts it down.
    var tag: Int = 0
    private lateinit var phoneNumber: String
    // Starts false, so next_step refuses to register until the checkbox has been tapped once.
    private var isCheck = false
    val spUtils = SpUtils.getInstance()
    override fun responsePhoneLogin(data: UserLoginBean?) {
    }

    override fun responseSendVerifySms(data: Boolean) {

    }

    override fun createPresenter(): PhoneLoginContract.Presenter {
        return PhoneLoginPresenter()
    }

    override fun initView() {
        super.initView()

        // Reset on every initView so the flag matches the unticked icon set just below.
        isCheck = false
        if (0 == 0) {
            xuanzhong_xieyi.setImageResource(R.mipmap.weixuanzhong_icon)
        } else {
            xuanzhong_xieyi.setImageResource(R.mipmap.xuanzhong_icon)
        }
        AllPowerfulUtil.getDatabasePoint(null, null, null, null, "0", null, "509", null, null, null, null, null)



        // While the field holds text it is shown at size 25 in bold, and it returns to size 15 and
        // normal once emptied; the phone field below follows the same rule.
        edit_authcode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if (charSequence.isNotEmpty()) {
                    edit_authcode.setTextSize(25F)
                    edit_authcode.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))

                } else {
                    edit_authcode.setTextSize(15F)
                    edit_authcode.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        edit_phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if (charSequence.isNotEmpty()) {
                    edit_phone.setTextSize(25F)
                    edit_phone.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))

                } else {
                    edit_phone.setTextSize(15F)
                    edit_phone.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        // Recolors the protocol text through CallPhoneUtils, passing the character range 10 to 16
        // and the two colors black and color_df6250.
        protocol_txt.text = CallPhoneUtils.getInstance().changeTextColor(this, protocol_txt.text.toString(), 10, 16, R.color.black, R.color.color_df6250)
    }


    override fun initData() {
    }


    override fun onClickListener() {
        // Each tap flips isCheck, swaps the icon, shows or hides the warning view and stores the
        // new state in SpUtils.
        xuanzhong_xieyi.clickDelay {
            if (isCheck) {
                isCheck = false
                xuanzhong_xieyi.setImageResource(R.mipmap.weixuanzhong_icon)
                phone_isnot_check.visibility = View.VISIBLE
                spUtils.putBoolean(Constant.isAccectRegister(), false)
            } else {
                isCheck = true
                xuanzhong_xieyi.setImageResource(R.mipmap.xuanzhong_icon)
                phone_isnot_check.visibility = View.GONE
                spUtils.putBoolean(Constant.isAccectRegister(), true)
            }
        }
        register_back.clickDelay {
            this.finish()
        }
        gain_authcude.clickDelay {
            // After a finished countdown the button shows the resend label; tag is forced to 0 so
            // the next responseSendSms starts a fresh countdown.
            if (gain_authcude.text == "重新发送") {
                tag = 0
            }
            if (!NetWorkUtil.isNetworkConnected(this)) {
                showContentToast(this, "当前网络不可用")
            } else {

                val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(currentFocus?.windowToken, 2)
                // Spaces are stripped before validation, so a number typed in spaced groups still
                // reaches RegexUtils.isMobile.
                val phone = RemoveSpaces.remove(edit_phone.text.toString())
                when {
                    phone.isEmpty() -> showContentToast(this, "请输入手机号")
                    RegexUtils.isMobile(phone) -> {
                        mPresenter?.requestSendSms(0, phone)
                    }
                    else -> showContentToast(this, "您的手机号输入有误!")
                }
            }
        }

        next_step.setOnClickListener {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0);
            if (isCheck) {
                phoneNumber = edit_phone.text.toString()
                authCode = edit_authcode.text.toString()
                // Checks run in order and only the first failure is shown: empty phone, invalid
                // phone, empty code, then wrong code length.
                when {
                    phoneNumber.isEmpty() -> showContentToast(this, "请输入手机号")
                    !RegexUtils.isMobile(phoneNumber) -> showContentToast(this, "请输入合法的手机号")
                    authCode.isEmpty() -> {
                        showContentToast(this, "请输入验证码")
                    }
                    // The code must be exactly 6 characters; a 7-character code also lands here
                    // with the same toast.
                    authCode.length != 6 -> {
                        showContentToast(this, "验证码不可小于6位数")
                    }
                    else -> {
                        mPresenter?.requestRegister(phoneNumber, authCode, "0")
                    }
                }
            } else {
                // With the agreement unticked nothing is sent to the presenter; only the warning
                // view is shown.
                phone_isnot_check.visibility = View.VISIBLE
                spUtils.putBoolean(Constant.isAccectRegister(), true)
            }
        }

        no_gain_authcode.clickDelay {
            MobclickAgent.onEvent(this, "noCode", "注册")
            // The popup gets the same label that the analytics event above is tagged with.
            XPopup.Builder(this).asCustom(DontgetAuthCodePopup(this, true, "注册")).show()
        }

        protocol_txt.clickDelay {
            ARouter.getInstance()
                    .build("/module_home/activity.login.XieyiActivity")
                    .navigation()
        }
        //用户协议
        user_protocol_txt.clickDelay {

            ARouter.getInstance()
                    .build("/module_home/activity.login.XieyiActivity")
                    .withString("XIEYI_URL", "https://app.example/app_page/doc/userProtocol.html")
                    .withString("title", resources.getString(R.string.xieyi))
                    .navigation()
        }
    }

    // The countdown starts only when tag is 0, so a second response during a running countdown
    // does not start a second message chain. The thread just posts one message, and all counting
    // then happens in the handler. Only a false data value logs the register_begin event; true
    // shows a different toast.
    override fun responseSendSms(data: Boolean) {
        if (tag == 0) {
            tag = 60
            gain_authcude.isClickable = false
            val thread = Thread {
                val message = Message()
                message.what = 0
                handler.sendMessage(message)
            }
            thread.start()
        }
        if (data) {
            showContentToast(this, "该账号已注册")
        } else {
            showContentToast(this, "验证码发送成功，请注意查收!")
            MobclickAgent.onEvent(this, "register_begin", "点击注册")
        }
    }

    // The phone number and code go on to CompleteMessageActivity with isRegister set to true, and
    // finish() takes this screen off the back stack.
    override fun responseRegister(data: Any?) {
        val intent = Intent(this, CompleteMessageActivity::class.java)
        intent.putExtra("isRegister", true)
        intent.putExtra("phoneNumber", phoneNumber)
        intent.putExtra("authCode", authCode)

        startActivity(intent)
        this.finish()
    }

    override fun responseOneClickRegister(data: MutableList<OneClickLoginBean>) {
        TODO("Not yet implemented")
    }

    override fun showError(errorMsg: String) {
        // Passes the presenter's message together with a fixed fallback text.
        ShowLoginErroeMessage(this, errorMsg, "验证码有误")
    }

    override fun responseAccountList(data: MutableList<AccountItem>) {
        TODO("Not yet implemented")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops queued countdown messages so the handler no longer touches the views of a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null)
    }

    // Counts down the resend interval once per second
    private var handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        // Each message either ends the countdown, when tag is 0, by restoring the button label and
        // clickability, or decrements tag, shows the remaining seconds and schedules the next
        // message one second later. Traced from 60: the first message shows 59, the sixtieth shows
        // 0, and the sixty-first restores the button, so about 60 seconds pass.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (tag == 0) {
                gain_authcude.text = "重新发送"
                gain_authcude.isClickable = true
                tag = 0
                removeCallbacksAndMessages(null)
            } else {
                tag--
                val str = tag.toString() + "秒后重发"
                gain_authcude.text = str
                sendEmptyMessageDelayed(0, 1000)
            }
        }
    }

    // Supplies the layout resource whose synthetic view properties the methods above use.
    override fun getLayout(): Int {
        return R.layout.activity_tryout_register
    }
}
