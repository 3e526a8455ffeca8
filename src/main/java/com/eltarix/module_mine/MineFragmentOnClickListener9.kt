/*
 * Singleton callback that calls AllPowerfulUtil.getDatabasePoint with code "553", then opens
 * VipServiceExplainActivity with isVipService set to 4.
 */
package com.eltarix.module_mine

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.util.AllPowerfulUtil

internal object MineFragmentOnClickListener9 : () -> Unit {
    override fun invoke() {
        AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "553", null, null, null, null, null)
        ARouter.getInstance().build("/module_mine/ui.activity.VipServiceExplainActivity").withInt("isVipService", 4).navigation()
    }
}
