/*
 * Binds contact rows, each showing a name, a phone line and a call icon. When phone is non-null it
 * is displayed, and the icon opens a PhoneNumberPopup with it. Otherwise a prompt is shown, and
 * taps pass the mobile value to callbacks the host sets: phoneCall for the text and phoneCallBt
 * for the icon.
 */
package com.eltarix.module_home.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.eltarix.common_base.bean.MoreLinkmanBean
import com.eltarix.common_base.pop.PhoneNumberPopup
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_home.R

class LinkemansAdapter : BaseQuickAdapter<MoreLinkmanBean, BaseViewHolder>(R.layout.item_linkmans_layout) {
    override fun convert(helper: BaseViewHolder?, item: MoreLinkmanBean?) {
        if (isOrNull(item?.linkMan)) {
            helper?.setText(R.id.pt_linkname, item?.linkMan)
        } else {
            helper?.setText(R.id.pt_linkname, "-")
        }
        // This null check on phone picks the text and colour shown here and also decides what both
        // click handlers below do.
        if (item?.phone != null) {
            helper?.setText(R.id.pt_phone, item.phone)
            helper?.setTextColor(R.id.pt_phone, mContext.resources.getColor(R.color.color_666666))
        }else {
            helper?.setText(R.id.pt_phone, "点击查看联系电话")
            helper?.setTextColor(R.id.pt_phone, mContext.resources.getColor(R.color.color_df6250))
        }

        helper?.getView<TextView>(R.id.pt_phone)?.clickDelay {
            if (item?.phone != null) return@clickDelay
            phoneCall(item?.mobile!!)
        }
        helper?.getView<ImageView>(R.id.pt_callphone)?.clickDelay {
            // Called before the branch, so it runs on every icon tap whether or not a phone is
            // shown.
            AllPowerfulUtil.getDatabasePoint(point = "2", projectPoint = "599")
            if (item?.phone != null){
                val s1 = helper.getView<TextView>(R.id.pt_phone).text.toString()
                val popup = PhoneNumberPopup(mContext, s1, true)
                XPopup.Builder(mContext)
                    .asCustom(popup)
                    .show()
                return@clickDelay
            }

            phoneCallBt(item?.mobile!!)
        }
    }

    /**
     * Stays a no-op until setOnPhoneCall replaces it. Handlers read the field at tap time, so a
     * setter called after binding still takes effect.
     */
    var phoneCall: (String) -> Unit = {}

    fun setOnPhoneCall(t: (String) -> Unit) {
        phoneCall = t
    }

    var phoneCallBt: (String) -> Unit = {}

    fun setOnPhoneCallBt(t: (String) -> Unit) {
        phoneCallBt = t
    }

}
