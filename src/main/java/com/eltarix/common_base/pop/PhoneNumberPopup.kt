/*
 * Centered confirm dialog that shows phoneNumber; cancel only closes it, while confirm dials the
 * number and then closes the dialog.
 */
package com.eltarix.common_base.pop

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.eltarix.common_base.R
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.PhoneUtils
import com.eltarix.common_base.util.clickDelay

class PhoneNumberPopup(context: Context, var phoneNumber: String, var isPoint: Boolean = false) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_phone_number_layout
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.phone_number_txt).text = phoneNumber
        findViewById<TextView>(R.id.cancle_dialog).clickDelay {
            // 取消
            dismiss()
        }
        findViewById<TextView>(R.id.confirm_dialog).clickDelay {
            // 拨打电话
            if (isPoint) {
                // With isPoint set, the point is recorded before the call starts, using the fixed
                // type and channel codes given here.
                AllPowerfulUtil.getDatabasePoint(pType = "4", pChannel = "600")
            }
            PhoneUtils.callPhone(context, phoneNumber)
            // The dialog closes right after handing the number to PhoneUtils.
            dismiss()
        }
    }


}
