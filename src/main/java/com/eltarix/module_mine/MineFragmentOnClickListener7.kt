/*
 * Singleton callback that opens VipServiceExplainActivity with isVipService 2, without calling
 * getDatabasePoint first.
 */
package com.eltarix.module_mine

import com.alibaba.android.arouter.launcher.ARouter

internal object MineFragmentOnClickListener7 : () -> Unit {
    override fun invoke() {
        ARouter.getInstance().build("/module_mine/ui.activity.VipServiceExplainActivity").withInt("isVipService", 2).navigation()
    }
}
