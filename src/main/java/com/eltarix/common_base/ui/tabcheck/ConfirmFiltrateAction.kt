/*
 * Confirms the filter by passing the current map, unchanged, to the callback.
 */
package com.eltarix.common_base.ui.tabcheck

import java.util.HashMap

/**
 * 筛选确定
 */
internal class ConfirmFiltrateAction(
    private val param: OnTabSureCallBack,
    private val map: HashMap<String, Any>
) : () -> Unit {
    override fun invoke() {
        param.setTabTxt(map)
    }
}
