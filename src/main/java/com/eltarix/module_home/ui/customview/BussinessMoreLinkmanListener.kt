package com.eltarix.module_home.ui.customview

/**
 * @desc:  联系人联系方式更多
 *  @called  监听联系人更多回调
 */
object BussinessMoreLinkmanListener : ((String) -> Unit) {
    /**
     * The body is empty, so calling it with any string has no effect.
     */
    override fun invoke(it: String) {
    }
}
