/*
 * Collects and checks a phone number for an account cancellation, then submits it with the reason
 * id chosen on the previous screen. The route extras reach reason and reasonId through ARouter
 * injection, and the text watcher enables submit only for a valid number. A "success" reply from
 * the presenter opens the review screen and closes this one.
 */
package com.eltarix.eltarix.activity.mine.mysetting

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.util.RegexUtils
import com.eltarix.common_base.util.RemoveSpaces
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.clickDelay
import com.eltarix.eltarix.R
import com.eltarix.eltarix.activity.mine.mvp.ApplyCancelContract
import com.eltarix.eltarix.activity.mine.mvp.ApplyCancelPresenter
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_cancel_account_info.*

/**
 * @description: 注销账号认证
 */
@Route(path = "/app/activity.mine.mysetting.CancelAccountInfo")
class CancelAccountInfo : BaseMvpActivity<ApplyCancelContract.View, ApplyCancelContract.Presenter>(), ApplyCancelContract.View {

    // Set only by injection, so reading either field before inject runs throws an
    // uninitialized-property error.
    @Autowired
    lateinit var reason: String
    @Autowired
    lateinit var reasonId: String

    override fun initView() {
        super.initView()
        MobclickAgent.onEvent(this, "cancel_account_info")
        // Must run before the submit click, which reads reasonId.
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        //initTitle
        title_bar.findViewById<TextView>(R.id.title_txt).text = "注销账号"
        //initEditPhone
        edit_phone.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    // Spaces are stripped first, so "138 0013 8000" counts as 11 characters before
                    // going to RegexUtils.isMobile.
                    val removeString = RemoveSpaces.remove(edit_phone.text.toString())
                    // Enabled only when both checks pass: exactly 11 characters after stripping
                    // and a mobile match.
                    submit_cancel.isEnabled = !(removeString.length != 11 || !RegexUtils.isMobile(removeString))
                } else {
                    // Clearing the field disables submit again.
                    submit_cancel.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun onClickListener() {
        clickDelay(submit_cancel) {
            val userInfor = UserInfoManager.getInstance().userInfor
            val removeString = RemoveSpaces.remove(edit_phone.text.toString())
            // Sends type 1 with the stripped phone; reasonId arrives as "1" to "6" from
            // CancelAccountReason, so toInt gives 1 to 6, and a non-numeric id would throw.
            mPresenter?.requestApplyCancel(userInfor?.userId!!, 1, removeString, reasonId.toInt())
        }
    }

    override fun createPresenter(): ApplyCancelContract.Presenter {
        return ApplyCancelPresenter()
    }

    override fun responseApplyCancel(data: String?) {
        if (data == "success") {
            ARouter.getInstance().build("/app/activity.mine.mysetting.CancelAccountExamine")
                    .withString("reasonId", reasonId)
                    .withString("phone", edit_phone.text.toString())
                    .navigation()
            // Closing here leaves the review screen in place of this one.
            finish()
        }
    }

    override fun getLayout(): Int = R.layout.activity_cancel_account_info
}
