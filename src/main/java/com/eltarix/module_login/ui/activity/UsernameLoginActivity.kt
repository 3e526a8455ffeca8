/*
 * Runs the username and password login screen: the user must tick the agreement box, enter a
 * non-empty account and a 6 to 20 character password, and then the presenter is asked to log in.
 * The only place the credentials leave this screen is the preferences entry
 * "Authorization_username", written just before `requestUserLogin()` is called with no arguments.
 * The presenter reports back through `responseUserLogin` on success or `showError` on failure. The
 * `isCheck` field ties the agreement checkbox, its warning row and the login button together, and
 * a preference mirrors it when the checkbox is tapped.
 */
package com.eltarix.module_login.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.RSA.Base64
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.UserLoginBean
import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.ShowLoginErroeMessage
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.ActManager
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.CallPhoneUtils
import com.eltarix.common_base.util.EditTextWatcher
import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_login.R
import com.eltarix.module_login.mvp.UsernameLoginContract
import com.eltarix.module_login.mvp.UsernameLoginPresenter
import com.umeng.analytics.MobclickAgent
import com.xw.repo.XEditText

import org.greenrobot.eventbus.EventBus

/**
 * #说明：用户名登录
 */
class UsernameLoginActivity : BaseMvpActivity<UsernameLoginContract.View, UsernameLoginContract.Presenter>(), UsernameLoginContract.View {
    /**
     * Whether the agreement checkbox is ticked; `initView` resets it to false, and the login click
     * only proceeds when it is true.
     */
    private var isCheck = false
    /**
     * Shared preferences helper used for the agreement flag and the encoded credential header.
     */
    val spUtils = SpUtils.getInstance()
    override fun getLayout(): Int {
        return R.layout.activity_usernamelogin
    }

    /**
     * Success callback: saves the returned user data, logs the analytics event and toasts, then
     * closes the phone login screen and this one so the user leaves the whole login flow.
     */
    override fun responseUserLogin(data: UserLoginBean?) {
        SpUtils.getInstance().saveUserInfor(data)
        MobclickAgent.onEvent(this, "login_success", "密码登录")
        showContentToast(this, "登录成功!")
        // Asks ActManager to finish any tracked PhoneLoginActivity before this screen finishes
        // itself.
        ActManager.Instance().finishActivity(PhoneLoginActivity::class.java)
        // Created by reflection, so EventMessageBean needs a public no-argument constructor;
        // subscribers on the default EventBus react to the "LOGIN_SUCCESS_CODE" tag.
        var bean = EventMessageBean::class.java.newInstance()
        bean.setTag("LOGIN_SUCCESS_CODE")
        EventBus.getDefault().post(bean)
        finish()
    }

    /**
     * Returns a fresh UsernameLoginPresenter each time it is called.
     */
    override fun createPresenter(): UsernameLoginContract.Presenter {
        return UsernameLoginPresenter()
    }

    /**
     * Shows the unticked checkbox icon, since `isCheck` was just set to false.
     */
    override fun initView() {
        super.initView()
        isCheck = false
        if (!isCheck) {
            findViewById<ImageView>(R.id.xuanzhong_xieyi).setImageResource(R.mipmap.weixuanzhong_icon)
        } else {
            findViewById<ImageView>(R.id.xuanzhong_xieyi).setImageResource(R.mipmap.xuanzhong_icon)
        }
        MobclickAgent.onEvent(this, "login_show", "密码登录")
        /**
         * 功能外露 行为
         */
        AllPowerfulUtil.getDatabasePoint(channelId = "0", type = "505")
        // The label text is passed with indices 10 and 16 and two colour resources, and the styled
        // result from CallPhoneUtils replaces the plain text.
        var strUser = CallPhoneUtils.getInstance().changeTextColor(this, findViewById<TextView>(R.id.protocol_txt).text.toString(), 10, 16, R.color.black, R.color.color_cd5648)
        findViewById<TextView>(R.id.protocol_txt).text = strUser
    }

    /**
     * Attaches the shared EditTextWatcher to the username field with no overrides, then sets up
     * how the password field reacts to typing and focus.
     */
    override fun initData() {
        findViewById<XEditText>(R.id.edit_username).addTextChangedListener(object : EditTextWatcher(findViewById(R.id.edit_username)) {

        })
        /**
         * 设置一个文本监听器，以监听文本何时发生变化
         */
        findViewById<EditText>(R.id.edit_password).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Any non-empty password shows the clear button, enlarges the text to 25 and makes it
            // bold; an empty field hides the button and returns to 15 and normal style.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 0) {
                    findViewById<ImageView>(R.id.cleanPwd).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.edit_password).textSize = 25f
                    findViewById<EditText>(R.id.edit_password).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    findViewById<ImageView>(R.id.cleanPwd).visibility = View.GONE
                    findViewById<EditText>(R.id.edit_password).textSize = 15f
                    findViewById<EditText>(R.id.edit_password).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }
        })

        // Keeps the clear button tied to focus: it appears only when the field gains focus while
        // holding text, and always hides on blur.
        findViewById<EditText>(R.id.edit_password).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(viewName: View?, islGetFoucs: Boolean) {
                if (islGetFoucs) {
                    //如果有焦点且密码栏已经写入数据就显示删除按钮,否则不显示
                    if (findViewById<EditText>(R.id.edit_password).text.toString().length > 0) {
                        findViewById<ImageView>(R.id.cleanPwd).visibility = View.VISIBLE
                    }
                } else {
                    //失去焦点时,删除按钮不显示
                    findViewById<ImageView>(R.id.cleanPwd).visibility = View.GONE
                }
            }
        }
    }

    override fun onClickListener() {
        // Flips the agreement state and keeps the icon, the warning row and the stored
        // `isAccectUsername` flag in step; ticking hides the warning, unticking shows it.
        findViewById<ImageView>(R.id.xuanzhong_xieyi).clickDelay {
            when (isCheck) {
                true -> {
                    isCheck = false
                    findViewById<ImageView>(R.id.xuanzhong_xieyi).setImageResource(R.mipmap.weixuanzhong_icon)
                    findViewById<LinearLayout>(R.id.phone_isnot_check).visibility = View.VISIBLE
                    spUtils.putBoolean(Constant.isAccectUsername, false)
                }
                false -> {
                    isCheck = true
                    findViewById<ImageView>(R.id.xuanzhong_xieyi).setImageResource(R.mipmap.xuanzhong_icon)
                    findViewById<LinearLayout>(R.id.phone_isnot_check).visibility = View.GONE
                    spUtils.putBoolean(Constant.isAccectUsername, true)
                }
            }
        }

        // Both the back arrow and the password-free login link go through `onBackPressed`, so each
        // also logs the close event.
        findViewById<ImageView>(R.id.UserNameBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                onBackPressed()
            }
        })
        findViewById<TextView>(R.id.nopwd_log).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                onBackPressed()
            }
        })
        findViewById<TextView>(R.id.tryout_register).clickDelay {
            var intent = Intent(this, TryoutRegisterActivity::class.java)
            startActivity(intent)
        }
        // Tapping the background hides the soft keyboard; if nothing has focus, `currentFocus` is
        // null and a null token is passed.
        findViewById<ConstraintLayout>(R.id.activity_username).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                var im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // 得到InputMethodManager的实例
                im.hideSoftInputFromWindow(currentFocus?.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                ) // 关闭软键盘
            }
        })
        // Tapping `show_pwd` applies the masking transformation and swaps to the `hide_pwd` icon;
        // the listener below does the reverse with unmasked text.
        findViewById<ImageView>(R.id.show_pwd).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                findViewById<EditText>(R.id.edit_password).setTransformationMethod(PasswordTransformationMethod.getInstance())
                findViewById<ImageView>(R.id.hide_pwd).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.show_pwd).visibility = View.GONE
            }
        })
        findViewById<ImageView>(R.id.hide_pwd).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                findViewById<EditText>(R.id.edit_password).setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                findViewById<ImageView>(R.id.show_pwd).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.hide_pwd).visibility = View.GONE
            }
        })
        // Hides the keyboard, then checks the inputs in order: agreement, non-empty account,
        // password length. Only when all three pass are the credentials stored and the presenter
        // called.
        findViewById<TextView>(R.id.userNameLogin).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                //隐藏键盘
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view!!.windowToken, 0)
                when (isCheck) {
                    true -> {
                        /**
                         * 功能外露 行为
                         */
                        AllPowerfulUtil.getDatabasePoint(channelId = "2", type = "506")
                        var uname = findViewById<XEditText>(R.id.edit_username).text.toString()
                        var upass = findViewById<EditText>(R.id.edit_password).text.toString()
                        when (uname.isNotEmpty()) {
                            true -> {
                                var passlength = upass.length
                                // The check uses the untrimmed length: 5 characters fails, 6 and
                                // 20 pass, 21 fails. A value such as " abc  " has length 6 and
                                // passes, but only "abc" goes into the header.
                                when (6 > passlength || 20 < passlength) {
                                    true -> {
                                        showContentToast(this@UsernameLoginActivity, "请输入6-20位数字或字母")
                                    }
                                    false -> {
                                        // For account "bob" and password "secret1", the bytes of
                                        // "bob:secret1" are Base64-encoded and stored as "Basic "
                                        // followed by that encoding.
                                        var str = "${uname.trim()}:${upass.trim()}"
                                        var md = str.toByteArray()
                                        var strUsername = Base64.encode(md)
                                        //将账号密码Base64编码后保存到sp
                                        spUtils.putString("Authorization_username", "Basic $strUsername")
                                        mPresenter?.requestUserLogin()
                                    }
                                }
                            }
                            false -> {
                                showContentToast(this@UsernameLoginActivity, "账号不可为空")
                            }
                        }
                    }
                    // Without agreement no request is made; the warning row is shown so the user
                    // sees why.
                    false -> {
                        findViewById<LinearLayout>(R.id.phone_isnot_check).visibility = View.VISIBLE
                        spUtils.putBoolean(Constant.isAccectUsername, true)
                    }
                }
            }
        })
        // Clearing the text fires `onTextChanged` with length 0, which also hides this button and
        // resets the font.
        findViewById<ImageView>(R.id.cleanPwd).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                findViewById<EditText>(R.id.edit_password).setText("")
            }
        })
        // Records the tracking point, then routes to the find-password-by-user screen through
        // ARouter.
        findViewById<TextView>(R.id.remeber_pwd).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                /**
                 * 功能外露
                 */
                AllPowerfulUtil.getDatabasePoint(channelId = "2", type = "508")
                ARouter.getInstance().build("/app/activity.login.FindPwdByUserActivity").navigation()
            }
        })
        // Opens the agreement screen with no extras, while the link below passes a document URL
        // and the title string as extras.
        findViewById<TextView>(R.id.protocol_txt).clickDelay {
            ARouter.getInstance().build("/module_home/activity.login.XieyiActivity").navigation()
        }
        findViewById<TextView>(R.id.user_protocol_txt).clickDelay {
            ARouter.getInstance().build("/module_home/activity.login.XieyiActivity")
                    .withString("XIEYI_URL", "https://app.vendor.example/app_page/doc/userProtocol.html")
                    .withString("title", resources.getString(R.string.xieyi)).navigation()
        }
    }

    /**
     * Passes the server message along with a fallback text for a wrong account or password to the
     * shared login error helper.
     */
    override fun showError(errorMsg: String) {
        ShowLoginErroeMessage(this, errorMsg, "帐号或密码有误")
    }

    /**
     * The close event is logged after the default back handling has run.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        MobclickAgent.onEvent(this, "login_close", "密码登录")
    }

}
