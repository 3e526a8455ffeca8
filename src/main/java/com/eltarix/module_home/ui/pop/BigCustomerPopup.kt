/*
 * Shows a centred dialog with a hotline number in a second colour, a close button, and a call
 * button that logs analytics before opening the dialer with that number filled in.
 */
package com.eltarix.module_home.ui.pop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.CallPhoneUtils
import com.eltarix.module_home.R
import com.umeng.analytics.MobclickAgent

class BigCustomerPopup(context: Context) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        // The range 7 to 19 matches the twelve characters of the number after the seven-character
        // label, so only the number is recoloured.
        findViewById<TextView>(R.id.lookCi).text =
            CallPhoneUtils.getInstance().changeTextColor(context, "免费咨询热线：400-555-0100", 7, 19, R.color.black, R.color.color_ffdf6250)
        findViewById<TextView>(R.id.clear_pop_txt).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.call_phone_txt).setOnClickListener {
            MobclickAgent.onEvent(context, "serviceTel","大客户")
            AllPowerfulUtil.getDatabasePoint(null,null,null,null,"4",null,"591",null,null,null,null,null)
            // ACTION_DIAL only prefills the dialer, so no call permission is needed, and the popup
            // stays open afterwards.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:400-555-0100")
            context.startActivity(intent)
        }
    }
    override fun getImplLayoutId(): Int {
        return R.layout.popup_dakehu_phone
    }

}
