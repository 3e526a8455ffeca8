/*
 * Singleton no-argument callback whose invoke body is empty, so calling it changes nothing.
 */
package com.eltarix.module_mine

internal object MineFragmentOnClickListener1 : () -> Unit {
    override fun invoke() {
    }
}
