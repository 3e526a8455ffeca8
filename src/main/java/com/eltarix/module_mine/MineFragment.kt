/*
 * Shows the signed-in user's profile page. It binds avatar, name, member tier, expiry and service
 * rows from a UserLoginBean, and wires each menu row to a route, a phone call, a WeChat chat or a
 * tracking point. initView loads SpUtils and the cached user, binds them through setLinkmanMes,
 * and then calls startIcon, which may ask the presenter for badge counts that are drawn in
 * responseBadge. Event-bus messages rebind the profile after login or a profile update, and
 * refresh the counts. isPayBefore is saved during binding and later decides, in showOrHide,
 * whether the exclusive-service row appears.
 */
package com.eltarix.module_mine

import android.content.Intent
import android.util.Log
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.base.baseknife.BaseMvpFragment
import com.eltarix.common_base.bean.BadgeBean
import com.eltarix.common_base.bean.UserLoginBean
import com.eltarix.common_base.constant.Constances
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.ext.badgeNumber
import com.eltarix.common_base.ext.subscheduleBadge
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.DateUtils
import com.eltarix.common_base.util.DisplayUtils
import com.eltarix.common_base.util.K_CallBack
import com.eltarix.common_base.util.PhoneUtils
import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.doResponse
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_mine.R
import com.eltarix.module_mine.ui.activity.MainCollectionActivity
import com.eltarix.module_mine.ui.mvp.MinePageContract
import com.eltarix.module_mine.ui.mvp.MinePagePresenter
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent

import java.util.Date

import kotlinx.android.synthetic.main.fragment_mine.*

import shortcutbadger.BadgeUtil

/**
 * 我的页
 */
class MineFragment : BaseMvpFragment<MinePageContract.View, MinePageContract.Presenter>(),
    MinePageContract.View {
    /**
     * Copied from the user in setLinkmanMes and read by showOrHide, so it reflects the last bound
     * user, not the live UserInfoManager value.
     */
    var isPayBefore = 0
    var spUtils: SpUtils? = null
    var userMessage: UserLoginBean? = null
    /**
     * Starts true and is overwritten by the K_CallBack main-friend callback; onResume sends its
     * tracking point only while it is true.
     */
    var isThat = true;
    override fun createPresenter(): MinePageContract.Presenter = MinePagePresenter()//创建P层
    override fun attachLayoutRes() = R.layout.fragment_mine
    override fun useEventBus() = true
    override fun initView(view: View) {
        super.initView(view)

        // Must be set before setLinkmanMes and startIcon: setJob writes the level through
        // spUtils?. and would silently skip the write if it were still null.
        spUtils = SpUtils.getInstance()

        userMessage = UserInfoManager.getInstance().userInfor

        setLinkmanMes(userMessage)

        startIcon()

    }

    //设置联系人信息
    fun setLinkmanMes(data: UserLoginBean?) {
        when {
            // A null user or null sex and any value other than "f" all get the default head image;
            // only "f" gets the female one.
            data?.sex == null -> mine_head.setImageResource(R.mipmap.head)
            data.sex != "f" -> mine_head.setImageResource(R.mipmap.head)
            else -> mine_head.setImageResource(R.mipmap.nv)
        }

        // From here on data is used as non-null; the !! throws NullPointerException if the bean is
        // null.
        isPayBefore = data!!.isPayBefore


        // Super suppliers get the supplier badge and a plain, repadded expiry label. Everyone else
        // gets a clickable expiry label and a hidden badge image.
        if (data.isSuperSupplier == 1) {
            maturity_time.setPadding(
                DisplayUtils.dp2px(activity, 20F), 0,
                DisplayUtils.dp2px(activity, 8F),
                DisplayUtils.dp2px(activity, 1F)
            )
            maturity_time.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            attestation_img.setImageResource(R.mipmap.supplier_user_icon)
        } else {
            maturity_time.clickDelay {
                MineFragmentSetLinkmanMes1()
            }
            attestation_img.visibility = View.GONE
        }

        // Both null and empty linkName fall back to username.
        if (data.linkName != null && data.linkName != "") {
            mine_name.text = data.linkName
        } else {
            mine_name.text = data.username
        }

        var type = data.memberLevel

        // Levels above 5 take the paid layout: area label, renew row, and a role icon for roleId 1
        // or 2. Any other roleId leaves whatever icon was already set. Levels 5 and below show the
        // open-VIP row and clear the role icon.
        if (type > 5) {
            viparc_txt.text = "地区权限：" + data.areaName
            // The expiry line is hidden only when the service department type is 1.
            if (data.customerServiceInfo.deptType != 1) {
                viptime_txt.visibility = View.VISIBLE
                viptime_txt.text = "有效期至：" + data.expireDate
            } else {
                viptime_txt.visibility = View.GONE
            }

            if (data.roleId == 1) {
                user_status_img.setImageResource(R.mipmap.administrator_icon)//管理员图片
            } else if (data.roleId == 2) {
                user_status_img.setImageResource(R.mipmap.son_user_icon)
            }
            add_vip_serv.visibility = View.VISIBLE
            open_vip_serv.visibility = View.GONE
        } else {
            add_vip_serv.visibility = View.GONE
            open_vip_serv.visibility = View.VISIBLE
            user_status_img.setImageDrawable(null)
        }

        // setJob runs after the block above and can change open_vip_serv again, for example it is
        // made visible for level 5.
        setJob(data.memberLevel, data.memberLevelName)

        // This block runs last, so its visibility choices win. For example, at level 5 before the
        // cutoff, setJob shows open_vip_serv and this block then hides it. Before the cutoff,
        // user_sign is hidden for every level, and back_huang is hidden only for levels 5 and
        // below. From the cutoff on, both are shown for every level.
        var data1: Date = DateUtils.parseDateFromDateStr("2021-07-19 00:00:00")
        var data2 = Date()

        if (data1.after(data2)) {


            if (data.memberLevel <= 5) {
                open_vip_serv.visibility = View.GONE
                back_huang.visibility = View.GONE
            }
            user_sign.visibility = View.GONE

        } else {

            if (data.memberLevel <= 5) {
                open_vip_serv.visibility = View.VISIBLE
            }
            back_huang.visibility = View.VISIBLE
            user_sign.visibility = View.VISIBLE
        }


    }


    /**
     * @param jobCode 会员等级
     */
    private fun setJob(jobCode: Int?, memberLevelName: String?) {

        // The label text is always the server's level name; the code only chooses the stored
        // "level" string and the badge image.
        user_sign.text = memberLevelName
        // Only codes 60, 5, 20 and 52 are handled. Any other code writes no "level" value and
        // leaves vip_sign_img as it was.
        when (jobCode) {
            60 -> {
                spUtils?.putString("level", "VIP会员")
                vip_sign_img.setImageResource(R.mipmap.bagethree)
            }
            5 -> {
                //免费会员(只选择免费会员进行展示标签)
                spUtils?.putString("level", "免费会员")
                user_sign.setPadding(
                    DisplayUtils.dp2px(activity, 8F), 0,
                    DisplayUtils.dp2px(activity, 8F),
                    DisplayUtils.dp2px(activity, 1F)
                )
                // setCompoundDrawables draws using the drawable's own bounds, so the bounds are
                // set to the intrinsic size first.
                val drawable = resources.getDrawable(R.mipmap.mine_zx_icon)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                user_sign.setCompoundDrawables(null, null, drawable, null)
                vip_sign_img.visibility = View.GONE
                open_vip_serv.visibility = View.VISIBLE
                add_vip_serv.visibility = View.GONE
            }
            20 -> {
                spUtils?.putString("level", "普通会员")
                vip_sign_img.setImageResource(R.mipmap.bageone)//普通图片
            }
            52 -> {
                spUtils?.putString("level", "高级会员")
                vip_sign_img.setImageResource(R.mipmap.bagetwo)//高级会员
            }
        }
    }

    override fun onClickListener() {
        /**
         * 会员信息详情
         */
        bigMain.clickDelay {
            ARouter.getInstance().build(Constances.MODULE_MINE_BECOMEVIPPAGE).navigation()
        }

        /**
         * 拨打公司号码
         */
        call_company_number.clickDelay {
            // Throws if the fragment is no longer attached to an activity when the click arrives.
            PhoneUtils.callPhone(activity ?: throw NullPointerException(), "400-000-0000")
        }

        /**
         * 专属服务热线
         */
        exclusive_service_hotline.clickDelay {
            PhoneUtils.callPhone(activity ?: throw NullPointerException(), "400-000-0000")
        }

        /**
         * 专属客服
         */
        exclusive_customer_service.clickDelay {

            // Records a tracking point before the WeChat lookup, so it is logged even when the
            // chat cannot be opened.
            AllPowerfulUtil.getDatabasePoint(
                null,
                null,
                null,
                null,
                "2",
                null,
                "682",
                null,
                null,
                null,
                null,
                null
            )


            val wxappid = "YOUR_WECHAT_APP_ID"



            val api = WXAPIFactory.createWXAPI(context, wxappid)


            Log.e("微信版本", "" + api.wxAppSupportAPI)


            // The customer-service chat request is sent only when the installed client reports a
            // supported API level at or above this threshold. Any lower value shows a toast that
            // points the user to the phone line.
            if (api.wxAppSupportAPI >= 671090490) {
                // 开始构造 Req
                val req = WXOpenCustomerServiceChat.Req()
                // 企业id
                req.corpId = "YOUR_CORP_ID"
                // 客服咨询链接为 企业微信的kfid
                req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
                // 发送请求
                api.sendReq(req)
            } else {
                context?.showContentToast("您未安装微信，请拨打电话咨询")
            }

        }
        /**
         *  竞争对手监控
         */
        competitor_monitoring.clickDelay {
            MineFragmentOnClickListener5()
        }


        /**
         *  VIP服务说明
         */
        vip_service_explain.clickDelay {
            MineFragmentOnClickListener6()
        }

        mine_customer.clickDelay {
            MineFragmentOnClickListener7()
        }

        /**
         * 帮助反馈
         */
        help_feedback.clickDelay {
            MineFragmentOnClickListener8()
        }

        /**
         * 证书
         */
        certificate_txt.clickDelay {
            MineFragmentOnClickListener9()
        }

        /**
         * 发票管理
         */
        invoice_manage.clickDelay {
            MineFragmentOnClickListener10()
        }

        /**
         * 发布招标
         */
        issue_tender.clickDelay {
            MineFragmentOnClickListener11()
        }


        /**
         * vip用户续费
         */
        vt_renew.clickDelay {


            // Reads isPayBefore fresh from UserInfoManager, unlike showOrHide, which uses the
            // cached field. A value of 1 opens the auto-renew page; anything else opens the plain
            // renew page, with the same title.
            if (UserInfoManager.getInstance().userInfor?.isPayBefore == 1) {

                ARouter.getInstance()
                    .build(Constances.MODULE_MINE_WEBVIEW)
                    .withString("url_source", Constances.t6autoRenew)
                    .withString("title", "VIP用户续费")
                    .navigation()

            } else {
                ARouter.getInstance()
                    .build(Constances.MODULE_MINE_WEBVIEW)
                    .withString("url_source", Constances.vipRenewUrl)
                    .withString("title", "VIP用户续费")
                    .navigation()
            }

        }

        /**
         * 开通VIP
         */
        dredge_vip.clickDelay {
            AllPowerfulUtil.getDatabasePoint(
                null,
                null,
                null,
                null,
                "2",
                null,
                "558",
                null,
                null,
                null,
                null,
                null
            )
            // becomeVipFrom 1 tells the target page which entry point opened it.
            ARouter.getInstance()
                .build(Constances.MODULE_MINE_BECOME_VIP)
                .withInt("becomeVipFrom", 1)
                .navigation()

        }

        /**
         * 个人信息
         */
        essential_mes.clickDelay {
            MobclickAgent.onEvent(activity, "mine_info")
            AllPowerfulUtil.getDatabasePoint(
                null,
                null,
                null,
                null,
                "2",
                null,
                "543",
                null,
                null,
                null,
                null,
                null
            )
            // Opens the profile screen by route; edits there are expected to come back through the
            // PERFECT_USER_MESSAGE event handled in getEventMessage.
            ARouter.getInstance()
                .build("/app/activity.mine.InformationActivity")
                .navigation()
        }


        /**
         * 浏览历史
         */
        browsing_history.clickDelay {
            MineFragmentOnClickListener15()
        }

        /**
         * 项目管家
         */
        project_admins.clickDelay {
            MineFragmentOnClickListener16()
        }

        /**
         * 尊享服务
         * */
        vip_user_servic.clickDelay {
            MineFragmentOnClickListener17()
        }

        /**
         * 我的收藏
         */
        my_collect.clickDelay {
            MobclickAgent.onEvent(activity, "collect_center", "我的收藏")
            AllPowerfulUtil.getDatabasePoint(
                null,
                null,
                null,
                null,
                "2",
                null,
                "545",
                null,
                null,
                null,
                null,
                null
            )
            // Starts the collection screen with a scene-transition bundle. Both activity lookups
            // throw if the fragment is detached.
            ActivityCompat.startActivity(
                activity ?: throw NullPointerException(),
                Intent(activity, MainCollectionActivity::class.java),
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity ?: throw NullPointerException()
                ).toBundle()
            )
        }

        /**
         * 设置
         */
        mine_setting.clickDelay {
            MineFragmentOnClickListener19()
        }

        /**
         * 项目追踪
         */
        mine_subscribe.clickDelay {
            //收藏订阅/项目追踪
            MobclickAgent.onEvent(activity, "collect_project_list", "项目追踪")
            AllPowerfulUtil.getDatabasePoint(
                null,
                null,
                null,
                null,
                "2",
                null,
                "653",
                null,
                null,
                null,
                null,
                null
            )
            ARouter.getInstance()
                .build("/module_mine/ui.activity.ProjectTrackingActivity")
                .navigation()
        }
        // Registered on every onClickListener call; the latest value from the callback decides
        // whether onResume logs its tracking point.
        K_CallBack.setMainFriendClick {
            isThat = it
        }
    }

    /**
     * Receives the badge counts and updates both the launcher badge and the on-screen counts.
     */
    override fun responseBadge(data: BadgeBean) {
//        消息中心
        BadgeUtil.getInstance().updateBadgeNumByWeb(activity, data.badge)

        // With badge 3 and tenderTrace 2, the counter shows "5". A sum of 0 or less hides the
        // counter instead of showing "0".
        if (data.badge + data.tenderTrace > 0) {
            subscribe_number.visibility = View.VISIBLE
            subscribe_number.text = (data.badge + data.tenderTrace).toString()
        } else if (data.badge + data.tenderTrace <= 0) {
            subscribe_number.visibility = View.GONE
        }

        // Passes the same summed count as a string, so the shared badge shows the same number as
        // the counter.
        badgeNumber((data.badge + data.tenderTrace).toString())
//        项目追踪标识
        subscheduleBadge(data.subCheck)
    }


    override fun getEventMessage(eventMessage: EventMessageBean) {
        super.getEventMessage(eventMessage)
        when {
            // Refetches the profile from the server. On success it rebinds the views and
            // overwrites the cached user. On failure it only prints the stack trace, so the views
            // keep their old values.
            eventMessage.tag == "PERFECT_USER_MESSAGE" -> {
                //请求联系人信息
                doResponse(
                    RetrofitApi.getInstance().service.UserInforMessage(),
                    activity,
                    { t, _ ->
                        t.printStackTrace()
                    },
                    { },
                    { m ->
                        setLinkmanMes(m.data)
                        SpUtils.getInstance().saveUserInfor(m.data) //更新缓存用户信息
                    },
                    false
                )
            }
            //判断接收的是否为请求消息条数
            eventMessage.tag == "REQUEST_BRAGE_HOME_NUMBER" -> {
                startIcon()
            }

            // Refreshes the counts first, then rereads the user that login stored and rebinds the
            // whole header. Tags other than these three are ignored.
            eventMessage.tag == "LOGIN_SUCCESS_CODE" -> {
//                登录消息接收
                startIcon()
                userMessage = UserInfoManager.getInstance().userInfor
                setLinkmanMes(userMessage)
            }
        }
    }

    private fun startIcon() {
        // The badge request is sent only when isOrNull reports true for the stored token, with ""
        // as the default when no token is stored.
        if (isOrNull(spUtils?.getString("token", ""))) {
            mPresenter?.requestBadge()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Re-checks the exclusive-service row each time the fragment is shown again; hiding it
        // does nothing.
        if (!hidden) {
            showOrHide()
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends the page-view tracking point on resume unless the K_CallBack callback last set
        // isThat to false.
        if (isThat) {
            AllPowerfulUtil.getDatabasePoint(
                null,
                null,
                null,
                null,
                "0",
                null,
                "541",
                null,
                null,
                null,
                null,
                null
            )
        }


        // Throws if onResume runs before initView has set spUtils. The service row is refreshed
        // only when getToken returns true.
        if ((spUtils ?: throw NullPointerException()).getToken()) {
            showOrHide()
        }
    }

    fun showOrHide() {

        // A value of 1 hides the exclusive-service row. Any other value shows it and logs a
        // tracking point each time this runs, so every resume or unhide while it is shown records
        // again.
        if (isPayBefore == 1) {
            exclusive_service.visibility = View.GONE
        } else {
            exclusive_service.visibility = View.VISIBLE
            AllPowerfulUtil.getDatabasePoint(
                null,
                null,
                null,
                null,
                "3",
                null,
                "681",
                null,
                null,
                null,
                null,
                null
            )
        }
    }
}
