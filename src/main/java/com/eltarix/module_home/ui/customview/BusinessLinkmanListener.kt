/*
 * Singleton String callback; invoking it has no effect on anything.
 */
package com.eltarix.module_home.ui.customview

/**
 * @desc: 人脉
 */
object BusinessLinkmanListener : ((String) -> Unit) {
    override fun invoke(it: String) {
    }
}
