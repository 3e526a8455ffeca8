/*
 * Holds a shared helper that routes to the VIP purchase page through ARouter, using the path
 * constant from Constances.
 */
package com.eltarix.common_base.util

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.eltarix.common_base.constant.Constances

object AppUtil {

    /** Opens the page where the user buys VIP membership. */
    fun toVipPage(context: Context) {
        ARouter.getInstance().build(Constances.MODULE_MINE_BECOME_VIP).navigation(context)
    }
}
