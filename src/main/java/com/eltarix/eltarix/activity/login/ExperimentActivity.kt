/*
 * Handles the email step of password recovery. It shows the account's email and requests a code
 * once the user passes the puzzle dialog. It then submits the six-character code and, on success,
 * opens UpdatePwdActivity. Both network results return through requestSuccess, which branches on
 * the bean type: IsRegisterBean for the send and PhoneLoginBean for the verification. The tag
 * counter is shared by requestSuccess and handler and drives the 60-second resend countdown.
 */
package com.eltarix.eltarix.activity.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.eltarix.common_base.api.Apis
import com.eltarix.common_base.base.BaseMvpActivity
import com.eltarix.common_base.bean.IsRegisterBean
import com.eltarix.common_base.custom.BlockPuzzleDialog
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.NetWorkUtil
import com.eltarix.common_base.util.SpUtils
import com.eltarix.module_login.popup.DontgetAuthCodePopup
import com.eltarix.eltarix.R
import com.eltarix.eltarix.activity.login.loginbean.PhoneLoginBean
import kotlinx.android.synthetic.main.activity_experiment.*
import java.util.HashMap

@Route(path = "/app/activity.login.ExperimentActivity")
class ExperimentActivity : BaseMvpActivity() {
    var spUtils = SpUtils.getInstance()

    @JvmField
    var findPwdByPhone: Boolean? = false
    @JvmField
    var findPwdByEmail: Boolean? = false
    @JvmField
    var username: String? = ""
    @JvmField
    var findPwdPhone: String? = ""
    @JvmField
    var findPwdEmail: String? = ""

    override fun getLayout(): Int {
        return R.layout.activity_experiment
    }

    override fun initData() {
        experiment_email.setText(Editable.Factory.getInstance().newEditable(findPwdEmail))
        // The phone-reset entry is offered only when the previous screen found a phone number,
        // passed in as findPwdByPhone.
        if (findPwdByPhone!!) {
            phone_reset.visibility = View.VISIBLE
        } else {
            phone_reset.visibility = View.GONE
        }
        phone_reset.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Passes the same five extras on to ForgetPwdActivity, then closes this screen so
                // Back does not return to it.
                ARouter.getInstance().build("/app/activity.login.ForgetPwdActivity")
                        .withString("username", username)
                        .withBoolean("findPwdByPhone", findPwdByPhone!!)
                        .withBoolean("findPwdByEmail", findPwdByEmail!!)
                        .withString("findPwdPhone", findPwdPhone)
                        .withString("findPwdEmail", findPwdEmail).navigation()
                onBackPressed()
            }
        })
        //输入框监听
        getEmail.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    getEmail.textSize = 25F
                    getEmail.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                } else {
                    getEmail.textSize = 15F
                    getEmail.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                }
                // Next is enabled only at exactly six characters; for example, five or seven
                // characters leave it disabled.
                nextStep_email.isEnabled = s.length == 6
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
            }
        })
        //获取验证
        Fobtain_security_exper.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //网络判断
                if (!NetWorkUtil.isNetworkConnected(this@ExperimentActivity)) {
                    showContentToast(this@ExperimentActivity, "当前网络不可用")
                } else {
                    // Hides the keyboard before the puzzle dialog appears over the form.
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    blockPuzzleDialog.show()
                }
            }
        })
        blockPuzzleDialog.setOnResultsListener(object : BlockPuzzleDialog.OnResultsListener {
            override fun onResultsClick(result: String) {
                // Stores the puzzle result under "Access_Captcha_permission" before the send
                // request, whose own map carries only the username.
                spUtils.putString("Access_Captcha_permission", result)
                //网络判断
                if (!NetWorkUtil.isNetworkConnected(this@ExperimentActivity)) {
                    showContentToast(this@ExperimentActivity, "当前网络不可用")
                } else {
                    val map: MutableMap<String, String> = HashMap()
                    map["username"] = username ?: ""
                    // A successful send comes back as IsRegisterBean and starts the countdown in
                    // requestSuccess.
                    startHomeRequestPost(Apis.EMAILSEND_URL, map, IsRegisterBean::class.java, false)
                }
            }
        })
    }

    override fun requestSuccess(data: Any) {
        if (data is PhoneLoginBean) {
            // After verification, UpdatePwdActivity receives the username and the typed code with
            // type "email", and this screen then closes.
            val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(this)
            //更新页面
            ActivityCompat.startActivity(this@ExperimentActivity,
                    Intent(this@ExperimentActivity, UpdatePwdActivity::class.java).apply {
                        putExtra("username", username)
                        putExtra("verificationCode", getEmail.text.toString())
                        putExtra("type", "email")
                    }, compat.toBundle())

            onBackPressed()
        } else if (data is IsRegisterBean) {
            // The countdown starts only when tag is 0, so a second send success during a countdown
            // does not start a second message chain. The toast below still shows each time.
            if (tag == 0) {
                tag = 60
                Fobtain_security_exper.setClickable(false)
                //验证码倒计时
                Thread(Runnable {
                    // The worker thread only posts the first message; all countdown work then runs
                    // in handler on the thread it was created on.
                    val message = Message()
                    message.what = 0
                    handler.sendMessage(message)
                }).start()
            }
            showContentToast(this, "邮件发送成功")
        }
    }

    override fun onClickListener() {
        experimentBack.setOnClickListener {
            //初始界面返回
            onBackPressed()
        }

        // Tapping the background hides the keyboard.
        exper.setOnClickListener {
            val imm: InputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        //无法获取验证码时弹窗
        noCodeMessage_email.setOnClickListener {
            XPopup.Builder(this@ExperimentActivity)
                    .asCustom(DontgetAuthCodePopup(this@ExperimentActivity, false))
                    .show()
        }
        //下一步
        nextStep_email.setOnClickListener {
            //邮箱验证码
            val code = getEmail.text.toString()

            val map: MutableMap<String, String> = HashMap()
            map["username"] = username ?: ""
            map["verificationCode"] = code
            //邮箱验证接口调用
            startHomeRequestPost(Apis.EMAILFINDPWD_URL, map, PhoneLoginBean::class.java)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending delayed messages so the countdown stops touching views after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    //处理计时器的handel
    private var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (tag == 0) {

                val s = "重新发送"
                Fobtain_security_exper.text = s

                Fobtain_security_exper.isClickable = true
                tag = 0
                removeCallbacksAndMessages(null)
            } else {
                tag--
                val s = tag.toString() + "秒后重发"
                Fobtain_security_exper.text = s

                sendEmptyMessageDelayed(0, 1000)
            }
        }
    }
    /**
     * The dialog is created on first use and the same instance is reused, including its result
     * listener.
     */
    private val blockPuzzleDialog by lazy {
        BlockPuzzleDialog(this)
    }
    //计数器
    var tag = 0

}
