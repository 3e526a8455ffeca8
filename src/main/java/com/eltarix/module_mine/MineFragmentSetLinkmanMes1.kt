/*
 * Opens VipServiceExplainActivity with isVipService 4, as MineFragmentOnClickListener9 does, but
 * without getDatabasePoint.
 */
package com.eltarix.module_mine

import com.alibaba.android.arouter.launcher.ARouter

internal object MineFragmentSetLinkmanMes1 : () -> Unit {
    override fun invoke() {
        ARouter.getInstance().build("/module_mine/ui.activity.VipServiceExplainActivity").withInt("isVipService", 4).navigation()
    }
}
