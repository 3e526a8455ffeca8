/*
 * Singleton callback that calls getDatabasePoint with code "550", then routes by the current
 * user's memberLevel.
 */
package com.eltarix.module_mine

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.UserInfoManager

internal object MineFragmentOnClickListener5 : () -> Unit {
    override fun invoke() {
        AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "550", null, null, null, null, null)
        // Strictly greater than 5: level 6 opens CompetitorMonitoringActivity, while 5 or below
        // gets nullFlag "2". Null user info throws after getDatabasePoint ran.
        if ((UserInfoManager.getInstance().userInfor?.memberLevel ?: throw NullPointerException()) > 5) {
            ARouter.getInstance().build("/module_mine/ui.activity.CompetitorMonitoringActivity").navigation()
        } else {
            ARouter.getInstance().build("/module_mine/ui.activity.NoVipUserServiceActivity").withString("nullFlag", "2").navigation()
        }
    }
}
