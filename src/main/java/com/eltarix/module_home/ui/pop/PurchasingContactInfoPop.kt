/*
 * Shows a centered popup with a purchasing contact's name, phone and company, and lets the user
 * either close it or call that phone number. onCreate fills the three rows from data once, when
 * the popup is created, then wires two buttons that both end by dismissing the popup.
 * getImplLayoutId supplies the layout that every view id here is looked up in.
 */
package com.eltarix.module_home.ui.pop

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.eltarix.common_base.bean.PurchasingContactInfo
import com.eltarix.common_base.custom.LIneTitleAndMessageView
import com.eltarix.common_base.util.PhoneUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_home.R

/**
 * 采购信息查看联系方式  弹框
 */
class PurchasingContactInfoPop(context: Context, var data: PurchasingContactInfo) : CenterPopupView(context) {


    override fun onCreate() {
        super.onCreate()

        if (data.username.isOrNull()) {
            findViewById<LIneTitleAndMessageView>(R.id.purchasing_contactinfo_name).setRightMessage(data.username)
        } else {
            findViewById<LIneTitleAndMessageView>(R.id.purchasing_contactinfo_name).setRightMessage("暂无")
        }

        // The phone row has no 暂无 fallback, so when isOrNull() returns false it keeps whatever
        // text the layout gives it.
        if (data.contactInfo.isOrNull()) {
            findViewById<LIneTitleAndMessageView>(R.id.purchasing_contactinfo_phone).setRightMessage(data.contactInfo)
        }

        if (data.company.isOrNull()) {
            findViewById<LIneTitleAndMessageView>(R.id.purchasing_contactinfo_company).setRightMessage(data.company)
        } else {
            findViewById<LIneTitleAndMessageView>(R.id.purchasing_contactinfo_company).setRightMessage("暂无")
        }

        findViewById<TextView>(R.id.center_contactinfo).clickDelay {
            dismiss()
        }

        // Calls data.contactInfo whether or not the phone row was filled above, then closes the
        // popup.
        findViewById<TextView>(R.id.submint_contactinfo).clickDelay {
            PhoneUtils.callPhone(context, data.contactInfo)
            dismiss()
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_purchasing_contactinfo
    }
}
