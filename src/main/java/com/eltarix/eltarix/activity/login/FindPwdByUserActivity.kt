/*
 * Handles the first step of password recovery. It looks up the entered username and routes to the
 * phone or email recovery screen depending on which contact details the account has. The text
 * watcher gates the Next button, and onClickListener sends the lookup. requestSuccess picks the
 * destination and the two boolean extras that ExperimentActivity and ForgetPwdActivity read.
 */
package com.eltarix.eltarix.activity.login

import android.app.Activity
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.api.Apis
import com.eltarix.common_base.base.BaseMvpActivity
import com.eltarix.common_base.bean.UserInfoBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.RemoveSpaces
import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.util.isNotnullOrNull
import com.eltarix.eltarix.R
import kotlinx.android.synthetic.main.activity_find_pwd_by_user.*
import java.util.HashMap

class FindPwdByUserActivity : BaseMvpActivity() {
    var spUtils = SpUtils.getInstance()

    override fun getLayout(): Int {
        return R.layout.activity_find_pwd_by_user
    }

    override fun initView() {
        super.initView()
        // Tapping the root layout hides the keyboard.
        activity_forget.setOnClickListener {
            val imm: InputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun initData() {
        //密码返回
        forgetBack.setOnClickListener {
            onBackPressed()
        }
        //输入框监听
        forget_edit_username.addTextChangedListener(object : TextWatcher {
            // Any non-empty text enables Next, including text made only of spaces.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    forget_edit_username.textSize = 25F
                    //设置粗体
                    forget_edit_username.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    nextStep.isEnabled = true
                } else {
                    forget_edit_username.textSize = 15F
                    //设置默认字体
                    forget_edit_username.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    nextStep.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun onClickListener() {
        //下一步
        nextStep.setOnClickListener {
            val code = forget_edit_username.text.toString()
            // The text goes through RemoveSpaces.remove before it is sent as the username query
            // parameter.
            val remove = RemoveSpaces.remove(code)
            //根据用户名查询用户信息
            val map1 = HashMap<String, String>()
            map1["username"] = remove
            startRequestGet(Apis.GET_USERINFO_BY_USERNAME, map1, UserInfoBean::class.java)
        }
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun requestSuccess(data: Any) {
        super.requestSuccess(data)
        if (data is UserInfoBean) {
            val body = data.data
            // Only code 200 is handled; any other code produces no feedback here.
            if (data.code == 200) {
                // flag becomes findPwdByPhone and flag2 becomes findPwdByEmail. Phone only gives
                // ForgetPwdActivity with true/false. Email only gives ExperimentActivity with
                // false/true. Both present gives ForgetPwdActivity with true/true.
                var flag = true
                var flag2 = false
                var url = "/app/activity.login.ForgetPwdActivity"
                if (body.shouji.isNullOrEmpty() && body.email.isNullOrEmpty()) {//手机号和邮箱都为空，接口异常
                    showContentToast(this@FindPwdByUserActivity, "账号信息异常，请联系专属客服处理")
                    // An empty url marks the case where no navigation happens, and the user stays
                    // on this screen.
                    url = ""
                    flag = false
                } else if (body.shouji.isNotnullOrNull() && body.email.isNullOrEmpty()) {//只有手机号，通过手机找回
                } else {
                    if (body.shouji.isNullOrEmpty() && body.email.isNotnullOrNull()) {//只有邮箱，通过邮箱找回
                        url = "/app/activity.login.ExperimentActivity"
                        flag = false
                    }
                    flag2 = true
                }
                if (url.isNotEmpty()) {
                    ARouter.getInstance().build(url)
                            .withString("username", body.username)
                            .withBoolean("findPwdByPhone", flag)
                            .withBoolean("findPwdByEmail", flag2)
                            .withString("findPwdPhone", body.shouji)
                            .withString("findPwdEmail", body.email).navigation()
                    // Closes this screen after navigating, so Back from the next step skips it.
                    onBackPressed()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
