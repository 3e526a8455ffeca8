/*
 * Runs the delete flow for a project subscription from AddProjectActivity. When allowDel is not 1,
 * it only shows a toast. Otherwise it shows a confirmation popup, and on confirming it records an
 * analytics point and posts the project id to the project delete endpoint through the activity.
 */
package com.eltarix.eltarix.activity.subscription.activity

import com.lxj.xpopup.XPopup
import com.eltarix.common_base.api.HomeApis
import com.eltarix.common_base.bean.BaseBean
import com.eltarix.common_base.ext.showContentToast
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.module_schedule.popup.DeleteSubMsgPopup

import java.util.HashMap

class AddProjectDeleteAction(private val activity: AddProjectActivity) : () -> Unit {
    override fun invoke() {
        if (activity.allowDel != 1) {
            activity.showContentToast("暂无配置订阅器权限，请联系主账号开通")
        } else {
            val popup = DeleteSubMsgPopup(activity)
            XPopup.Builder(activity)
                .asCustom(popup)
                .show()
            popup.setOnDeleteListener {
                AllPowerfulUtil.getDatabasePoint("2", null, null, null, "2", null, "538")
                val map = HashMap<String, String>()
                // projectId is read when the user confirms, not when the popup opens.
                map["id"] = activity.projectId
                activity.startHomeRequestPost(
                    HomeApis.PROJECTDELETE_URL, map, BaseBean::class.java, true
                )
            }
        }
    }
}
