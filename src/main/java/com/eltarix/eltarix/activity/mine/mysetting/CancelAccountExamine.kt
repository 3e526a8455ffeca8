/*
 * Shows the pending-review state of an account cancellation and lets the user withdraw it. Tapping
 * withdraw sends a cancel request through the presenter, and the screen closes only when the reply
 * is exactly "success".
 */
package com.eltarix.eltarix.activity.mine.mysetting

import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.eltarix.common_base.base.baseknife.BaseMvpActivity
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.clickDelay
import com.eltarix.eltarix.R
import com.eltarix.eltarix.activity.mine.mvp.ApplyCancelContract
import com.eltarix.eltarix.activity.mine.mvp.ApplyCancelPresenter
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_cancel_account_examine.*

/**
 * @description: 审核中
 */
@Route(path = "/app/activity.mine.mysetting.CancelAccountExamine")
class CancelAccountExamine : BaseMvpActivity<ApplyCancelContract.View, ApplyCancelContract.Presenter>(), ApplyCancelContract.View {

    override fun initView() {
        super.initView()
        MobclickAgent.onEvent(this, "cancel_account_examine")
    }

    override fun initData() {
        //initTitle
        title_bar.findViewById<TextView>(R.id.title_txt).text = "注销账号"
    }

    override fun onClickListener() {
        clickDelay(withdraw_apply) {
            val userInfor = UserInfoManager.getInstance().userInfor
            // Sends type 2 with an empty phone and reason 0, unlike CancelAccountInfo, which
            // submits type 1 with the phone and reason id; the !! throws if no user or user id is
            // stored.
            mPresenter?.requestApplyCancel(userInfor?.userId!!, 2, "", 0)
        }
    }

    override fun createPresenter(): ApplyCancelContract.Presenter {
        return ApplyCancelPresenter()
    }

    override fun responseApplyCancel(data: String?) {
        // Any other reply, including null, keeps the screen open.
        if (data == "success") {
            finish()
        }
    }

    override fun getLayout(): Int = R.layout.activity_cancel_account_examine
}
