/*
 * Lets the user pick one of six fixed cancellation reasons from a list and carries the choice to
 * the phone-check screen. A tap on a row records its position, marks only that row as checked and
 * enables next. Next then passes the reason text and a 1-based id as route extras.
 */
package com.eltarix.eltarix.activity.mine.mysetting

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eltarix.common_base.base.BaseMvpActivity
import com.eltarix.common_base.util.clickDelay
import com.eltarix.eltarix.R
import com.eltarix.eltarix.activity.mine.adapter.CancelAccountAdapter
import com.eltarix.eltarix.activity.mine.bean.CancelReasonItemBean
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_cancel_account.*

/**
 * @description: 注销账号
 */
@Route(path = "/app/activity.mine.mysetting.CancelAccountReason")
class CancelAccountReason : BaseMvpActivity() {

    // Position of the tapped row; null until the first tap, and the next click relies on a tap
    // having set it.
    var itemIndex: Int? = null
    var cancelAccountAdapter: CancelAccountAdapter = CancelAccountAdapter()
    val cancelReasonList: ArrayList<CancelReasonItemBean> = arrayListOf()

    override fun initView() {
        super.initView()
        MobclickAgent.onEvent(this, "cancel_account_reason")
        cancel_reason.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        cancel_reason.adapter = cancelAccountAdapter
    }

    override fun initData() {
        //initTitle
        title_bar.findViewById<TextView>(R.id.title_txt).text = "注销账号"
        //initRecyclerView
        cancelReasonList.add(CancelReasonItemBean("需要解绑手机", false))
        cancelReasonList.add(CancelReasonItemBean("需要解绑微信号", false))
        cancelReasonList.add(CancelReasonItemBean("需要解绑邮箱", false))
        cancelReasonList.add(CancelReasonItemBean("隐私安全顾虑", false))
        cancelReasonList.add(CancelReasonItemBean("使用过程中有不好的体验", false))
        cancelReasonList.add(CancelReasonItemBean("其他", false))
        cancelAccountAdapter.setNewData(cancelReasonList)
        cancelAccountAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
            itemIndex = position
            // Rewrites every row's flag so exactly one is checked, for example tapping position 3
            // clears rows 0 to 2 and 4 to 5.
            repeat(cancelReasonList.size) {
                cancelReasonList[it].checkImg = it == position
            }
            next_step.isEnabled = true
            // Redraws all rows because the previously checked row may have changed too.
            cancelAccountAdapter.notifyDataSetChanged()
        }
    }

    override fun onClickListener() {
        clickDelay(next_step){
            // The id is the position plus one, so "隐私安全顾虑" at position 3 is sent as "4".
            ARouter.getInstance().build("/app/activity.mine.mysetting.CancelAccountInfo")
                    .withString("reason",cancelReasonList[itemIndex!!].reasonDes)
                    .withString("reasonId",(itemIndex!! + 1).toString())
                    .navigation()
            // This screen is closed once the next one is launched.
            finish()
        }
    }

    override fun getLayout(): Int = R.layout.activity_cancel_account
}
