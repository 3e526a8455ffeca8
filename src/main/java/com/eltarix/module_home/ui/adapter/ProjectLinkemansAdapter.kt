/*
 * Binds each contact row of a project detail list and wires up its call button. The name falls
 * back to a dash. A tap first records a point with contendid. It then either asks the server
 * through BindPhone for a number to show in TenderCallPhonePopup, or dials the item's phone
 * directly, with a toast when neither number passes isOrNull.
 */
package com.eltarix.module_home.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.eltarix.common_base.base.BaseActivity
import com.eltarix.common_base.bean.ProjectDetailItem
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.pop.TenderCallPhonePopup
import com.eltarix.common_base.retrofit.retrofitknife.api.RetrofitApi
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.PhoneUtils
import com.eltarix.common_base.util.clickDelay
import com.eltarix.common_base.util.doResponse
import com.eltarix.common_base.util.isOrNull
import com.eltarix.module_home.R

/**
 * contendid is used only as an argument to getDatabasePoint, once per tap.
 */
class ProjectLinkemansAdapter(var contendid: String ) :
    BaseQuickAdapter<ProjectDetailItem, BaseViewHolder>(R.layout.item_linkmans_layout) {
    override fun convert(helper: BaseViewHolder?, item: ProjectDetailItem?) {
        if (isOrNull(item?.lxr)) {
            helper?.setText(R.id.pt_linkname, item?.lxr)
        } else {
            helper?.setText(R.id.pt_linkname, "-")
        }
        helper?.setText(R.id.pt_phone, item?.zhiwei)

        //点击
        helper?.getView<ImageView>(R.id.pt_callphone)?.clickDelay {
            AllPowerfulUtil.getDatabasePoint(
                null,
                contendid, null, null, "2", null, "621"
            )
            // mobile takes priority over phone: when both pass isOrNull, the BindPhone path runs
            // and phone is never dialed.
            if (isOrNull(item?.mobile)) {
                val observable = RetrofitApi.getInstance().getService().BindPhone(item?.mobile!!)
                observable.doResponse(mContext as BaseActivity, { throwable: Throwable, s: String ->
                    throwable.printStackTrace()

                }, {

                }, {
                    // Shown only from the third doResponse lambda, with the response data; tapping
                    // outside or dragging does not dismiss it.
                    XPopup.Builder(mContext)
                        .hasStatusBarShadow(true)
                        .dismissOnTouchOutside(false)
                        .enableDrag(false)
                        .asCustom(TenderCallPhonePopup(mContext, it.data)).show()
                }, true)
            } else {
                if (isOrNull(item?.phone)) {
                    PhoneUtils.callPhone(mContext, item?.phone!!)
                } else {
                    showContentToast(mContext, "该联系人电话为空")
                }
            }
        }

    }
}
