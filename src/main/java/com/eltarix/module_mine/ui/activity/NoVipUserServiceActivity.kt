/*
 * Shows one of two help panels, picked by the "nullFlag" extra, with a matching title. Each panel
 * has a tappable text that starts a phone call through PhoneUtils. All wiring happens in initView,
 * so initData and onClickListener stay empty.
 */
package com.eltarix.module_mine.ui.activity

import android.view.View
import android.widget.TextView

import com.eltarix.common_base.base.BaseActivity
import com.eltarix.common_base.util.CallPhoneUtils
import com.eltarix.common_base.util.PhoneUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.module_mine.R

class NoVipUserServiceActivity : BaseActivity() {
    override fun initView() {
        // Any value other than "1", including a missing extra, shows the second panel.
        if (intent.getStringExtra("nullFlag") == "1") {
            findViewById<View>(R.id.emptyView_one).visibility = View.VISIBLE
            findViewById<View>(R.id.emptyView_two).visibility = View.GONE
            findViewById<View>(R.id.bh_title).findViewById<TextView>(R.id.title_txt)
                .setText(resources.getText(R.string.vip_service))
        } else {
            findViewById<View>(R.id.emptyView_one).visibility = View.GONE
            findViewById<View>(R.id.emptyView_two).visibility = View.VISIBLE
            findViewById<View>(R.id.bh_title).findViewById<TextView>(R.id.title_txt)
                .setText(resources.getText(R.string.contend_txt))
        }

        findViewById<View>(R.id.emptyView_one)?.findViewById<TextView>(R.id.forbidden_callphone)?.clickDelay {
            PhoneUtils.callPhone(this,"400-000-0000")
        }

        findViewById<View>(R.id.emptyView_two)?.findViewById<TextView>(R.id.txt_three)?.run {
            // The shared helper recolours part of the text, using the positions and two colour
            // resources passed here.
            text = CallPhoneUtils.getInstance().changeTextColor(
                this@NoVipUserServiceActivity,
                text.toString(),
                2, 14, R.color.color_666666, R.color.color_ffdf6250
            )
            // Inside run this lookup is made on txt_three itself, which matches its own id, so
            // tapping the text places the call.
            findViewById<TextView>(R.id.txt_three)?.clickDelay {
                PhoneUtils.callPhone(this@NoVipUserServiceActivity,"400-000-0000")
            }
        }
    }

    override fun initData() {
    }

    override fun onClickListener() {
    }

    override fun getLayout(): Int {
        return R.layout.activity_novip_userservice
    }

}
