/*
 * Singleton callback that calls AllPowerfulUtil.getDatabasePoint with code "546", then navigates
 * through ARouter to BrowsingHistoryActivity.
 */
package com.eltarix.module_mine

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.util.AllPowerfulUtil

internal object MineFragmentOnClickListener15 : () -> Unit {
    override fun invoke() {
        AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "546", null, null, null, null, null)
        ARouter.getInstance().build("/module_mine/ui.activity.BrowsingHistoryActivity").navigation()
    }
}
