/*
 * Handles a tap that exports the current project's details to an email address, reading its state
 * from the NativeProjectDetailsActivtiy passed in. It first records a database point, then lets
 * only members above level 5 whose address check has passed open a DeriveMsgEmailsPopup. The
 * address entered there is handed to the activity's presenter, and the popup then closes.
 */
package com.eltarix.module_home.ui.activity

import com.lxj.xpopup.XPopup
import com.eltarix.common_base.bean.UserLoginBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.pop.DeriveMsgEmailsPopup
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.UserInfoManager
import com.eltarix.module_home.R

/**
 * 导出项目信息到邮箱
 */
   internal class NativeProjectDetailsActivtiyOnClickListener12(private val activity: NativeProjectDetailsActivtiy): () -> Unit{

    override fun invoke() {
        // The point is recorded on every tap, before any checks, so refused taps are counted as
        // well.
        AllPowerfulUtil.getDatabasePoint(null,
            null,
            null,

            activity.ctype,
            "2",
            null,

            "605",
            null,
            null,

            null,
            null,
            null
        )
        // getUserInfor must return a user here, because the !! throws when it returns null.
        val userInfoBean: UserLoginBean = UserInfoManager.getInstance().getUserInfor()!!
        // Only levels 6 and above get through; lower levels get the no_daochu toast.
        if (userInfoBean.memberLevel > 5) {
            //会员等级足够才可导出
            if (activity.isAddressChek) {
                val popup = DeriveMsgEmailsPopup(
                    activity,
                    activity,
                    activity.projectId ,
                    1 , activity.ctype)
                // The title is bound before the popup is shown, so it is in place when the popup
                // first appears.
                popup.BindFileTitle(activity.shareTitle)
                XPopup
                    .Builder(activity)
                    .autoOpenSoftInput(true)
                    .asCustom(popup)
                    .show()

                // The listener is attached after show(), so it only takes effect once the user
                // confirms an address.
                popup.addDeriveListener { deriveMail: String, opportunityAscription: Int ->
                    activity.mPresenter
                        ?.requestDeriveMsg(
                            deriveMail,
                            activity.shareTitle,
                            activity.projectId ,
                            1 ,
                            opportunityAscription
                        )
                    // If mPresenter is null, the request is skipped, but the popup is still
                    // dismissed.
                    popup.dismiss()
                }
            } else {
                showContentToast(activity, activity.getResources().getString(R.string.no_area))
            }
        } else {
            showContentToast(activity, activity.getResources().getString(R.string.no_daochu))
        }
    }


}
