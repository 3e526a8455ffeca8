/*
 * Collects a user's name, company and job, either to finish a registration or to complete a
 * profile after login, and sends them through the presenter. initData reads two intent flags that
 * set the mode. In login mode it relabels the screen and asks the presenter for stored info, which
 * responseUserInforMessage fills into the fields. In register mode it reads the phone and auth
 * code extras instead. After a register response, the activity stores a Basic credential and
 * requests a phone login, and responsePhoneLogin then opens the home screen.
 */
package com.eltarix.module_login.ui.activity

import android.content.Intent
import android.os.Parcel
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.RSA.Base64
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.UserLoginBean
import com.eltarix.common_base.constant.Constant
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.CallPhoneUtils
import com.eltarix.common_base.util.RegexUtils
import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_login.R
import com.eltarix.module_login.mvp.CompleteMessageContract
import com.eltarix.module_login.mvp.CompleteMessagePresenter
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_complete_message.*

class CompleteMessageActivity() : BaseMvpActivity<CompleteMessageContract.View, CompleteMessageContract.Presenter>(), CompleteMessageContract.View {
    // Set only in register mode, from the "phoneNumber" extra; being lateinit, any read before
    // initData assigns it throws.
    private lateinit var phone: String
    private lateinit var authCode: String
    // Read from intent extras; it picks the labels, which request the next button sends and what
    // responseRegisterLogin does afterwards.
    private var isRegister = false
    private var isOneClickRegister = false
    // Agreement checkbox state, flipped by taps on xuanzhong_xieyi and saved under
    // Constant.isAccectCompleteMsg().
    private var isCheck = false
    val spUtils = SpUtils.getInstance()
    // Time of the last counted back press, compared against a 2000 ms window in onKeyDown.
    private var exitTime: Long = 0

    // Restores only exitTime from the Parcel; every other field keeps its default.
    constructor(parcel: Parcel) : this() {
        exitTime = parcel.readLong()
    }

    // Saves the user info first, then prefills only the non-null fields, so a null value leaves
    // that field's text unchanged.
    override fun responseUserInforMessage(data: UserLoginBean) {
        SpUtils.getInstance().saveUserInfor(data)
        if (data.dwmc != null) {
            edit_company.setText(data.dwmc)
        }
        if (data.linkName != null) {
            edit_name.setText(data.linkName)
        }
        if (data.zhiwu != null) {
            edit_job.setText(data.zhiwu)
        }
    }

    // Last step of the register flow: the new-task and clear-task flags empty the back stack, so
    // back cannot return to the login screens.
    override fun responsePhoneLogin(data: UserLoginBean) {
        SpUtils.getInstance().saveUserInfor(data)
        ARouter.getInstance().build("/app/activity.HomeActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
        finish()
    }

    // In register mode, the string phone + ":" + authCode is Base64-encoded and stored as "Basic
    // ..." under "Authorization_username" before requestPhoneLogin is called. For example, phone
    // 13800000000 with code 1234 stores "Basic " followed by the encoding of "13800000000:1234".
    override fun responseRegisterLogin(data: Any?) {
        if (isRegister) {
            MobclickAgent.onEvent(this, "supplementInfo_success", "注册完善")
            showContentToast(this@CompleteMessageActivity, "登录中...")
            val sb = StringBuilder()
            sb.append(phone)
            sb.append(":")
            sb.append(authCode)
            val encode = Base64.encode(sb.toString().toByteArray())
            SpUtils.getInstance().putString("Authorization_username", "Basic $encode")
            mPresenter?.requestPhoneLogin()
        } else {
            MobclickAgent.onEvent(this, "supplementInfo_success", "登录完善")
            showContentToast(this@CompleteMessageActivity, "保存成功!")
            finish()
        }
    }

    override fun createPresenter(): CompleteMessageContract.Presenter {
        return CompleteMessagePresenter()
    }

    override fun initView() {
        super.initView()
        setSwipeBackEnable(false)
        AllPowerfulUtil.getDatabasePoint(null, null, null, null, "0", null,
                "510", null, null, null, null, null)
        // isCheck is reset to false here, so the else branch runs and the unchecked icon is shown
        // on every start.
        isCheck = false
        if (isCheck) {
            xuanzhong_xieyi.setImageResource(R.mipmap.xuanzhong_icon);
        } else {
            xuanzhong_xieyi.setImageResource(R.mipmap.weixuanzhong_icon);
        }
    }

    override fun initData() {
        // Both flags default to false when the extra is absent, which selects login mode.
        isRegister = intent.getBooleanExtra("isRegister", false)
        isOneClickRegister = intent.getBooleanExtra("isOneClickRegister", false)
        if (!isRegister) {
            head_txt.text = this.resources.getText(R.string.completion_message)
            phone_verify.text = this.resources.getText(R.string.login)
            complete_message.text = this.resources.getText(R.string.completion_message)
            next_step.text = this.resources.getText(R.string.save_txt)
            MobclickAgent.onEvent(this, "supplementInfo_begin", "登录完善")
            mPresenter?.requestUserInforMessage()
        } else {
            MobclickAgent.onEvent(this, "supplementInfo_begin", "注册完善")
            // Register mode needs both extras; a missing one makes this assignment to the non-null
            // property fail.
            phone = intent.getStringExtra("phoneNumber")
            authCode = intent.getStringExtra("authCode")
        }
        // Length caps: name 10, company 20, job 15 characters.
        edit_name.filters = arrayOf(InputFilter.LengthFilter(10))
        edit_company.filters = arrayOf(InputFilter.LengthFilter(20))
        edit_job.filters = arrayOf(InputFilter.LengthFilter(15))
        // Replaces the protocol text with what changeTextColor returns for positions 10 and 16 and
        // the two color resources.
        protocol_txt.text = CallPhoneUtils.getInstance().changeTextColor(this,
                protocol_txt.text.toString(), 10, 16, R.color.black, R.color.color_df6250)
    }

    override fun onClickListener() {
        // Each tap flips isCheck, swaps the icon, shows phone_isnot_check only while unchecked,
        // and saves the new state.
        xuanzhong_xieyi.clickDelay {
            if (isCheck) {
                isCheck = false;
                xuanzhong_xieyi.setImageResource(R.mipmap.weixuanzhong_icon);
                phone_isnot_check.visibility = View.VISIBLE;
                spUtils.putBoolean(Constant.isAccectCompleteMsg(), isCheck);
            } else {
                isCheck = true;
                xuanzhong_xieyi.setImageResource(R.mipmap.xuanzhong_icon);
                phone_isnot_check.visibility = View.GONE;
                spUtils.putBoolean(Constant.isAccectCompleteMsg(), isCheck);
            };
        }
        //下一步
        next_step.clickDelay {
            // Checks run in this order: empty name, name against RegexUtils.isNoNumber, empty
            // company, empty job; the first failure shows a toast and nothing is sent.
            if (edit_name.text.toString().length == 0) {
                showContentToast(this, "姓名不可为空")
            } else {
                if (!RegexUtils.isNoNumber(edit_name.text.toString())) {
                    showContentToast(this, "用户名只能是汉字和字母组成")
                } else if (edit_company.text.toString().isNullOrEmpty()) {
                    showContentToast(this, "公司不可为空")
                } else if (edit_job.text.toString().isNullOrEmpty()) {
                    showContentToast(this, "职位不可为空")
                } else {
                    // Only plain registration sends authCode and phone; one-click registration and
                    // login mode both send just company, job and name through requestComInforMes.
                    if (isRegister && !isOneClickRegister) {
                        mPresenter?.requestRegisterLogin(authCode, edit_job.text.toString(), edit_name.text.toString(), phone, edit_company.text.toString())
                    } else
                        mPresenter?.requestComInforMes(edit_company.text.toString(), edit_job.text.toString(), edit_name.text.toString())
                }
            }
        }
        // Opens the agreement page with no extras, while user_protocol_txt passes a URL and a
        // title.
        protocol_txt.clickDelay {
            ARouter.getInstance()
                    .build("/module_home/activity.login.XieyiActivity")
                    .navigation()
        }
        user_protocol_txt.clickDelay {
            ARouter.getInstance()
                    .build("/module_home/activity.login.XieyiActivity")
                    .withString("XIEYI_URL", "https://docs.example/app_page/doc/userProtocol.html")
                    .withString("title", resources.getString(R.string.xieyi))
                    .navigation()
        }

    }

    override fun getLayout(): Int {
        return R.layout.activity_complete_message
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        // Picks a toast by substring of the error message; any other error gets only the base
        // class handling.
        if (errorMsg.contains("HTTP 100009")) {
            showContentToast(this, "注册失败");
        } else if (errorMsg.contains("HTTP 102000")) {
            showContentToast(this, "用户未找到");
        }
    }

    /**
     * 拦截返回键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Unless this is a one-click registration, a back key-down is consumed by returning true,
        // so the activity stays open. exitTime moves only when more than 2000 ms have passed, so
        // presses at t and t+1500 update it once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN &&!isOneClickRegister) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                exitTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
