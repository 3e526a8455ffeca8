/*
 * Lets a user choose a new password, either as a first-time password or as a reset after a
 * verification step, and then moves on to the next screen. initView reads the "tag" extra that
 * picks the mode. initData wires two text watchers that enable the submit button only while both
 * fields hold text, and the click handler checks the pair before posting it. Responses come back
 * through requestSuccess, which branches on the bean type: IsRegisterBean closes the screen after
 * a delay, while PhoneMessageBean opens HomeActivity and fires a follow-up request whose
 * ImplementationBean picks WizardActivity or HomeActivity.
 */
package com.eltarix.eltarix.activity.login

import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat

import com.eltarix.common_base.api.Apis
import com.eltarix.common_base.api.HomeApis
import com.eltarix.common_base.base.BaseMvpActivity
import com.eltarix.common_base.bean.IsRegisterBean
import com.eltarix.common_base.bean.PhoneMessageBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.RegexUtils
import com.eltarix.module_home.ui.activity.WizardActivity
import com.eltarix.eltarix.R
import com.eltarix.eltarix.activity.HomeActivity
import com.eltarix.eltarix.activity.login.loginbean.ImplementationBean
import com.xw.repo.XEditText

import java.util.Timer
import java.util.TimerTask

class UpdatePwdActivity : BaseMvpActivity() {
    /**
     * Mode flag read in initView: 1 selects the first-time password flow, and any other value
     * selects the reset flow that needs username and code extras.
     */
    var tag = 0
    /**
     * Dispatches on the runtime type of the response bean, so each request made by this screen
     * must ask for a distinct bean class.
     */
    override fun requestSuccess(data: Any) {
        if (data is IsRegisterBean) {
            showContentToast("密码重置成功!")
            // The toast stays up for about one second before the screen leaves. TimerTask.run
            // executes on the timer's background thread, so the navigation is posted back with
            // runOnUiThread.
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread(Runnable {
                        onBackPressed()
                        finish()
                    })
                }
            }, 1000)
        } else if (data is PhoneMessageBean) {
            val intent = Intent(this@UpdatePwdActivity, HomeActivity::class.java)
            val compat =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this@UpdatePwdActivity)
            ActivityCompat.startActivity(this@UpdatePwdActivity, intent, compat.toBundle())
            showContentToast("设置成功")
            // The ImplementationBean answer to this request arrives later in this same method.
            startHomeRequestGet(HomeApis.ISNOADDTYPE_URL, ImplementationBean::class.java)
        } else if (data is ImplementationBean) {

            // A value of 0 opens the wizard and 1 opens home. Any other value starts nothing.
            if (data.data==0){
                startActivity(Intent(this, WizardActivity::class.java))

            }else if(data.data==1){
                startActivity(Intent(this,HomeActivity::class.java))

            }

        }
    }

    override fun initView() {
        super.initView()
        // Defaults to 0 when the extra is absent, which means the reset flow.
        tag = intent.getIntExtra("tag", 0)
        if (tag == 1) {
            findViewById<TextView>(R.id.head_te).setText("设置密码")
        }
    }

    override fun initData() {
        findViewById<XEditText>(R.id.updateNewPwd).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // s only holds this field's own text, so the other field is read directly. For
                // example, new "abc" with an empty confirmation keeps the button disabled.
                findViewById<TextView>(R.id.querUpdate).setEnabled(
                    findViewById<XEditText>(
                        R.id.updateQuerPwd
                    ).text.toString().length>0 && s.length>0
                )

                // The field is bold while it has text and normal once it is emptied. The size is
                // 15 in both branches.
                if (s.length>0){
                    findViewById<XEditText>(R.id.updateNewPwd).textSize = 15F
                    findViewById<XEditText>(R.id.updateNewPwd  ).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }else{
                    findViewById<XEditText>(R.id.updateNewPwd).textSize = 15F
                    findViewById<XEditText>(R.id.updateNewPwd  ).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }
        })
        findViewById<XEditText>(R.id.updateQuerPwd).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Mirror of the first watcher: enablement needs this text and the new-password
                // field to both be non-empty.
                findViewById<TextView>(R.id.querUpdate).setEnabled(
                    findViewById<XEditText>(
                        R.id.updateNewPwd
                    ).text.toString().length>0 && s.length>0
                )

                if (s.length>0){
                    findViewById<XEditText>(R.id.updateQuerPwd).textSize = 15F
                    findViewById<XEditText>(R.id.updateQuerPwd).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }else{
                    findViewById<XEditText>(R.id.updateQuerPwd).textSize = 15F
                    findViewById<XEditText>(R.id.updateQuerPwd).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }
        })
    }

    override fun onClickListener() {
        findViewById<TextView>(R.id.querUpdate).setOnClickListener {
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the keyboard before any toast or navigation, using the clicked button's window
            // token.
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)

            val newPwd = findViewById<XEditText>(R.id.updateNewPwd).text.toString()
            val querPwd = findViewById<XEditText>(R.id.updateQuerPwd).text.toString()
            // This exact, case-sensitive comparison runs before any format check, so a mismatch is
            // reported even when the format is also wrong.
            if (newPwd == querPwd) {

                val sb = StringBuffer()
                // matches() requires the whole string to fit the pattern. A failure falls through
                // to the format toast at the end.
                if (newPwd.matches(RegexUtils.REG_SYMBOL_CONTAINS.toRegex())) {
                    // collect each distinct character that is neither a letter/digit nor an allowed symbol
                    for (i in newPwd.indices) {
                        val toString = newPwd[i].toString()
                        if (!toString.matches(RegexUtils.NUMBWER_LETTER.toRegex()) && !RegexUtils.REG_SYMBOL_BELONG.contains(
                                newPwd[i]
                            ) && !sb.contains(newPwd[i])
                        ) {
                            // A rejected character that appears three times is appended once, so
                            // the toast names it only once.
                            sb.append(newPwd[i])
                        }
                    }

                    if (sb.toString().length > 0) {
                        // Spaces are replaced with a word so that otherwise invisible characters
                        // can be seen in the message.
                        showContentToast("不支持使用${if (sb.toString().contains(" ")) sb.toString().replace(" ", "空格") else sb.toString()}作为密码")
                    } else {
                        // The first-time flow sends only the two passwords. The reset flow also
                        // sends the username and verification code passed in by the previous
                        // screen.
                        if (tag == 1) {
                            val map = HashMap<String, String>()
                            map.put("password", newPwd)
                            map.put("verifyPassword", querPwd)
                            startRequestPost(Apis.FRISTLOGIN_URL, map, PhoneMessageBean::class.java)
                        } else {
                            val map = HashMap<String, String>()
                            val username = intent.getStringExtra("username")
                            val verificationCode = intent.getStringExtra("verificationCode")
                            // getStringExtra may return null, and Kotlin's equals on a nullable
                            // String then returns false, so a missing type selects
                            // EMAILUPDATEPWD_URL.
                            val url =
                                if (intent.getStringExtra("type").equals("phone")) Apis.PHONEFINDPWD_URL else Apis.EMAILUPDATEPWD_URL
                            map.put("username", username)
                            map.put("verificationCode", verificationCode)
                            map.put("password", newPwd)
                            map.put("verifyPassword", querPwd)

                            // Posted through the home request helper. Success comes back to
                            // requestSuccess as IsRegisterBean.
                            startHomeRequestPost(url, map, IsRegisterBean::class.java)
                        }
                    }

                } else {
                    showContentToast("密码格式不正确")
                }
            } else {
                showContentToast(
                    "两次输入的密码不一致"
                )
            }
        }
        findViewById<ImageView>(R.id.updateBack).setOnClickListener { onBackPressed() }
        // Tapping the root layout dismisses the keyboard. It uses the focused view's token because
        // the layout itself is not the input.
        findViewById<ConstraintLayout>(R.id.activity_update).setOnClickListener {
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                currentFocus?.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )

        }
    }

    /**
     * Layout inflated by the base activity before initView runs.
     */
    override fun getLayout(): Int {
        return R.layout.activity_updatepwd
    }

}
