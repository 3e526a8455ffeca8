/*
 * Singleton callback that opens VipServiceExplainActivity with isVipService 1, without calling
 * getDatabasePoint first.
 */
package com.eltarix.module_mine

import com.alibaba.android.arouter.launcher.ARouter

internal object MineFragmentOnClickListener12 : () -> Unit {
    override fun invoke() {
        ARouter.getInstance().build("/module_mine/ui.activity.VipServiceExplainActivity").withInt("isVipService", 1).navigation()
    }
}
