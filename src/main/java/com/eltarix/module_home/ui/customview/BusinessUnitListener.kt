package com.eltarix.module_home.ui.customview

/**
 * @desc:  单位
 *  @called  监听单位回调
 */
object BusinessUnitListener : ((String) -> Unit) {
    /**
     * The body is empty, so the unit string passed in is ignored.
     */
    override fun invoke(it: String) {
    }
}
