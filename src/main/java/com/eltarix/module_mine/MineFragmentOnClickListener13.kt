/*
 * Singleton callback that calls getDatabasePoint with code "544", then opens
 * VipServiceExplainActivity with isVipService 1, the same route and extra
 * MineFragmentOnClickListener12 uses.
 */
package com.eltarix.module_mine

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.util.AllPowerfulUtil

internal object MineFragmentOnClickListener13 : () -> Unit {
    override fun invoke() {
        AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "544", null, null, null, null, null)
        ARouter.getInstance().build("/module_mine/ui.activity.VipServiceExplainActivity").withInt("isVipService", 1).navigation()
    }
}
