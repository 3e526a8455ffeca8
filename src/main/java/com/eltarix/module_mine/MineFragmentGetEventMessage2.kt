/*
 * Singleton no-argument callback; invoking it has no effect at all.
 */
package com.eltarix.module_mine

internal object MineFragmentGetEventMessage2 : () -> Unit {
    override fun invoke() {
    }
}
