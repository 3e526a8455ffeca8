/*
 * Singleton callback that calls AllPowerfulUtil.getDatabasePoint with code "549", then navigates
 * through ARouter to MyTenderRecordActivity.
 */
package com.eltarix.module_mine

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.util.AllPowerfulUtil

internal object MineFragmentOnClickListener11 : () -> Unit {
    override fun invoke() {
        AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "549", null, null, null, null, null)
        ARouter.getInstance().build("/module_mine/ui.activity.MyTenderRecordActivity").navigation()
    }
}
