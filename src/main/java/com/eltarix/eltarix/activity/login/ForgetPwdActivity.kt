/*
 * Runs the phone branch of password recovery. It shows the stored phone number, lets the user
 * request a verification code after a slider-puzzle check, and checks a six-digit code before
 * opening the update-password screen. Tapping get-code hides the keyboard and shows the puzzle
 * dialog, and the dialog's result listener posts the username to the SMS endpoint. A FristLogBean
 * reply starts a 60-second countdown that the handler drives through the shared tag field. An
 * IsRegisterBean reply from the code check sends the username and code on to UpdatePwdActivity.
 */
package com.eltarix.eltarix.activity.login

import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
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
import com.eltarix.eltarix.activity.login.loginbean.FristLogBean
import com.umeng.analytics.MobclickAgent
import com.xw.repo.XEditText

class ForgetPwdActivity : BaseMvpActivity() {
    /**
     * Preferences holder; the puzzle result is written here before each code request.
     */
    var spUtils = SpUtils.getInstance()

    @JvmField
    var findPwdByPhone: Boolean? = false

    @JvmField
    var findPwdByEmail: Boolean? = false

    @JvmField
    var username = ""

    @JvmField
    var findPwdPhone = ""

    @JvmField
    var findPwdEmail = ""

    override fun getLayout(): Int {
        return R.layout.activity_forgetpwd
    }

    /**
     * Both network replies arrive here and are told apart by type: FristLogBean comes from the SMS
     * request posted by the puzzle listener, IsRegisterBean from the code check posted by the
     * next-step button.
     */
    override fun requestSuccess(data: Any) {
        //发送验证码成功
        if (data is FristLogBean) {
            // A countdown already running (tag above zero) is left alone, so repeated sends do not
            // start a second chain of handler messages; only the toast shows again.
            if (tag == 0) {
                tag = 60
                findViewById<TextView>(R.id.Fobtain_security).isClickable = false//发送验证码
                // The first message reaches handleMessage with tag 60, which shows 59 seconds and
                // requeues itself every second until tag has counted down to zero.
                Thread(Runnable {
                    val message = Message()
                    message.what = 0
                    handler.sendMessage(message)
                }).start()
            }
            showContentToast(this, "验证码发送成功，请注意查收!")
        } else if (data is IsRegisterBean) {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this)
            // The code is read again from the input field and passed along with the username; the
            // type extra is always phone on this screen.
            val intent = Intent(this, UpdatePwdActivity::class.java)
            val etYan: XEditText = findViewById(R.id.forget_edit_pwd)
            val verificationCode: String = etYan.text.toString()
            intent.putExtra("username", username)
            intent.putExtra("verificationCode", verificationCode)
            intent.putExtra("type", "phone")
            ActivityCompat.startActivity(this, intent, options.toBundle())
            // Finishing removes this screen, so going back from the update screen does not return
            // here.
            finish()
        }
    }

    override fun initView() {
        super.initView()
        val contentview: ConstraintLayout = findViewById(R.id.activity_forget)
        // Tapping empty layout space hides the soft keyboard; when nothing has focus, a null token
        // is passed.
        contentview.setOnClickListener { //收键盘
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        blockPuzzleDialog.setOnResultsListener(object : BlockPuzzleDialog.OnResultsListener {
            override fun onResultsClick(result: String) {
                // The puzzle result is saved before the network check, so it is stored even when
                // no request is sent.
                spUtils.putString("Access_Captcha_permission", result)
                if (!NetWorkUtil.isNetworkConnected(this@ForgetPwdActivity)) {
                    showContentToast(this@ForgetPwdActivity, "当前网络不可用")
                } else {
                    val paramsPhone: MutableMap<String, String> = HashMap()
                    paramsPhone["username"] = username
                    // Only the username is posted to request the code.
                    startHomeRequestPost(Apis.PHONEMESSAGE_URL, paramsPhone,
                            FristLogBean::class.java, false)
                }
            }
        })
    }

    override fun initData() {
        findViewById<ImageView>(R.id.forgetBack).setOnClickListener { onBackPressed() }
        val editPhone: XEditText = findViewById<XEditText>(R.id.forget_edit_phone)
        // Prefills the phone field from findPwdPhone.
        editPhone.setText(Editable.Factory.getInstance().newEditable(findPwdPhone)) //手机号
        // The email option is shown only when the caller marked email recovery as available.
        if (findPwdByEmail!!) {
            findViewById<TextView>(R.id.Email_reset).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.Email_reset).visibility = View.GONE
        }

        //获取验证码
        findViewById<TextView>(R.id.Fobtain_security).setOnClickListener {
            if (!NetWorkUtil.isNetworkConnected(this@ForgetPwdActivity)) {
                showContentToast(this@ForgetPwdActivity, "当前网络不可用")
            } else { //收键盘
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                blockPuzzleDialog.show()
            }
        }
        //邮箱找回
        findViewById<TextView>(R.id.Email_reset).setOnClickListener {
            // Passes every recovery field on to the routed screen, then closes this one.
            ARouter.getInstance().build("/app/activity.login.ExperimentActivity")
                    .withString("username", username)
                    .withBoolean("findPwdByPhone", findPwdByPhone!!)
                    .withBoolean("findPwdByEmail", findPwdByEmail!!)
                    .withString("findPwdPhone", findPwdPhone)
                    .withString("findPwdEmail", findPwdEmail)
                    .navigation()
            onBackPressed()
        }
        //验证码输入监听，输满6位可点下一步
        findViewById<XEditText>(R.id.forget_edit_pwd).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Non-empty input is shown large and bold; an empty field falls back to the
                // smaller, normal style.
                if (s!!.isNotEmpty()) {
                    findViewById<XEditText>(R.id.forget_edit_pwd).textSize = 25f
                    findViewById<XEditText>(R.id.forget_edit_pwd).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    findViewById<XEditText>(R.id.forget_edit_pwd).textSize = 15f
                    findViewById<XEditText>(R.id.forget_edit_pwd).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
                // Next step is enabled only at exactly six characters; five or seven leave it
                // disabled.
                findViewById<TextView>(R.id.nextStep).isEnabled = s.length == 6
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun onClickListener() {
        //校验验证码
        findViewById<TextView>(R.id.nextStep).setOnClickListener {
            val etYan: XEditText = findViewById(R.id.forget_edit_pwd)
            val verificationCode: String = etYan.text.toString()
            // The button is enabled only at six characters, so the code sent here has six
            // characters.
            val map: MutableMap<String, String> = HashMap()
            map["username"] = username
            map["verificationCode"] = verificationCode
            startHomeRequestPost(Apis.VERIFY_AUTHCODE, map, IsRegisterBean::class.java)
        }

        //收不到验证码
        findViewById<TextView>(R.id.noCodeMessage).setOnClickListener {
            // Logs an analytics event, then shows the help popup for users who received no code.
            MobclickAgent.onEvent(this@ForgetPwdActivity, "noCode", "找回密码")
            val builder = XPopup.Builder(this@ForgetPwdActivity)
            builder.asCustom(DontgetAuthCodePopup(this@ForgetPwdActivity, true)).show()
        }
    }

    /**
     * Created on first use, which is when initView attaches the result listener.
     */
    private val blockPuzzleDialog: BlockPuzzleDialog by lazy {
        BlockPuzzleDialog(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops queued countdown ticks so handleMessage does not touch views after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Seconds left in the resend countdown; zero means no countdown is running and a new one may
     * start.
     */
    var tag //标识
            = 0
    private var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // At zero the button text resets and the button becomes clickable again; otherwise one
            // second is taken off, shown, and the next tick is queued a second later.
            if (tag == 0) {
                findViewById<TextView>(R.id.Fobtain_security).text = "重新发送"
                findViewById<TextView>(R.id.Fobtain_security).isClickable = true
                tag = 0
                removeCallbacksAndMessages(null)
            } else {
                tag--
                val str = "$tag" + "秒后重发"
                findViewById<TextView>(R.id.Fobtain_security).text = str
                sendEmptyMessageDelayed(0, 1000)
            }
        }
    }
}
