/*
 * Singleton callback that calls getDatabasePoint with code "548", then chooses a service screen
 * from the current user's memberLevel.
 */
package com.eltarix.module_mine

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.util.AllPowerfulUtil
import com.eltarix.common_base.util.UserInfoManager

internal object MineFragmentOnClickListener17 : () -> Unit {
    override fun invoke() {
        AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "548", null, null, null, null, null)
        // Only memberLevel exactly 60 opens VipUserServiceActivity; any other value, such as 59 or
        // 61, gets nullFlag "1". Missing user info throws after getDatabasePoint ran.
        if ((UserInfoManager.getInstance().userInfor?.memberLevel ?: throw NullPointerException()) != 60) {
            ARouter.getInstance().build("/module_mine/ui.activity.NoVipUserServiceActivity").withString("nullFlag", "1").navigation()
        } else {
            ARouter.getInstance().build("/module_mine/ui.activity.VipUserServiceActivity").navigation()
        }
    }
}
