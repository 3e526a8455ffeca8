/*
 * Runs a phone-number login screen with two paths: carrier one-click login through the
 * JVerification SDK, and login by SMS code. The presenter does every network step, and the
 * response callbacks react to its results. initView opens the one-click auth page at once, and its
 * token goes to requestOneClick. responseOneClickRegister then branches on the account count: none
 * shows a dialog, one stores a Basic authorization value and calls requestPhoneLogin, and several
 * open an account-picker screen. The SMS path is gated by the agreement flag isCheck, passes a
 * slider puzzle, then sends the code and starts a countdown that handler drives through the shared
 * tag field.
 */
package com.eltarix.module_login.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.LoginSettings
import cn.jiguang.verifysdk.api.PrivacyBean
import cn.jiguang.verifysdk.api.VerifyListener

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.RSA.Base64
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.AccountItem
import com.eltarix.common_base.bean.AccountList
import com.eltarix.common_base.bean.OneClickLoginBean
import com.eltarix.common_base.bean.UserLoginBean
import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.custom.BlockPuzzleDialog
import com.eltarix.common_base.custom.DialogUtils
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.ShowLoginErroeMessage
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.CallPhoneUtils
import com.eltarix.common_base.util.CustomToast
import com.eltarix.common_base.util.DisplayUtils
import com.eltarix.common_base.util.EditTextWatcher
import com.eltarix.common_base.util.NetWorkUtil
import com.eltarix.common_base.util.RegexUtils
import com.eltarix.common_base.util.RemoveSpaces
import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_login.R
import com.eltarix.module_login.mvp.PhoneLoginContract
import com.eltarix.module_login.mvp.PhoneLoginPresenter
import com.umeng.analytics.MobclickAgent
import com.xw.repo.XEditText

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * @category  手机快捷登录以及注册
 */
class PhoneLoginActivity : BaseMvpActivity<PhoneLoginContract.View, PhoneLoginContract.Presenter>(), PhoneLoginContract.View {
    /**
     * Seconds left in the resend countdown. Zero means no countdown is running, and only then does
     * responseSendVerifySms start a new one at 60. The handler lowers it by one per tick.
     */
    var tag = 0//倒计时
    private var dialog: Dialog? = null
    /**
     * Whether the agreement checkbox is ticked. While it is false, the login and send-code buttons
     * only reveal the hint row. Only the checkbox click in onClickListener sets it to true.
     */
    private var isCheck = false
    var mContext: Context? = null
    /**
     * The single account from a one-click lookup. responsePhoneLogin reads its registerStatus to
     * choose between the complete-profile screen and the login event. It stays null until a
     * one-click lookup returns exactly one account.
     */
    private var oneClickLoginBean: OneClickLoginBean? = null
    /**
     * Chooses what the login button sends: true goes to requestAccountList, false to
     * requestRegister. It starts true and is overwritten by every responseSendVerifySms result.
     */
    private var isFristLog = true
    var spUtils = SpUtils.getInstance()
    /**
     * Number captured when send-code is tapped. The puzzle listener sends this value, so later
     * edits to the field before the puzzle finishes are not picked up.
     */
    var phoneNum: String? = null
    /**
     * Set true by the auth page's custom button and by the lookup paths that end in a dialog;
     * showOneClick resets it to false.
     */
    var isOtherWay = false
    /**
     * Created on first use. That happens in onClickListener, where its result listener is
     * attached.
     */
    private val blockPuzzleDialog: BlockPuzzleDialog by lazy { BlockPuzzleDialog(this) }

    override fun useEventBus(): Boolean = true

    override fun getLayout(): Int = R.layout.activity_phonelogin

    override fun createPresenter(): PhoneLoginContract.Presenter = PhoneLoginPresenter()

    override fun enterTransition(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        mContext = this
        // Requests the one-click auth page before the rest of the screen is set up. The SMS form
        // underneath stays available if the user leaves that page.
        showOneClick()
        // The agreement always starts unticked on creation, so the branch below always shows the
        // unchecked icon.
        isCheck = false
        if (!isCheck) {
            findViewById<ImageView>(R.id.xuanzhong_xieyi).setImageResource(R.mipmap.weixuanzhong_icon)
        } else {
            findViewById<ImageView>(R.id.xuanzhong_xieyi).setImageResource(R.mipmap.xuanzhong_icon)
        }
        // This slide-up enter animation pairs with the slide-down exit in the overridden finish().
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_no)
        setSwipeBackEnable(false) //禁用滑动返回
        MobclickAgent.onEvent(this, "login_show", "验证码登录")
        // Recolors characters 10 to 16 of the protocol text, so changing that string's wording can
        // shift which words get highlighted.
        findViewById<TextView>(R.id.Protocol).text = CallPhoneUtils.getInstance().changeTextColor(this, findViewById<TextView>(R.id.Protocol).text.toString(), 10, 16, R.color.black, R.color.color_cd5648)
        findViewById<TextView>(R.id.phoneLoginButton).setOnClickListener {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(it.windowToken, 0)
            if (isCheck) {
                AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "502")
                // Spaces are removed, so a number typed with spaces is validated and sent without
                // them.
                phoneNumber = RemoveSpaces.remove(findViewById<XEditText>(R.id.edit_phone).text.toString())
                authCode = findViewById<XEditText>(R.id.edit_pwd).text.toString()
                if (isFristLog) {
                    // The checks run in order and stop at the first failure: empty number, bad
                    // format, empty code, then a code length that must be exactly 6. For example,
                    // "12345" reaches the last branch and shows the code-error toast.
                    when {
                        phoneNumber.isEmpty() -> {
                            this@PhoneLoginActivity.showContentToast("请输入手机号")
                        }
                        !RegexUtils.isMobile(phoneNumber) -> {
                            this@PhoneLoginActivity.showContentToast("您的手机号输入有误")
                        }
                        authCode.isEmpty() -> {
                            this@PhoneLoginActivity.showContentToast("请输入验证码")
                        }
                        authCode.length == 6 -> {
                            Base64.encode((phoneNumber.trim() + ":" + authCode.trim()).toByteArray())
                            // On success, the reply arrives in responseAccountList, which reads
                            // phoneNumber again for the multi-account branch.
                            mPresenter!!.requestAccountList(phoneNumber, authCode)
                        }
                        else -> {
                            this@PhoneLoginActivity.showContentToast("验证码有误")
                        }
                    }
                } else {
                    // The number and code go straight to registration. Success lands in
                    // responseRegister, which forwards both to CompleteMessageActivity.
                    mPresenter?.requestRegister(phoneNumber, authCode, 0.toString())
                }
            } else {
                //没有同意
                findViewById<LinearLayout>(R.id.user_isnot_check).visibility = View.VISIBLE
                spUtils.putBoolean(Constant.isAccectPhone(), true)
            }
        }
    }

    /**
     * 一键登录
     */
    fun showOneClick() {
        // Reset on every launch of the auth page. The custom button and the dialog paths set it
        // true again.
        isOtherWay = false
        val loginAuth = JVerificationInterface.isInitSuccess()
        val checkVerifyEnable = JVerificationInterface.checkVerifyEnable(this)
        // These two toasts only warn, and the auth page is still requested below. They appear only
        // when getToken() returns false.
        if (!loginAuth && !SpUtils.getInstance().getToken()) {
            showContentToast("一键登录认证失败")
        }
        if (!checkVerifyEnable && !SpUtils.getInstance().getToken()) {
            showContentToast("当前网络环境不支持一键登录认证")
        }
        val settings = LoginSettings()
        // The request is given 15 * 1000 = 15000 ms.
        settings.isAutoFinish = true
        settings.timeout = 15 * 1000

        // The other-ways button is built in code and injected into the SDK page. It is centered
        // horizontally, 450 dp from the top of its RelativeLayout container.
        val otherWayBtn =
            TextView(this)
        otherWayBtn.text = "其他方式登录"
        otherWayBtn.setPadding(20, 20, 20, 20)
        val mLayoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        mLayoutParams.setMargins(0, DisplayUtils.dp2px(this, 450f), 0, 0)
        otherWayBtn.layoutParams = mLayoutParams

        // Each PrivacyBean holds a display name, a link and the joining text placed between
        // entries.
        val privacyList2 = ArrayList<PrivacyBean>()

        // 添加多个协议
        privacyList2.add(
            PrivacyBean(
                "隐私政策",
                "https://app.vendor.example/app_page/doc/copyright.html",
                "和"
            )
        )
        privacyList2.add(
            PrivacyBean(
                "用户协议",
                "https://app.vendor.example/app_page/doc/userProtocol.html",
                "和"
            )
        )

        // Image settings such as main_bg, select_cancel_account_step and the checkbox icons are
        // passed as resource names in strings. Renaming those resources therefore breaks the page
        // without any compile error.
        val config =
            JVerifyUIConfig.Builder()
                .setAuthBGImgPath("main_bg")
                .setNavColor(resources.getColor(R.color.color_df6250))
                // 授权页面Nav颜色
                .setStatusBarColorWithNav(true)
                // 授权页面改变状态栏
                .setNavText("一键登录")
                // 授权页面Nav文字
                .setNavTextColor(resources.getColor(R.color.white))
                // 授权页面Nav文字颜色
                .setLogoWidth(100)
                // 授权页面Logo宽度
                .setLogoHeight(100)
                // 授权页面Logo高度
                .setLogoOffsetY(100)
                // 授权页面Logo相对于导航栏下边缘Y偏移
                .setNumberColor(resources.getColor(R.color.text_title))
                // 授权页面号码颜色
                .setNumberSize(25)
                // 授权页面号码字体大小
                .setNumFieldOffsetY(230)
                // 授权页面号码栏相对于导航栏下边缘的Y偏移
                .setSloganOffsetY(280)
                // 授权页面Slogan相对于导航栏下边缘Y偏移
                .setSloganTextSize(13)
                // 授权页面Slogan字体大小
                .setSloganTextColor(resources.getColor(R.color.text_content))
                // 授权页面Slogan字体颜色
                .setLogBtnImgPath("select_cancel_account_step")
                // 设置登录按钮背景
                .setLogBtnOffsetY(350)
                // 授权页面登录按钮相对于导航栏下边缘Y偏移
                .setLogBtnHeight(46)
                // 授权页面登录按钮高度
                .setPrivacyTextCenterGravity(true)
                .setAppPrivacyOne("隐私政策", "https://app.vendor.example/app_page/doc/copyright.html")
                // 设置第一个条款内容及URL，内容即是显示内容名称
                // 未选中-选中 CheckBox 按钮图片
                .setUncheckedImgPath("weixuanzhong_icon")
                .setCheckedImgPath("xuanzhong_icon")
                // 授权页面隐私条款内容及URL
                .setPrivacyText("登录即代表同意", "")
                // 设置隐私条款
                .setPrivacyNameAndUrlBeanList(privacyList2)
                // 书名号
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyTextSize(14)
                // 隐私字体大小
                .setAppPrivacyColor(
                    resources.getColor(R.color.text_content), resources
                        .getColor(R.color.color_ffdf6250)
                )
                // 隐私条款其他文字颜色和运营商协议文字颜色
                .setPrivacyCheckboxSize(14)
                // CheckBox大小
                .setPrivacyNavColor(resources.getColor(R.color.color_ffdf6250))
                // 二级页面导航栏颜色
                .setPrivacyStatusBarColorWithNav(true)
                // 隐私协议界面是否设置状态栏
                .setPrivacyOffsetX(50)
                .enableHintToast(
                    true,
                    CustomToast(
                        this@PhoneLoginActivity,
                        "请勾选下方隐私协议",
                        3000,
                        400
                    )
                        .returnToast()
                )
                .addCustomView(
                    otherWayBtn, true,
                    object : JVerifyUIClickCallback {
                        override fun onClicked(
                            context: Context?,
                            view: View?
                        ) {
                            // Only records that the user picked another way; nothing here
                            // navigates or closes anything.
                            isOtherWay = true
                        }
                    }
                )
                .build()

        // 设置当前配置
        JVerificationInterface.setCustomUIWithConfig(config)
        JVerificationInterface.loginAuth(this, true, object : VerifyListener {
            override fun onResult(i: Int, s: String?, s1: String?, jsonObject: JSONObject?) {
                // The code treats result 6000 as success, and s then carries the token passed to
                // requestOneClick, whose reply comes back through responseOneClickRegister. Any
                // other code is only logged, which leaves the user on the SMS form.
                if (i == 6000) {
                    Log.e(
                        "授权页调起成功",
                        "code=$i, operator=$s1"
                    )
                    mPresenter?.requestOneClick(s!!)
                } else {
                    Log.e("授权页调起失败", "code=$i, message=$s")
                }
            }
        }, object : AuthPageEventListener() {
            override fun onEvent(
                cmd: Int,
                msg: String
            ) {
                // Auth page events are only logged; no state changes here.
                Log.e(
                    "授权页的回调事件",
                    "[onEvent]. [$cmd]message=$msg"
                )
            }
        })
    }

    override fun initData() {
        // Each field gets an EditTextWatcher bound to its own view. The anonymous subclasses have
        // empty bodies, so the base class behavior applies unchanged.
        val editListener = object : EditTextWatcher(findViewById<XEditText>(R.id.edit_phone)) {}
        findViewById<XEditText>(R.id.edit_phone).addTextChangedListener(editListener)
        val editListener1 = object : EditTextWatcher(findViewById<XEditText>(R.id.edit_pwd)) {}
        findViewById<XEditText>(R.id.edit_pwd).addTextChangedListener(editListener1)
    }

    private fun showPopup(titleText: String, contentText: String) {
        // A new dialog is built on every call and stored in dialog, replacing the earlier
        // reference. The buttons dismiss whichever dialog the field points to at click time.
        dialog = DialogUtils.showCenterDialog(
                this,
                R.layout.dialog_check_phone,
                false,
                R.drawable.bigcust_shape
        )
        dialog?.let {
            var dialogTitle = it.findViewById<TextView>(R.id.dialog_title)
            val dialogContent = it.findViewById<TextView>(R.id.dialog_content)
            dialogContent?.let {
                // Forces the body text to black, whatever color the dialog layout sets.
                it.setTextColor(resources.getColorStateList(R.color.black))
            }
            dialogTitle?.let {
                it.text = titleText
            }
            dialogContent?.let {
                it.text = contentText
            }
            val cancle_dialog = it.findViewById<TextView>(R.id.cancle_dialog)
            val confirm_dialog = it.findViewById<TextView>(R.id.confirm_dialog)
            cancle_dialog?.let {
                it.setOnClickListener {
                    dialog?.dismiss()
                }
            }
            confirm_dialog?.let {
                it.setOnClickListener {
                    // Confirm opens username login with an empty reason and clears both fields, so
                    // no number or code is left behind.
                    ARouter.getInstance().apply {
                        build("/module_login/ui.activity.UsernameLoginActivity")
                                .withString("reason", "")
                                .navigation()
                    }
                    dialog?.dismiss()
                    findViewById<XEditText>(R.id.edit_phone).text?.clear()
                    findViewById<XEditText>(R.id.edit_pwd).text?.clear()
                }
            }
        }
    }

    override fun onClickListener() {
        // Each toggle updates four things together: isCheck, the icon, the hint row and the saved
        // accept flag. Changing one without the others would let the screen and the button gating
        // disagree.
        findViewById<ImageView>(R.id.xuanzhong_xieyi).clickDelay {
            if (isCheck) {
                isCheck = false
                findViewById<ImageView>(R.id.xuanzhong_xieyi).setImageResource(R.mipmap.weixuanzhong_icon)
                findViewById<LinearLayout>(R.id.user_isnot_check).visibility = View.VISIBLE
                spUtils.putBoolean(Constant.isAccectPhone(), false)
            } else {
                isCheck = true
                findViewById<ImageView>(R.id.xuanzhong_xieyi).setImageResource(R.mipmap.xuanzhong_icon)
                findViewById<LinearLayout>(R.id.user_isnot_check).visibility = View.GONE
                spUtils.putBoolean(Constant.isAccectPhone(), true)
            }
        }
        //发送验证码
        findViewById<TextView>(R.id.obtain_security).setOnClickListener {
            phoneNum = RemoveSpaces.remove(findViewById<XEditText>(R.id.edit_phone).text.toString())
            // Emptiness is checked before the agreement, so an empty field gives a toast even when
            // unticked. The format is checked only once the box is ticked.
            if (phoneNum.isNullOrEmpty()) {
                this@PhoneLoginActivity.showContentToast("请输入手机号")
                return@setOnClickListener
            }
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            if (isCheck) {
                if (RegexUtils.isMobile(phoneNum!!)) {
                    // Sending a code goes through the slider puzzle. The SMS request itself is
                    // made only in the puzzle's result listener below.
                    blockPuzzleDialog.show()
                } else {
                    this@PhoneLoginActivity.showContentToast("您的手机号输入有误!")
                }
            } else {
                findViewById<LinearLayout>(R.id.user_isnot_check).visibility = View.VISIBLE
                spUtils.putBoolean(Constant.isAccectPhone(), true)
            }
        }
        blockPuzzleDialog.setOnResultsListener(object : BlockPuzzleDialog.OnResultsListener {
            override fun onResultsClick(result: String) {
                // The puzzle result is saved in preferences before the request is sent. The
                // request uses type 2 and the phoneNum captured at tap time. With no network, only
                // a toast is shown.
                spUtils.putString("Access_Captcha_permission", result)
                if (!NetWorkUtil.isNetworkConnected(mContext!!)) this@PhoneLoginActivity.showContentToast("当前网络不可用") else mPresenter?.requestSendVerifySms(2, phoneNum!!)
            }
        })
        //协议
        findViewById<TextView>(R.id.Protocol).clickDelay {
            // Opens XieyiActivity without extras, unlike user_protocol_txt below, which passes a
            // URL and a title.
            ARouter.getInstance().apply {
                build("/module_home/activity.login.XieyiActivity").navigation()
            }
        }

        //注册协议
        findViewById<TextView>(R.id.user_protocol_txt).clickDelay {
            ARouter.getInstance().apply {
                build("/module_home/activity.login.XieyiActivity")
                    .withString("XIEYI_URL", "https://app.vendor.example/app_page/doc/userProtocol.html")
                    .withString("title",resources.getString(R.string.xieyi))
                    .navigation()
            }
        }
        //切换密码登录
        findViewById<TextView>(R.id.pwd_login).clickDelay {
            // This activity stays on the back stack, and both fields are cleared so they are empty
            // on return.
            startActivity(Intent(this, UsernameLoginActivity::class.java))
            findViewById<XEditText>(R.id.edit_phone).text?.clear()
            findViewById<XEditText>(R.id.edit_pwd).text?.clear()
        }
        // Tapping the background hides the keyboard for whichever view has focus.
        findViewById<ConstraintLayout>(R.id.activity_phone).setOnClickListener {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        //其他方式登录
        findViewById<TextView>(R.id.noSecurity).clickDelay { showOneClick() }
        // Opens the trial registration screen and leaves this one open.
        findViewById<TextView>(R.id.tryout_register).clickDelay {
            startActivity(Intent(this@PhoneLoginActivity, TryoutRegisterActivity::class.java))
        }
        //返回
        findViewById<ImageView>(R.id.colsr_phoneview).clickDelay { finish() }
    }

    /**
     * The data is ignored. The number and code from the last login-button press are forwarded with
     * isRegister set, and this screen closes. Those lateinit fields are always set by then, since
     * requestRegister is only called from that button.
     */
    override fun responseRegister(data: Any?) {
        startActivity(Intent(this@PhoneLoginActivity, CompleteMessageActivity::class.java)
                .putExtra("phoneNumber", phoneNumber)
                .putExtra("authCode", authCode)
                .putExtra("isRegister", true))
        finish()
    }

    override fun responseOneClickRegister(data: MutableList<OneClickLoginBean>) {
        // The account count decides the path. Zero closes the auth page and shows the no-account
        // dialog. One keeps the bean, stores "Basic " plus its code under Authorization_username,
        // and requests login. More than one builds AccountChild entries; two beans, for example,
        // give a two-item list for AccountListActivity.
        when (data.size) {
            0 -> {
                isOtherWay = true
                JVerificationInterface.dismissLoginAuthActivity()
                val titleText = getString(R.string.text_no_verification_code_title)
                val contentText = getString(R.string.text_no_verification_code_content)
                showPopup(titleText, contentText)
            }
            1 -> {
                oneClickLoginBean = data[0]
                spUtils.putString("Authorization_username", "Basic ${data[0].code}")
                mPresenter?.requestPhoneLogin()
            }
            else -> {
                val accountList: MutableList<AccountList.AccountChild> = mutableListOf()
                for (index in data.indices) {
                    accountList.add(
                            AccountList.AccountChild(
                                    data[index].userId,
                                    data[index].username,
                                    data[index].userType,
                                    data[index].code
                            )
                    )
                }
                val builder = ARouter.getInstance().build("/module_login/ui.activity.AccountListActivity")
                        .withSerializable("accountList", accountList as Serializable)
                // The phone comes from the first bean here, while responseAccountList uses the
                // typed phoneNumber.
                builder.withString("phoneNumber", data[0].phone)
                builder.navigation()
            }
        }
    }

    /**
     * Same branching as the one-click response, but the auth page is not dismissed and
     * oneClickLoginBean is left unchanged. After an SMS login, responsePhoneLogin therefore acts
     * on whatever bean an earlier one-click lookup stored.
     */
    override fun responseAccountList(data: MutableList<AccountItem>) {
        when (data.size) {
            0 -> {
                val titleText = getString(R.string.text_no_verification_code_title)
                val contentText = getString(R.string.text_no_verification_code_content)
                showPopup(titleText, contentText)
            }
            1 -> {
                spUtils.putString("Authorization_username", "Basic ${data[0].code}")
                mPresenter?.requestPhoneLogin()
            }
            else -> {
                val accountList: MutableList<AccountList.AccountChild> = mutableListOf()
                for (index in data.indices) {
                    accountList.add(
                            AccountList.AccountChild(
                                    data[index].userId,
                                    data[index].userName,
                                    data[index].userType,
                                    data[index].code
                            )
                    )
                }
                val builder = ARouter.getInstance().build("/module_login/ui.activity.AccountListActivity")
                        .withSerializable("accountList", accountList as Serializable)
                builder.withString("phoneNumber", phoneNumber).navigation()
            }
        }
    }

    /**
     * Starts a countdown only when none is running. It sets 60, disables the button, and has a
     * background thread send one message to handler, which then reschedules itself. Trace: each
     * tick shows 59, 58 and so on down to "0秒后重发". The next tick finds tag at 0 and restores
     * "重新发送" and clickability, about 61 seconds after the start.
     */
    override fun responseSendVerifySms(data: Boolean) {
        //判断是否在倒计时
        if (tag == 0) {
            tag = 60
            findViewById<TextView>(R.id.obtain_security).isClickable = false
            //计时切换文本
            Thread(Runnable {
                val m1 = Message()
                // 添加一个信息标示
                m1.what = 0
                // 发送消息
                handler.sendMessage(m1)
            }).start()
        }

        // Assigned even when a countdown was already running, so a repeat send can switch the
        // login button between lookup and registration.
        isFristLog = data
        //如果为自动注册埋点
        if (data) MobclickAgent.onEvent(this, "register_begin", "自动注册")
        this@PhoneLoginActivity.showContentToast("验证码发送成功，请注意查收!")
    }

    override fun responseSendSms(data: Boolean) {

    }

    /**
     * Saves the user, closes the auth page and this screen, then branches. If the stored one-click
     * bean has registerStatus "100010", the complete-profile screen opens with its username and
     * code. Otherwise, a LOGIN_SUCCESS_CODE event is posted. That event object is created by
     * reflection, so EventMessageBean must keep a no-argument constructor.
     */
    override fun responsePhoneLogin(data: UserLoginBean?) {
        this@PhoneLoginActivity.showContentToast("登录成功！")
        SpUtils.getInstance().saveUserInfor(data)
        MobclickAgent.onEvent(this, "login_success", "验证码登录")
        MobclickAgent.onEvent(this, "login_close", "验证码登录")
        JVerificationInterface.dismissLoginAuthActivity()
        finish()
        //判断是不是一键登录注册返回,需要跳转补充信息界面
        if (oneClickLoginBean?.registerStatus == "100010") {
            startActivity(Intent(this, CompleteMessageActivity::class.java)
                .putExtra("phoneNumber", oneClickLoginBean?.username)
                .putExtra("authCode", oneClickLoginBean?.code)
                .putExtra("isRegister", true)
                .putExtra("isOneClickRegister", true)
            )
        } else {
            EventBus.getDefault().post(EventMessageBean::class.java.newInstance().apply { tag = "LOGIN_SUCCESS_CODE" })
        }
    }

    /**
     * Returns the app's versionCode as text, or an empty string when the package lookup throws.
     */
    private fun getVersionCode(): String {
        val info = packageManager
        var version = ""
        try {
            version = "${info.getPackageInfo(packageName, 0).versionCode}"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return version
    }

    /**
     * Codes are matched as substrings of the message. "102037" and "102039" each close the auth
     * page and show a dialog with its own title and text. Anything else goes to
     * ShowLoginErroeMessage together with the text "验证码有误".
     */
    override fun showError(errorMsg: String) {
        if (errorMsg.contains("102037")) {
            isOtherWay = true
            JVerificationInterface.dismissLoginAuthActivity()
            val titleText = getString(R.string.text_login_fail_title)
            val contentText = getString(R.string.text_login_fail_content)
            showPopup(titleText, contentText)
        } else if (errorMsg.contains("102039")) {
            isOtherWay = true
            JVerificationInterface.dismissLoginAuthActivity()
            val titleText = getString(R.string.text_no_verification_code_title)
            val contentText = getString(R.string.text_no_verification_code_content)
            showPopup(titleText, contentText)
        } else {
            ShowLoginErroeMessage(this, errorMsg, "验证码有误")
        }
    }

    override fun onResume() {
        super.onResume()
        // Records this analytics point on every resume, including returns from screens opened
        // here.
        AllPowerfulUtil.getDatabasePoint(null, null, null, null, "0", null, "501")
    }

    //定义handler
    @SuppressLint("HandlerLeak")
    private var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) { //msg.what接收hander.sendEmptyMessage()
            super.handleMessage(msg)
            // The countdown ends here. The button text and clickability are restored, and pending
            // messages are dropped, so the loop stops until responseSendVerifySms restarts it.
            if (tag == 0) {
                findViewById<TextView>(R.id.obtain_security).text = "重新发送"
                findViewById<TextView>(R.id.obtain_security).isClickable = true
                tag = 0
                removeCallbacksAndMessages(null)
            } else {
                // Lowers the count, shows it, and queues the next tick one second later. The loop
                // only stops when a tick finds tag at 0.
                --tag
                val str = tag.toString() + "秒后重发"
                findViewById<TextView>(R.id.obtain_security).text = str
                // 发送消息
                sendEmptyMessageDelayed(0, 1000)
            }
        }
    }

    override fun onDestroy() {
        // Clearing pending messages stops the once-per-second loop, which would otherwise keep
        // updating views after destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Every path that closes this screen, including the close button and login success, plays the
     * slide-down exit.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_no, R.anim.anim_bottom_out)
    }

    /**
     * An UPDATE_LOGIN_CODE event carries an account code in messageStr. It is stored as the Basic
     * value and login is requested, the same as the single-account branches; other tags are left
     * to super.
     */
    override fun getEventMessage(eventMessage: EventMessageBean) {
        super.getEventMessage(eventMessage)
        when (eventMessage.tag) {
            "UPDATE_LOGIN_CODE" -> {
                spUtils.putString("Authorization_username", "Basic ${eventMessage.messageStr}")
                mPresenter?.requestPhoneLogin()
            }
        }
    }

    /**
     * Set only in the login button handler. responseRegister and the multi-account branch of
     * responseAccountList read them, and reading them before they are set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var authCode: String
    private lateinit var phoneNumber: String
}
