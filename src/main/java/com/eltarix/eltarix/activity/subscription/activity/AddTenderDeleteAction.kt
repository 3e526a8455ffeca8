/*
 * Runs the delete flow for a tender subscription from AddTenderActivity. Without delete permission
 * it only shows a toast. Otherwise it shows a confirmation popup, and confirming asks the
 * activity's presenter to delete the subscription by tenderId.
 */
package com.eltarix.eltarix.activity.subscription.activity

import com.lxj.xpopup.XPopup
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.module_schedule.popup.DeleteSubMsgPopup

class AddTenderDeleteAction(private val activity: AddTenderActivity) : () -> Unit {
    override fun invoke() {
        if (activity.allowDel != 1) {
            activity.showContentToast("暂无配置订阅器权限，请联系主账号开通")
        } else {
            // Recorded when the popup opens, before the user confirms, unlike the project flow.
            AllPowerfulUtil.getDatabasePoint(
                "1", null, null,
                null, "2", null, "538"
            )
            val popup = DeleteSubMsgPopup(activity)
            XPopup.Builder(activity)
                .asCustom(popup)
                .show()
            popup.setOnDeleteListener {
                // Nothing is requested if the presenter is null.
                activity.mPresenter?.requestDeleteTenderSub(activity.tenderId)
            }
        }
    }
}
