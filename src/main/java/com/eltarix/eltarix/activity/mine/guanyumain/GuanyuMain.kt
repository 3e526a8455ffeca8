/*
 * Shows the about screen. initView logs an analytics event and sets the styled hotline text.
 * initData shows the app version and makes tapping the hotline text open a confirm dialog.
 * Confirming logs a second event, starts the call through CallPhoneUtils and dismisses the dialog,
 * while cancelling only dismisses it. onClickListener makes the back image finish the activity.
 */
package com.eltarix.eltarix.activity.mine.guanyumain

import android.widget.ImageView
import android.widget.TextView
import com.eltarix.common_base.base.BaseActivity
import com.eltarix.common_base.util.CallPhoneUtils
import com.eltarix.eltarix.R
import com.eltarix.eltarix.dialog.DialogUtils
import com.umeng.analytics.MobclickAgent

class GuanyuMain : BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_guanyuwomen
    }

    override fun initView() {
        MobclickAgent.onEvent(this, "mine_aboutUs")
        findViewById<TextView>(R.id.callPhoneCode).text =
                CallPhoneUtils.getInstance().changeTextColor(this, "客服热线：400-000-0000", 5, 17, R.color.fnice, R.color.jiurad)
    }

    override fun initData() {
        val v = findViewById<TextView>(R.id.banbenhao)
        // Prefixes the version name with v; if the package lookup failed, the fallback text from
        // getVersion is shown after the v instead.
        v.text = "v${getVersion()}"

        //拨打电话代码：
        findViewById<TextView>(R.id.callPhoneCode).setOnClickListener {
            // Each tap builds a new dialog, so the cancel and confirm listeners below are bound to
            // that instance only.
            val officialPhoneDialog = DialogUtils.showCenterDialog(
                this@GuanyuMain, R.layout.dialog_official_phone, false,
                R.drawable.bigcust_shape
            )

            //取消
            val center_dialog = officialPhoneDialog.findViewById<TextView>(R.id.cancle_dialog)
            //确定
            val confirm_dialog = officialPhoneDialog.findViewById<TextView>(R.id.confirm_dialog)

            center_dialog.setOnClickListener {
                officialPhoneDialog.dismiss()
            }
            confirm_dialog.setOnClickListener {
                MobclickAgent.onEvent(this@GuanyuMain, "serviceTel", "关于我们")
                CallPhoneUtils.getInstance().gotoCallPhone(this@GuanyuMain)
                // Dismissed after the call is started, so one confirming tap both dials and closes
                // the dialog.
                officialPhoneDialog.dismiss()
            }
        }
        //拨打电话代码结束
    }

    override fun onClickListener() {

        //返回
        val backs = findViewById<ImageView>(R.id.mainBack)
        backs.setOnClickListener { view -> finish() }

    }

    /**
     * Looks up this app's own package info; any exception is printed and replaced by a fixed
     * fallback string, so a failed lookup does not propagate to initData.
     */
    private fun getVersion(): String {
        return try {
            //获取版本号
            val info = packageManager.getPackageInfo(packageName, 0)
            info.versionName
        } catch (e: Exception) {
            e.printStackTrace()
            "找不到版本号"
        }
    }
}
