/*
 * Shows the account and security screen: it fills rows with the stored user's username and shouji
 * values, opens the password screen, and on a cancel-account tap asks the presenter for the
 * cancellation status. The presenter answers through responseCancelStatus, which routes either to
 * the under-review screen or to the reason-picking screen that starts a new application.
 */
package com.eltarix.eltarix.activity.mine.mysetting

import android.content.Intent
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.bean.UserLoginBean
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.clickDelay
import com.eltarix.eltarix.R
import com.eltarix.eltarix.activity.mine.mvp.CancelStatusContract
import com.eltarix.eltarix.activity.mine.mvp.CancelStatusPresenter
import com.eltarix.eltarix.activity.mine.updatepassword.UpdatePassword
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_account_security.*

/**
 * @description: 账号与安全
 */
class AccountSecurity : BaseMvpActivity<CancelStatusContract.View, CancelStatusContract.Presenter>(), CancelStatusContract.View {

    // Snapshot of the stored user taken in initData; if it is null, the name and shouji rows get
    // null text and show empty.
    var userMessage: UserLoginBean? = null

    override fun createPresenter(): CancelStatusContract.Presenter = CancelStatusPresenter()
    override fun initView() {
        super.initView()
        MobclickAgent.onEvent(this, "account_security")
    }

    override fun initData() {

        userMessage = UserInfoManager.getInstance().userInfor
        //initTitle
        title_bar.findViewById<TextView>(R.id.title_txt).text = "账号与安全"
        //initAccount_name
        account_name.findViewById<TextView>(R.id.infor_message).text = userMessage?.username
        //initPhone_number
        phone_number.findViewById<TextView>(R.id.infor_message).text = userMessage?.shouji
        //initUpdate_psd
        update_psd.findViewById<TextView>(R.id.infor_message).text = ""
        //initCancel_account
        cancel_account.findViewById<TextView>(R.id.infor_message).text = ""
    }

    override fun onClickListener() {
        //修改密码
        clickDelay(update_psd) {
            // Builds a scene transition from this activity so UpdatePassword opens with that
            // animation bundle.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this)
            ActivityCompat.startActivity(this, Intent(this, UpdatePassword::class.java), options.toBundle())
        }
        //注销账号
        clickDelay(cancel_account) {
            // The answer comes back through responseCancelStatus; with a null presenter the tap
            // does nothing.
            mPresenter?.requestCancelStatus()
        }
    }

    override fun responseCancelStatus(data: Number?) {
        // Only status 1 opens the review screen; any other number, and a null status, opens the
        // reason screen, so for example 0 or 2 both start a new application.
        when (data?.toInt()) {
            1 -> {//跳转-审核中
                ARouter.getInstance().build("/app/activity.mine.mysetting.CancelAccountExamine").navigation()
            }
            else -> {//跳转-申请
                ARouter.getInstance().build("/app/activity.mine.mysetting.CancelAccountReason").navigation()
            }
        }
    }

    override fun getLayout(): Int = R.layout.activity_account_security
}
