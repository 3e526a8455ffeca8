/*
 * Lets a signed-in user change their password: a click on the confirm button checks the three
 * inputs in order and, when they pass, sends them with startRequestPost, whose parsed IsLoveBean
 * comes back through requestSuccess. A 200 code logs the user out and opens the phone login
 * screen. Validation failures are reported only through toasts.
 */
package com.eltarix.eltarix.activity.mine.updatepassword

import android.view.inputmethod.InputMethodManager
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.api.Apis
import com.eltarix.common_base.base.BaseMvpActivity
import com.eltarix.common_base.bean.IsLoveBean
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.ActManager
import com.eltarix.common_base.util.SpUtils
import com.eltarix.eltarix.R
import com.eltarix.eltarix.activity.mine.mysetting.AccountSecurity
import com.eltarix.eltarix.activity.mine.mysetting.MySetting
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_updatepassword.*
import org.greenrobot.eventbus.EventBus

class UpdatePassword : BaseMvpActivity() {
    /**
     * Only an IsLoveBean with code 200 does anything. Any other data type or code leaves the
     * screen open with no message from this method.
     */
    override fun requestSuccess(data: Any) {
        if (data is IsLoveBean) {
            if (data.code == 200) {
                showContentToast(this, "密码修改成功，请重新登录")
                // Closes the MySetting and AccountSecurity screens before the stored token is
                // removed and the login screen is opened.
                ActManager.Instance().finishActivity(MySetting::class.java)
                ActManager.Instance().finishActivity(AccountSecurity::class.java)
                SpUtils.getInstance().let {
                    it.removeToken()
                    val bean = EventMessageBean::class.java.newInstance()
                    // EventMessageBean is a shared message type, so subscribers tell this event
                    // apart by its tag.
                    bean.tag = "SHOW_USER_HOMEPAGE"
                    EventBus.getDefault().post(bean)
                    ARouter.getInstance().build("/module_login/ui.activity.PhoneLoginActivity").navigation()
                    finish()
                }
            }
        }
    }

    override fun getLayout() = R.layout.activity_updatepassword

    override fun initView() {
        super.initView()
        MobclickAgent.onEvent(this, "mine_updatePsw")
    }

    /**
     * Checks run in this order and stop at the first failure: old password present, old length
     * 6–20, new present, repeat present, new length 6–20, both new entries equal. For example, old
     * "abc123", new "abcdef" and repeat "abcdeg" pass every length check and stop at the mismatch
     * toast. The repeat needs no length check of its own because it must equal the first entry.
     */
    override fun initData() {
        completeUpdatePwd.setOnClickListener {
            val olderpwd = olderPwd.text.toString()// 旧密码
            val newPwdOne = newPwd.text.toString()// 新密码第一次输入
            val newPwdTwo = nextNewPwd.text.toString()// 新密码第二次输入

            if (olderpwd.isEmpty()) {
                showContentToast(this, "请输入旧密码")
            } else {
                if (olderpwd.length in 6..20) {
                    if (newPwdOne.isEmpty()) {
                        showContentToast(this, "请输入新密码")
                    } else {
                        if (newPwdTwo.isEmpty()) {
                            showContentToast(this, "请再次输入密码")
                        } else {
                            if (newPwdOne.length in 6..20) {
                                if (newPwdOne == newPwdTwo) {
                                    var map = HashMap<String, String>()
                                    map["oldPassword"] = olderpwd
                                    // By this point both new entries are equal, and both are sent,
                                    // as password and verifyPassword.
                                    map["password"] = newPwd.text.toString()
                                    map["verifyPassword"] = nextNewPwd.text.toString()
                                    startRequestPost(Apis.UPDATENEWPWD_URL, map, IsLoveBean::class.java)
                                } else {
                                    showContentToast(this, "您两次输入的密码不一致！")
                                }
                            } else {
                                showContentToast(this, "请输入6-20位数字或字母")
                            }

                        }
                    }
                } else {
                    showContentToast(this, "请输入6-20位数字或字母")
                }
            }
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

        }
    }

    override fun onClickListener() {
        backpdatePwd.setOnClickListener {
            finish()
        }
    }

}
