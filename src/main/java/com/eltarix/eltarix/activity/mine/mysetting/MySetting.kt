/*
 * A settings screen with rows that open the font size page, account security, the privacy
 * agreement and basic info, plus a push switch and a logout button. The push switch is never
 * stored by the app. It is set from the system's notification permission in initView and again in
 * every onResume. Tapping it opens the system's app details page, so the switch reflects whatever
 * the user changed there once they return. Logout goes through a confirmation dialog held in a
 * field, and onDestroy cancels that dialog if one is still held.
 */
package com.eltarix.eltarix.activity.mine.mysetting

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.NotificationManagerCompat

import ch.ielse.view.SwitchView

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.base.BaseMvpActivity
import com.eltarix.common_base.custom.InformationView
import com.eltarix.common_base.eventbus.EventMessageBean
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.util.ActManager
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.SpUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.doResponse
import com.eltarix.eltarix.R
import com.eltarix.eltarix.activity.HomeActivity
import com.eltarix.eltarix.dialog.DialogUtils
import com.umeng.analytics.MobclickAgent

import extension.log

import org.greenrobot.eventbus.EventBus

class MySetting : BaseMvpActivity() {

    /**
     * Holds the logout confirmation dialog. It is replaced each time showPopup runs and is cleared
     * in onDestroy.
     */
    private var dialog: Dialog? = null

    private var spUtils: SpUtils? = null

    private var push = true


    override fun getLayout(): Int {
        return R.layout.activity_mysetting
    }

    override fun initView() {
        super.initView()
        MobclickAgent.onEvent(this, "mine_setting")

        spUtils = SpUtils.getInstance()
        var notification: NotificationManagerCompat = NotificationManagerCompat.from(getInstance())
        // The switch shows whether the system allows this app's notifications, not a saved app
        // preference.
        findViewById<SwitchView>(R.id.settingPush).isOpened = notification.areNotificationsEnabled()
    }

    override fun initData() {
        findViewById<View>(R.id.title_bar).findViewById<View>(R.id.title_txt).let { (it as TextView).text = "设置" }
        // Clears the right-hand message text on each of the four rows, so only their titles show.
        findViewById<InformationView>(R.id.account_security).findViewById<View>(R.id.infor_message).let { (it as TextView).text = "" }
        findViewById<InformationView>(R.id.detail_foint_size).findViewById<View>(R.id.infor_message).let { (it as TextView).text = "" }
        findViewById<InformationView>(R.id.detail_privacy_protocol).findViewById<View>(R.id.infor_message).let { (it as TextView).text = "" }
        findViewById<InformationView>(R.id.base_info).findViewById<View>(R.id.infor_message).let { (it as TextView).text = "" }
    }

    override fun onClickListener() {
        findViewById<InformationView>(R.id.detail_foint_size).clickDelay {
            // Starts the font size screen with a scene transition bundle rather than a plain
            // startActivity.
            val optionsCompat: ActivityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this)
            ActivityCompat.startActivity(this, Intent(this, DetailTestSizeActivity::class.java), optionsCompat.toBundle())
        }

        findViewById<InformationView>(R.id.account_security).clickDelay {
            // ARouter resolves these path strings at runtime, so each one must match the route its
            // target registers.
            ARouter.getInstance().build("/app/activity.mine.mysetting.AccountSecurity").navigation()
        }

        findViewById<InformationView>(R.id.detail_privacy_protocol).clickDelay {
            ARouter.getInstance().build("/module_home/activity.login.XieyiActivity").navigation()
        }

        findViewById<InformationView>(R.id.base_info).clickDelay {
            MobclickAgent.onEvent(this, "mine_info")
            AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "543", null, null, null, null, null)
            ARouter.getInstance().build("/app/activity.mine.InformationActivity").navigation()
        }

        //点击退出
        findViewById<View>(R.id.logOut).setOnClickListener {
            // The button only records two analytics events and asks for confirmation. The actual
            // logout happens in the dialog's confirm handler.
            MobclickAgent.onEvent(this, "mine_logout_show")
            AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "556", null, null, null, null, null)
            showPopup()
        }

        //推送
        findViewById<SwitchView>(R.id.settingPush).setOnClickListener {
            //设置状态
            findViewById<SwitchView>(R.id.settingPush).setOpened(it.isOpaque)
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            // The "package" scheme plus this app's package name tells the system which app's
            // details page to open.
            val uri: Uri = Uri.fromParts("package", getInstance().packageName, null)
            intent.data = uri
            this.startActivity(intent)
        }
    }

    /**
     * 推送管理（刷新通知开关状态）
     */
    override fun onResume() {
        super.onResume()
        val notification: NotificationManagerCompat = NotificationManagerCompat.from(getInstance())
        // Re-read on every resume because the user may have changed the notification permission in
        // system settings while away.
        findViewById<SwitchView>(R.id.settingPush).isOpened = notification.areNotificationsEnabled()
        log("控制推送开关" + notification.areNotificationsEnabled())
    }

    private fun showPopup() {
        // Reuses a shared dialog layout and replaces its message text with the logout question.
        dialog = DialogUtils.showCenterDialog(this, R.layout.dialog_official_phone, false, R.drawable.bigcust_shape)
        dialog?.findViewById<TextView>(R.id.of_phone)?.setTextColor(resources.getColorStateList(R.color.black))
        val cancle: TextView? = dialog?.findViewById(R.id.cancle_dialog)
        val confirm: TextView? = dialog?.findViewById(R.id.confirm_dialog)

        dialog?.findViewById<TextView>(R.id.of_phone)?.text = "主上,确定退出当前账号吗?"
        confirm?.setTextColor(resources.getColorStateList(R.color.hometwoyes))

        cancle?.setOnClickListener {
            dialog?.dismiss()
        }

        confirm?.setOnClickListener {
            // On confirm, the steps run in this order: clear the local token, post the event that
            // refreshes the user home page, send the logout request, finish HomeActivity, start a
            // fresh HomeActivity and finish this screen.
            dialog?.dismiss()
            MobclickAgent.onEvent(this, "mine_logout_confim")
            //清除token
            SpUtils.getInstance().removeToken()
            //通知我的界面刷新
            EventBus.getDefault().post(EventMessageBean::class.java.newInstance().apply { tag = "SHOW_USER_HOMEPAGE" })

            // The logout request is fired without a loading indicator and is not waited on. Its
            // errors are only printed and its success handler does nothing, so the local logout
            // goes ahead even if the request fails.
            RetrofitApi.getInstance()
                    .getService()
                    .outLogin()
                    .doResponse(this@MySetting, { throwable, apiException -> throwable.printStackTrace() },
                            onResultEnd = {

                            }, onResultSuccess = {

                    }, isLoading = false)


            //关闭首页
            ActManager.Instance().finishActivity(HomeActivity::class.java)

            // The old HomeActivity was finished just above, so this opens a new instance in the
            // logged-out state.
            ARouter.getInstance().build("/app/activity.HomeActivity").navigation()

            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps a dialog that is still showing from outliving this activity's
        // window.
        if (dialog != null) {
            dialog?.cancel()
            dialog = null
        }
    }

}
