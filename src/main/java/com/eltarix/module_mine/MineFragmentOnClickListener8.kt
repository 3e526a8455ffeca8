/*
 * Singleton callback that calls AllPowerfulUtil.getDatabasePoint with code "554", then opens
 * VipServiceExplainActivity with isVipService set to 3.
 */
package com.eltarix.module_mine

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.util.AllPowerfulUtil

internal object MineFragmentOnClickListener8 : () -> Unit {
    override fun invoke() {
        AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "554", null, null, null, null, null)
        ARouter.getInstance().build("/module_mine/ui.activity.VipServiceExplainActivity").withInt("isVipService", 3).navigation()
    }
}
