/*
 * Singleton callback that calls AllPowerfulUtil.getDatabasePoint with code "551", then navigates
 * through ARouter to MyInvoiceRecordActivity.
 */
package com.eltarix.module_mine

import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.util.AllPowerfulUtil

internal object MineFragmentOnClickListener10 : () -> Unit {
    override fun invoke() {
        AllPowerfulUtil.getDatabasePoint(null, null, null, null, "2", null, "551", null, null, null, null, null)
        ARouter.getInstance().build("/module_mine/ui.activity.MyInvoiceRecordActivity").navigation()
    }
}
