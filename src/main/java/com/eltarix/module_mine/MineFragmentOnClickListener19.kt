/*
 * Singleton callback that calls getDatabasePoint with code "555", then navigates to MySetting, a
 * route in the /app group.
 */
package com.eltarix.module_mine

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.util.AllPowerfulUtil

internal object MineFragmentOnClickListener19 : () -> Unit {
    override fun invoke() {
        AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "555", null, null, null, null, null)
        ARouter.getInstance().build("/app/activity.mine.mysetting.MySetting").navigation()
    }
}
