/*
 * Provides a singleton no-argument function whose invoke does nothing.
 */
package com.eltarix.common_base.ui.tabcheck

internal object TabMessageFiltrateSubscribeItem1 : () -> Unit{
    override fun invoke() {
    }
}
