/*
 * Confirms the filter by passing the shared value map and position map, in whatever state the item
 * and reset handlers left them, to OnTabSurePosCallBack.
 */
package com.eltarix.common_base.ui.tabcheck

/**
 * 确认
 */
class TabMessageFiltrateSubscribeItem9(
    private val param: OnTabSurePosCallBack,
    private val map: java.util.HashMap<String, Any>,
    private val mapSelectPosition: java.util.HashMap<String, Any>
) : () -> Unit {

    override fun invoke() {
        param.setTabTxt(map, mapSelectPosition)
    }

}
